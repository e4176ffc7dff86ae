package com.zalnetix.Solitaire;

import androidx.activity.OnBackPressedCallback;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;

/**
 * KlondikeDoubleGame's back callback, enabled from the start. Back goes through
 * gameFinish(), which may show the quit ad instead of closing, as in KlondikeGame.
 */
public final class KlondikeDoubleBackCallback extends OnBackPressedCallback {
    public final KlondikeDoubleGame game;

    public KlondikeDoubleBackCallback(KlondikeDoubleGame game) {
        super(true);
        this.game = game;
    }

    @Override
    public final void handleOnBackPressed() {
        game.gameFinish();
    }
}
