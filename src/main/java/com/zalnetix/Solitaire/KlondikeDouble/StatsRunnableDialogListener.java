/*
 * Handles dialog buttons opened by a StatsRunnable: id 0 posts a ClearOrOverRunnable with the
 * current Move.score values, and any other id undoes the last move on the screen.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.content.DialogInterface;

import com.zalnetix.Solitaire.Klondike.ClearOrOverRunnable;

public final class StatsRunnableDialogListener implements DialogInterface.OnClickListener {
    public final StatsRunnable statsRunnable;
    public final int classId;

    public StatsRunnableDialogListener(StatsRunnable statsRunnable, int classId) {
        this.classId = classId;
        this.statsRunnable = statsRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (classId) {
            case 0:
                KlondikeDoubleGame klondikeDoubleGame = statsRunnable.klondikeDoubleGame;
                // Posting instead of running directly lets this click handler return first.
                klondikeDoubleGame.handler.post(new ClearOrOverRunnable(klondikeDoubleGame, Move.score.score, Move.score.playTime, false, 1));
                break;
            case 1:
            default:
                statsRunnable.klondikeDoubleGame.screen.undo();
                break;
        }
    }
}
