/*
 * Changes the card art while the game keeps drawing. The render thread is stopped and joined, the
 * choice is saved to preferences and KlondikeDoubleAssets, the card images are reloaded, and a new
 * render thread is started. Each option's radio button and preview image share one of these
 * listeners.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.view.View;

import com.zalnetix.Solitaire.Klondike.KlondikeRenderView;
import com.zalnetix.Solitaire.R;

/**
 * Handles the two options in the card image dialog. classId is the option tapped (0 or 1), and
 * currentCardIndex is the index stored when the dialog opened. Tapping the current option only
 * closes the dialog.
 */
public final class KlondikeDoubleGameCardImagesListener implements View.OnClickListener {
    public final KlondikeDoubleGame game;
    public final int currentCardIndex;
    public final int classId;

    public KlondikeDoubleGameCardImagesListener(KlondikeDoubleGame game, int currentCardIndex, int classId) {
        this.classId = classId;
        this.game = game;
        this.currentCardIndex = currentCardIndex;
    }

    @Override
    public final void onClick(View view) {
        switch(classId) {
            case 1:
                if (currentCardIndex == 0) {
                    KlondikeRenderView renderView = game.renderView;
                    // Clearing running ends the render loop, and join waits for the thread to
                    // exit, so the images are reloaded only after it has stopped; an interrupt
                    // just repeats the join.
                    renderView.running = false;

                    while(true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                        }
                    }

                    // apply writes the preference in the background; onCreate, init and the
                    // chooser all read this key.
                    game.prefs.edit().putInt("klondike_doubel_card_images", 1).apply();
                    KlondikeDoubleAssets.cardIndex = 1;
                    KlondikeDoubleAssets.cardImagesLoad(game.graphics);
                    game.binding.cardImage.setImageResource(R.drawable.card_1);
                    game.renderView.running = true;
                    // A finished Thread cannot be started again, so a new one is made around the
                    // same renderView.
                    game.renderView.renderThread = new Thread(game.renderView);
                    game.renderView.renderThread.start();
                }

                // alertDialog holds the chooser dialog that created these listeners, so closing it
                // ends the choice.
                if(game.alertDialog.isShowing()) {
                    game.alertDialog.dismiss();
                }
                return;
            case 0:
            default:
                // For option 0, or any id other than 1, the same steps run in reverse, only when
                // the stored index was 1.
                if (currentCardIndex == 1) {
                    KlondikeRenderView renderView = game.renderView;
                    renderView.running = false;

                    while(true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                        }
                    }

                    game.prefs.edit().putInt("klondike_doubel_card_images", 0).apply();
                    KlondikeDoubleAssets.cardIndex = 0;
                    KlondikeDoubleAssets.cardImagesLoad(game.graphics);
                    game.binding.cardImage.setImageResource(R.drawable.card_0);
                    game.renderView.running = true;
                    game.renderView.renderThread = new Thread(game.renderView);
                    game.renderView.renderThread.start();
                }

                if(game.alertDialog.isShowing()) {
                    game.alertDialog.dismiss();
                }
                return;
        }
    }
}
