/*
 * Hides a control bar once its closing slide ends; hide() gives id 0 to the top bar's animation
 * and id 1 to the bottom bar's.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.view.View;
import android.view.animation.Animation;

public final class KlondikeDoubleGameAnimationListener implements Animation.AnimationListener {
    public final KlondikeDoubleGame game;
    public final int classId;

    public KlondikeDoubleGameAnimationListener(KlondikeDoubleGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE is set only at the end so the bar stays drawn while it slides; any id other than 0
        // acts on the bottom bar.
        switch (classId) {
            case 0:
                game.mTopControlsView.setVisibility(View.GONE);
                break;
            default:
                game.mBottomControlsView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
