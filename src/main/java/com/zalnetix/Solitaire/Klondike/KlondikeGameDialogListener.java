/*
 * Handles the buttons of the new-game and leave-game dialogs opened from KlondikeGame, with the
 * action picked by type. Types 0 and 1 and the default first record the current score and play
 * time with saveScore. Type 0 then deletes the stored game for the current mode and leaves, type 1
 * deals with newGame(true), and the default calls newGame(false). Type 2 stores the current game
 * in place of the old one and leaves.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class KlondikeGameDialogListener implements DialogInterface.OnClickListener {
    private final int type;
    private final KlondikeGame game;

    public KlondikeGameDialogListener(KlondikeGame klondikeGame, int type) {
        this.type = type;
        this.game = klondikeGame;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                this.game.db.saveScore(Move.score.score, Move.score.playTime, false);
                // The stored game for this draw count and easy mode is deleted before leaving.
                this.game.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                this.game.gameFinish();
                return;
            case 1:
                this.game.db.saveScore(Move.score.score, Move.score.playTime, false);
                // The only difference from the default case is the argument to newGame: true here,
                // false there; both set the screen back to GAME_RUNNING afterwards.
                KlondikeScreen klondikeScreen = this.game.screen;
                ((KlondikeGameManager) klondikeScreen.gameManager).newGame(true);
                klondikeScreen.state = KlondikeScreen.GAME_RUNNING;
                return;
            case 2:
                // The saved game for this draw count and easy mode is deleted before the current
                // one is written. Held cards go back to their pile first, or the save would lack them.
                KlondikeGameManager gameManager = (KlondikeGameManager) this.game.screen.gameManager;
                if (!gameManager.move.isEmpty()) {
                    gameManager.moveBefore.addAll(gameManager.move);
                    gameManager.move = new ArrayList<>();
                }
                this.game.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                // The game is written under the same draw count and easy flag that were just
                // deleted, so one stored game is kept per mode.
                this.game.db.gameInfo(gameManager, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                this.game.gameFinish();
                return;
            default:
                this.game.db.saveScore(Move.score.score, Move.score.playTime, false);
                KlondikeScreen restartScreen = this.game.screen;
                ((KlondikeGameManager) restartScreen.gameManager).newGame(false);
                restartScreen.state = KlondikeScreen.GAME_RUNNING;
                return;
        }
    }
}
