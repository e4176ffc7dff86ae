/*
 * Builds and shows the options dialog, pre-filled from the stored card-open count, sound,
 * vibration and drag-UI settings. Save maps the radio choice to 1 or 3. If a game has started and
 * the count changed, a second dialog asks for confirmation; confirming saves the options, shows or
 * hides the drag view, saves the score and play time, and starts a new game. Otherwise options are
 * saved at once: a changed count starts a new game, and an unchanged count applies the sound and
 * vibration flags immediately.
 */
package com.zalnetix.Solitaire;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

public class OptionsRunnable implements Runnable{

    public SolitaireGame solitaireGame;

    public OptionsRunnable(SolitaireGame solitaireGame) {
        this.solitaireGame = solitaireGame;
    }

    @Override
    public void run() {

        @SuppressLint("InflateParams") final View options = View.inflate(solitaireGame, R.layout.solitaire_options, null);

        // A snapshot taken when the dialog opens; the save handler compares the new choice against
        // this count.
        final int count = solitaireGame.db.cardOpenCount();
        final boolean sound = solitaireGame.db.isSound();
        final boolean vibe = solitaireGame.db.isVibe();
        final boolean ui = solitaireGame.db.isUi();

        RadioButton radioButton0 = options.findViewById(R.id.radio0);
        RadioButton radioButton1 = options.findViewById(R.id.radio1);

        CheckBox cbSound = options.findViewById(R.id.sound);
        CheckBox cbVibration = options.findViewById(R.id.vibration);
        CheckBox cbUi = options.findViewById(R.id.drag_ui);

        // Any stored count above 1 selects the second radio button.
        if(count > 1) {
            radioButton0.setChecked(false);
            radioButton1.setChecked(true);
        } else {
            radioButton0.setChecked(true);
            radioButton1.setChecked(false);
        }

        cbSound.setChecked(sound);
        cbVibration.setChecked(vibe);
        cbUi.setChecked(ui);

        // Replaces the game's current dialog. Because it is not cancelable, only its buttons close
        // it.
        solitaireGame.myDialog = new MyDialog(solitaireGame, solitaireGame.adMob);
        solitaireGame.myDialog.setTitle(R.string.options);
        solitaireGame.myDialog.setView(options);
        solitaireGame.myDialog.setCancelable(false);
        solitaireGame.myDialog.setPositiveButton(R.string.solitaire_alert_button_save, new MyDialog.DialogInterface() {

            @Override
            public void OnClickListener(View view) {

                // Views are looked up again from the same inflated layout, so the handler reads
                // what the user changed.
                RadioButton radioButton0 = options.findViewById(R.id.radio0);
                CheckBox cbSound = options.findViewById(R.id.sound);
                CheckBox cbVibration = options.findViewById(R.id.vibration);
                CheckBox cbUi = options.findViewById(R.id.drag_ui);

                int newCount;

                // Only 1 or 3 can ever be saved as the open count.
                if(radioButton0.isChecked()) {
                    newCount = 1;
                } else {
                    newCount = 3;
                }

                // The cast requires the current screen to be a SolitaireScreen.
                if(((SolitaireScreen) solitaireGame.screen).gameManager.isStart && count != newCount) {
                    solitaireGame.myDialog = new MyDialog(solitaireGame, solitaireGame.adMob);
                    solitaireGame.myDialog.setTitle(R.string.solitaire_alert_title_options_changed);
                    solitaireGame.myDialog.setMessage(R.string.solitaire_alert_title_options_changed_message);
                    solitaireGame.myDialog.setCancelable(false);
                    solitaireGame.myDialog.setPositiveButton(R.string.solitaire_alert_button_quit_and_new_game_new_setting, new MyDialog.DialogInterface() {
                        @Override
                        public void OnClickListener(View view) {

                            solitaireGame.db.saveOptions(newCount, cbSound.isChecked(), cbVibration.isChecked(), cbUi.isChecked());
                            solitaireGame.binding.dragView.setVisibility(cbUi.isChecked() ? View.VISIBLE : View.GONE);
                            // The running game's score and time are stored before it is replaced
                            // by the new game.
                            solitaireGame.db.saveScore(Move.score.score, Move.score.playTime, false);

                            ((SolitaireScreen) solitaireGame.screen).newGame(false);
                        }
                    });
                    // Cancelling here leaves all options unsaved, including sound and vibration.
                    solitaireGame.myDialog.setNegativeButton(R.string.solitaire_alert_button_cancel, null);
                    solitaireGame.myDialog.show();
                } else {
                    solitaireGame.db.saveOptions(newCount, cbSound.isChecked(), cbVibration.isChecked(), cbUi.isChecked());

                    if (count != newCount) {
                        ((SolitaireScreen) solitaireGame.screen).newGame(false);
                    } else {
                        // Only this branch pushes the flags to SolitaireAssets directly; the
                        // new-game branches just save them.
                        SolitaireAssets.soundEnabled = cbSound.isChecked();
                        SolitaireAssets.vibeEnabled = cbVibration.isChecked();
                    }
                }

                // Runs in every branch, before any confirmation is answered, so it shows the stored
                // option; a confirmed new game applies the new one.
                solitaireGame.binding.dragView.setVisibility(solitaireGame.db.isUi() ? View.VISIBLE : View.GONE);
            }
        });
        solitaireGame.myDialog.setNegativeButton(R.string.solitaire_alert_button_cancel, null);
        solitaireGame.myDialog.show();
    }
}
