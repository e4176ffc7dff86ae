/*
 * Applies a card set choice by stopping the render thread, saving the choice to preferences and
 * KlondikeAssets, reloading the card images, restarting rendering and closing the chooser dialog.
 * For a list item, it instead starts the matching game activity with the item's draw option as an
 * intent extra.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.MainActivity;
import com.zalnetix.Solitaire.R;
import com.zalnetix.Solitaire.SubItem;

/**
 * One listener class serves two roles, picked by type. Types 0 and 1 choose card set 0 or 1 in the
 * chooser dialog, and any other type launches a game from a list item. target is a KlondikeGame
 * for 0 and 1 and a MainActivity.RecyclerAdapter otherwise.
 */
public final class KlondikeGameCardImageClickListener implements View.OnClickListener {
    /**
     * For types 0 and 1 this is the card set stored when the chooser opened; for other types it is
     * the index of the tapped item in the adapter's items.
     */
    private final int cardImages;
    private final int type;
    private final Object target;

    public KlondikeGameCardImageClickListener(Object target, int cardImages, int type) {
        this.type = type;
        this.target = target;
        this.cardImages = cardImages;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                KlondikeGame klondikeGame = (KlondikeGame) this.target;
                // Images are reloaded only when the choice differs from the stored set; choosing
                // the set already in use just closes the dialog.
                if (this.cardImages == 1) {
                    KlondikeRenderView renderView = klondikeGame.renderView;
                    // Clearing running lets the render loop end so the join below can return; the
                    // main thread blocks until it does.
                    renderView.running = false;
                    // Wait until the render thread has stopped before swapping the card images
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }
                    klondikeGame.prefs.edit().putInt("klondike_card_images", 0).apply();
                    KlondikeAssets.cardIndex = 0;
                    KlondikeAssets.cardImagesLoad(klondikeGame.graphics);
                    klondikeGame.binding.cardImage.setImageResource(R.drawable.card_0);
                    KlondikeRenderView restartedView = klondikeGame.renderView;
                    restartedView.running = true;
                    // A Java Thread cannot be started twice, so rendering resumes on a new Thread
                    // over the same render view.
                    restartedView.renderThread = new Thread(restartedView);
                    restartedView.renderThread.start();
                }
                if (klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                }
                return;
            }
            case 1: {
                KlondikeGame klondikeGame = (KlondikeGame) this.target;
                // Same sequence as case 0, for card set 1 and the card_1 preview.
                if (this.cardImages == 0) {
                    KlondikeRenderView renderView = klondikeGame.renderView;
                    renderView.running = false;
                    // Wait until the render thread has stopped before swapping the card images
                    while (true) {
                        try {
                            renderView.renderThread.join();
                            break;
                        } catch (InterruptedException e) {
                            // retry
                        }
                    }
                    klondikeGame.prefs.edit().putInt("klondike_card_images", 1).apply();
                    KlondikeAssets.cardIndex = 1;
                    KlondikeAssets.cardImagesLoad(klondikeGame.graphics);
                    klondikeGame.binding.cardImage.setImageResource(R.drawable.card_1);
                    KlondikeRenderView restartedView = klondikeGame.renderView;
                    restartedView.running = true;
                    restartedView.renderThread = new Thread(restartedView);
                    restartedView.renderThread.start();
                }
                if (klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                }
                return;
            }
            default: {
                MainActivity.RecyclerAdapter recyclerAdapter = (MainActivity.RecyclerAdapter) this.target;
                SubItem subItem = (SubItem) recyclerAdapter.items.get(this.cardImages);
                Intent intent;
                Context context = recyclerAdapter.mainActivity;
                // The extra is the item's nameId string resource id, which KlondikeGame.onCreate
                // matches against its four draw options; any other game starts KlondikeDoubleGame
                // under its own extra key.
                if (subItem.gameNameId == R.string.title_activity_klondike) {
                    intent = new Intent(context, KlondikeGame.class);
                    intent.putExtra(context.getString(R.string.klondike_draw),
                            subItem.nameId);
                } else {
                    intent = new Intent(context, KlondikeDoubleGame.class);
                    intent.putExtra(context.getString(R.string.klondike_double_draw),
                            subItem.nameId);
                }
                context.startActivity(intent);
                return;
            }
        }
    }
}
