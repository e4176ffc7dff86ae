/*
 * Handles a dialog opened for a StatsRunnable: type 0 posts a ClearOrOverRunnable built from the
 * current score and play time to the game's handler, and any other type calls screen.undo.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.DialogInterface;
import android.os.Handler;

public final class StatsRunnableDialogListener implements DialogInterface.OnClickListener {
    private final int type;
    private final StatsRunnable runnable;

    public StatsRunnableDialogListener(StatsRunnable statsRunnable, int type) {
        this.type = type;
        this.runnable = statsRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Handler handler = this.runnable.klondikeGame.handler;
                final KlondikeGame klondikeGame = this.runnable.klondikeGame;
                handler.post(new ClearOrOverRunnable(klondikeGame, Move.score.score, Move.score.playTime, false, 0));
                return;
            default:
                this.runnable.klondikeGame.screen.undo();
                return;
        }
    }
}
