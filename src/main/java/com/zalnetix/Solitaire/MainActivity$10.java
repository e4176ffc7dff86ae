package com.zalnetix.Solitaire;

import androidx.activity.OnBackPressedCallback;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;

/**
 * KlondikeDoubleGame's back callback (id 3), enabled from the start. Back goes through
 * gameFinish(), which may show the quit ad instead of closing, as in KlondikeGame.
 */
public final class MainActivity$10 extends OnBackPressedCallback {
    public final int classId;
    public final KlondikeDoubleGame game;

    public MainActivity$10(KlondikeDoubleGame game, int classId) {
        super(true);
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void handleOnBackPressed() {
        game.gameFinish();
    }
}
