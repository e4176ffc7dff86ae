/*
 * Carries out, on behalf of KlondikeGame, the dialog, toast, bar-hiding or layout-reload action
 * chosen by classId. It reads counts, streaks and settings from klondikeGame.db. Each dialog case
 * first dismisses any dialog still showing in klondikeGame.alertDialog and then stores the new one
 * there. The button listeners are given this runnable rather than the game itself.
 */
package com.zalnetix.Solitaire.Klondike;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galvira.myframework.imp.AndroidGraphics;
import com.zalnetix.Solitaire.StatsResetListener;
import com.zalnetix.Solitaire.MyToast;
import com.zalnetix.Solitaire.R;

import java.util.ArrayList;

/**
 * By classId, 0 shows the statistics dialog, 1 hides the control bars and 2 shows the no-moves toast. 3
 * shows the no-moves dialog, 4 reloads the background and layout, and any other value shows the
 * options dialog. klondikeGame must be set before run.
 */
public final class StatsRunnable implements Runnable {
    /**
     * Set by the two-argument constructor. The one-argument constructor leaves it null, so it has
     * to be assigned before run.
     */
    public KlondikeGame klondikeGame;
    public final int classId;

    public StatsRunnable(final KlondikeGame klondikeGame, final int classId) {
        this.classId = classId;
        this.klondikeGame = klondikeGame;
    }

    public StatsRunnable(final int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                final KlondikeGame klondikeGame = this.klondikeGame;
                final View statsView = View.inflate(klondikeGame, R.layout.klondike_statistics, null);
                final ListView listView = (ListView) statsView.findViewById(R.id.score_list);
                final TextView playedText = (TextView) statsView.findViewById(R.id.game_played);
                final TextView wonText = (TextView) statsView.findViewById(R.id.game_won);
                final TextView winPercentageText = (TextView) statsView.findViewById(R.id.win_percentage);
                final TextView winningStreakText = (TextView) statsView.findViewById(R.id.winning_streak);
                final TextView losingStreakText = (TextView) statsView.findViewById(R.id.losing_streak);
                final TextView currentStreakText = (TextView) statsView.findViewById(R.id.current_streak);
                // top five scores, best first
                ArrayList<Highscore> list = new ArrayList<>();
                // The limit of 5 is passed as a bound string argument, so the query returns at
                // most five rows.
                try (Cursor cursor = klondikeGame.db.readable.rawQuery("SELECT SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                        new String[]{Integer.toString(5)})) {
                    // An empty table leaves the list empty, and the adapter then shows no rows.
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            final Highscore highscore = new Highscore();
                            highscore.score = cursor.getInt(0);
                            highscore.date = cursor.getString(1);
                            list.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while querying or reading the rows throws away the partial list,
                    // so the dialog still opens with an empty score list.
                    list = new ArrayList<>();
                }
                listView.setAdapter(new HighscoreAdapter(klondikeGame, list, 0));
                final int played = klondikeGame.db.played();
                final int winningCount = klondikeGame.db.winningCount();
                playedText.setText(Integer.toString(played));
                wonText.setText(Integer.toString(winningCount));
                // The percentage is truncated, not rounded. For example, 7 wins in 9 games gives
                // 77.77, which is shown as 77.
                winPercentageText.setText(Integer.toString((int) (winningCount / (float) played * 100.0f)));
                winningStreakText.setText(Integer.toString(klondikeGame.db.winningStreak(true)));
                losingStreakText.setText(Integer.toString(klondikeGame.db.winningStreak(false)));
                // current streak: positive for consecutive wins, negative for consecutive losses, newest game first
                int currentStreak;
                try (Cursor cursor = klondikeGame.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NUMBER DESC", null)) {
                    currentStreak = 0;
                    if (cursor.getCount() > 0) {
                        // Walks the games from newest to oldest and stops at the first row whose
                        // value differs from the row before it. previous starts at -1, so the
                        // newest row is always counted. For example, newest values 1, 1, 0 give
                        // +2, and 0, 0, 1 give -2.
                        for (int previous = -1; cursor.moveToNext() && (previous <= -1 || previous == cursor.getInt(0)); previous = cursor.getInt(0)) {
                            if (cursor.getInt(0) > 0) {
                                currentStreak++;
                            } else {
                                currentStreak--;
                            }
                        }
                    }
                } catch (Exception e) {
                    // If the query fails, the streak is shown as 0 rather than a partial count.
                    currentStreak = 0;
                }
                currentStreakText.setText(Integer.toString(currentStreak));
                // Closes the dialog held in the shared field before a new one replaces it, so the
                // earlier one is not left on screen without a reference.
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                final AlertDialog.Builder settings = new AlertDialog.Builder(klondikeGame);
                settings.setTitle(R.string.stats);
                settings.setView(statsView);
                // The dialog cannot be closed with back or an outside touch, only with one of its
                // two buttons.
                settings.setCancelable(false);
                settings.setPositiveButton(R.string.klondike_alert_button_reset, new StatsResetListener(this, 4));
                // A null listener means Close only dismisses the dialog.
                settings.setNegativeButton(R.string.klondike_alert_button_close, null);
                klondikeGame.alertDialog = settings.show();
                break;
            }
            default: {
                final KlondikeGame klondikeGame = this.klondikeGame;
                final View optionsView = View.inflate(klondikeGame, R.layout.klondike_options, null);
                // The three checkboxes start from the stored settings, so opening and cancelling
                // changes nothing.
                final boolean sound = klondikeGame.db.isSound();
                final boolean vibe = klondikeGame.db.isVibe();
                final boolean ui = klondikeGame.db.isUi();
                final CheckBox soundCheckBox = (CheckBox) optionsView.findViewById(R.id.sound);
                final CheckBox vibrationCheckBox = (CheckBox) optionsView.findViewById(R.id.vibration);
                final CheckBox dragUiCheckBox = (CheckBox) optionsView.findViewById(R.id.drag_ui);
                soundCheckBox.setChecked(sound);
                vibrationCheckBox.setChecked(vibe);
                dragUiCheckBox.setChecked(ui);
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                final AlertDialog.Builder settings2 = new AlertDialog.Builder(klondikeGame);
                settings2.setTitle(R.string.options);
                settings2.setView(optionsView);
                settings2.setCancelable(false);
                // OptionsDialogListener receives the inflated view, which is the only reference to
                // these checkboxes once the dialog is built.
                settings2.setPositiveButton(R.string.klondike_alert_button_save, new OptionsDialogListener(this, optionsView, 0));
                settings2.setNegativeButton(R.string.klondike_alert_button_cancel, null);
                klondikeGame.alertDialog = settings2.show();
                break;
            }
            case 1: {
                this.klondikeGame.hide();
                break;
            }
            case 2: {
                final KlondikeGame klondikeGame = this.klondikeGame;
                final Toast toast = new MyToast(klondikeGame, klondikeGame.getString(R.string.hint_no_moves));
                // The toast sits at the top, 50 px down.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
                break;
            }
            case 3: {
                final KlondikeGame klondikeGame = this.klondikeGame;
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                final AlertDialog.Builder settings4 = new AlertDialog.Builder(klondikeGame);
                settings4.setTitle(R.string.klondike_alert_title_no_moves);
                settings4.setMessage(R.string.klondike_alert_title_no_moves_message);
                // Back and outside touches are ignored, so one of the two buttons must be chosen.
                settings4.setCancelable(false);
                // Both buttons use StatsRunnableDialogListener, told apart only by the second argument: 1 for
                // try again, 0 for end game.
                settings4.setPositiveButton(R.string.klondike_alert_button_try_again, new StatsRunnableDialogListener(this, 1));
                settings4.setNegativeButton(R.string.klondike_alert_button_end_game, new StatsRunnableDialogListener(this, 0));
                klondikeGame.alertDialog = settings4.show();
                break;
            }
            case 4: {
                final KlondikeGame klondikeGame = this.klondikeGame;
                try {
                    // Drawing is paused during the reload. An exception anywhere in the block is
                    // swallowed, and the screen resumes all the same.
                    klondikeGame.screen.pause();
                    klondikeGame.init();
                    final AndroidGraphics graphics = klondikeGame.graphics;
                    // Orientation is taken from the frame buffer: wider than tall loads the
                    // 1280x720 horizontal background, otherwise the 720x1280 vertical one.
                    if (graphics.frameBuffer.getWidth() > graphics.frameBuffer.getHeight()) {
                        KlondikeAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        KlondikeAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    // Positions are recomputed from graphics after the background is replaced and
                    // before the screen is told the configuration changed.
                    KlondikeAssets.positionSetting(graphics);
                    klondikeGame.screen.configurationChanged();
                    klondikeGame.screen.resume();
                } catch (Exception ex) {
                    klondikeGame.screen.resume();
                }
                break;
            }
        }
    }
}
