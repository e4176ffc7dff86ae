/*
 * Runs the choice picked in the game-clear or game-over dialog. Action 1 finishes the game. Action
 * 0, or any other value, starts a new game, passing false or true to newGame, and then sets the
 * screen state to running.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.content.DialogInterface;

import com.zalnetix.Solitaire.Klondike.ClearOrOverRunnable;
import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.Klondike.KlondikeScreen;

public final class ClearOrOverDialogListener implements DialogInterface.OnClickListener {
	// 0: 새 게임(false), 1: 게임 종료, 그 외: 새 게임(true)
	public final int action;
	public final ClearOrOverRunnable runnable;

	public ClearOrOverDialogListener(ClearOrOverRunnable runnable, int action) {
		this.action = action;
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0: {
				KlondikeScreen screen = ((KlondikeDoubleGame) runnable.klondikeGame).screen;
				((KlondikeGameManager) screen.gameManager).newGame(false);
				// The screen is set running only after newGame has returned.
				screen.state = KlondikeScreen.GAME_RUNNING;
				return;
			}
			case 1:
				((KlondikeDoubleGame) runnable.klondikeGame).gameFinish();
				return;
			// Every action other than 0 and 1 lands here and passes true to newGame.
			default: {
				KlondikeScreen screen = ((KlondikeDoubleGame) runnable.klondikeGame).screen;
				((KlondikeGameManager) screen.gameManager).newGame(true);
				screen.state = KlondikeScreen.GAME_RUNNING;
				return;
			}
		}
	}
}
