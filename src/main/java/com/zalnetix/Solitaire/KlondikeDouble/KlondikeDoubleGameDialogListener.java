/*
 * Carries out the buttons of the go-main and new game dialogs by id: 0 quits without saving, 1
 * starts a new game, 2 saves and quits, and 3 restarts. Paths 0, 1 and 3 first pass Move.score to
 * saveScore with false. Path 2 records no score and instead hands the manager to gameInfoDouble.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.content.DialogInterface;

import java.util.ArrayList;

import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.Klondike.KlondikeScreen;

public final class KlondikeDoubleGameDialogListener implements DialogInterface.OnClickListener {
    public final KlondikeDoubleGame game;
    public final int classId;

    public KlondikeDoubleGameDialogListener(KlondikeDoubleGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (classId) {
            case 0:
                // 저장하지 않고 종료
                game.db.saveScore(Move.score.score, Move.score.playTime, false);
                // The entry to delete is chosen by the current draw count and easy flag, so saved
                // games of other modes stay.
                game.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                game.gameFinish();
                break;
            case 1:
                // 새 게임
                game.db.saveScore(Move.score.score, Move.score.playTime, false);
                KlondikeGameManager gameManager = (KlondikeGameManager) game.screen.gameManager;
                gameManager.newGame(true);
                game.screen.state = KlondikeScreen.GAME_RUNNING;
                break;
            case 2:
                // 세이브 종료
                // Held cards go back to their pile first, or the save would lack them.
                KlondikeGameManager saveManager = (KlondikeGameManager) game.screen.gameManager;
                if (!saveManager.move.isEmpty()) {
                    saveManager.moveBefore.addAll(saveManager.move);
                    saveManager.move = new ArrayList<>();
                }
                // The mode's old entry is deleted before gameInfoDouble receives the current
                // manager with the same mode values.
                game.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                game.db.gameInfoDouble((KlondikeGameManager) game.screen.gameManager, KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);
                game.gameFinish();
                break;
            case 3:
            default:
                // 다시 시작
                game.db.saveScore(Move.score.score, Move.score.playTime, false);
                KlondikeGameManager restartManager = (KlondikeGameManager) game.screen.gameManager;
                // Calling newGame(false) here instead of newGame(true), as case 1 does, is the
                // only difference between restart and new game in this listener.
                restartManager.newGame(false);
                game.screen.state = KlondikeScreen.GAME_RUNNING;
                break;
        }
    }
}
