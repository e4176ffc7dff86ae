/*
 * Runs one UI action for the two-deck Klondike game, chosen by classId: 0 shows the statistics
 * dialog, 1 calls hide on the game, 2 shows a no-moves toast, 3 shows a no-moves dialog, 4 reloads
 * the background and layout, and any other value shows the options dialog. Each dialog case first
 * dismisses any showing alertDialog and stores the new one in that field, so the game tracks one
 * dialog at a time. Button listeners receive this runnable together with an action code.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvira.myframework.imp.AndroidGraphics;
import com.zalnetix.Solitaire.Klondike.HighscoreAdapter;
import com.zalnetix.Solitaire.Klondike.KlondikeDB;
import com.zalnetix.Solitaire.Klondike.OptionsDialogListener;
import com.zalnetix.Solitaire.StatsResetListener;
import com.zalnetix.Solitaire.MyToast;
import com.zalnetix.Solitaire.R;

import java.util.ArrayList;

public final class StatsRunnable implements Runnable {
    public final int classId;
    /**
     * Left null by the single-argument constructor, and every case reads it, so it must be set
     * before run.
     */
    public KlondikeDoubleGame klondikeDoubleGame;

    public StatsRunnable(KlondikeDoubleGame gameActivity, int classId) {
        this.classId = classId;
        this.klondikeDoubleGame = gameActivity;
    }

    public StatsRunnable(int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        KlondikeDoubleGame gameActivity;
        switch (this.classId) {
            case 0 -> {
                gameActivity = this.klondikeDoubleGame;
                View statsView = View.inflate(gameActivity, R.layout.klondike_double_statistics, null);
                ListView listView = (ListView) statsView.findViewById(R.id.score_list);
                TextView playedText = (TextView) statsView.findViewById(R.id.game_played);
                TextView wonText = (TextView) statsView.findViewById(R.id.game_won);
                TextView winPercentageText = (TextView) statsView.findViewById(R.id.win_percentage);
                TextView winningStreakText = (TextView) statsView.findViewById(R.id.winning_streak);
                TextView losingStreakText = (TextView) statsView.findViewById(R.id.losing_streak);
                TextView currentStreakText = (TextView) statsView.findViewById(R.id.current_streak);
                KlondikeDB klondikeDB = gameActivity.db;
                // 점수 상위 5개
                ArrayList scoreHistory = new ArrayList();
                // Reads the top five scores, highest first; any query error leaves an empty list
                // so the dialog still opens.
                try (Cursor cursor = klondikeDB.readable.rawQuery(
                        "SELECT SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?", new String[]{Integer.toString(5)})) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            Highscore highscore = new Highscore();
                            highscore.score = cursor.getInt(0);
                            highscore.date = cursor.getString(1);
                            scoreHistory.add(highscore);
                        }
                    }
                } catch (Exception e) {
                    scoreHistory = new ArrayList();
                }
                listView.setAdapter(new HighscoreAdapter(this.klondikeDoubleGame, scoreHistory, 1));
                int played = gameActivity.db.played();
                int winningCount = gameActivity.db.winningCount();
                playedText.setText(Integer.toString(played));
                wonText.setText(Integer.toString(winningCount));
                // The percentage is truncated: 3 wins in 7 games gives 0.428 and shows 42.
                float winRatio = ((float) winningCount) / ((float) played);
                winPercentageText.setText(Integer.toString((int) (100.0f * winRatio)));
                winningStreakText.setText(Integer.toString(gameActivity.db.winningStreak(true)));
                losingStreakText.setText(Integer.toString(gameActivity.db.winningStreak(false)));
                int currentStreak = 0;
                // Rows come newest first, ordered by NUMBER descending.
                try (Cursor cursor = klondikeDB.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NUMBER DESC", null)) {
                    if (cursor.getCount() > 0) {
                        // 최근 기록부터 같은 결과가 이어지는 동안 연승(+) / 연패(-)를 센다
                        for (int last = -1; cursor.moveToNext() && (last <= -1 || last == cursor.getInt(0)); last = cursor.getInt(0)) {
                            // last starts at -1, so the first row always counts, and the loop
                            // stops at the first row that differs from the one before; values
                            // above 0 count as wins, so newest rows 1, 1, 0 give 2 and rows 0, 0,
                            // 1 give -2.
                            if (cursor.getInt(0) > 0) currentStreak++;
                            else currentStreak--;
                        }
                    }
                } catch (Exception e) {
                    // A read failure shows a streak of 0.
                    currentStreak = 0;
                }
                currentStreakText.setText(Integer.toString(currentStreak));
                // Dismissing first keeps alertDialog pointing at the only open dialog.
                if (gameActivity.alertDialog != null && gameActivity.alertDialog.isShowing()) {
                    gameActivity.alertDialog.dismiss();
                    gameActivity.alertDialog = null;
                }
                AlertDialog.Builder settings = new AlertDialog.Builder(gameActivity);
                settings.setTitle(R.string.stats);
                settings.setView(statsView);
                settings.setCancelable(false);
                // Reset goes to StatsResetListener with code 5; Close has a null listener and only
                // dismisses.
                settings.setPositiveButton(R.string.klondike_double_alert_button_reset, new StatsResetListener(this, 5));
                settings.setNegativeButton(R.string.klondike_double_alert_button_close, null);
                gameActivity.alertDialog = settings.show();
            }
            // Delegates to the game's hide method.
            case 1 -> this.klondikeDoubleGame.hide();
            case 2 -> {
                gameActivity = this.klondikeDoubleGame;
                MyToast toast = new MyToast(gameActivity, gameActivity.getString(R.string.hint_no_moves));
                // Shows the toast near the top of the screen, 50 pixels down.
                toast.setGravity(Gravity.TOP, 0, 50);
                toast.show();
            }
            case 3 -> {
                gameActivity = this.klondikeDoubleGame;
                if (gameActivity.alertDialog != null && gameActivity.alertDialog.isShowing()) {
                    gameActivity.alertDialog.dismiss();
                    gameActivity.alertDialog = null;
                }
                AlertDialog.Builder settings = new AlertDialog.Builder(gameActivity);
                settings.setTitle(R.string.klondike_double_alert_title_no_moves);
                settings.setMessage(R.string.klondike_double_alert_title_no_moves_message);
                settings.setCancelable(false);
                // Both buttons hand this runnable to StatsRunnableDialogListener, with 1 for try
                // again and 0 for end game.
                settings.setPositiveButton(R.string.klondike_double_alert_button_try_again, new StatsRunnableDialogListener(this, 1));
                settings.setNegativeButton(R.string.klondike_double_alert_button_end_game, new StatsRunnableDialogListener(this, 0));
                gameActivity.alertDialog = settings.show();
            }
            case 4 -> {
                gameActivity = this.klondikeDoubleGame;
                // The screen stays paused while init, the background reload and positionSetting
                // replace assets, and resumes after configurationChanged or a failed step.
                try {
                    gameActivity.screen.pause();
                    gameActivity.init();
                    AndroidGraphics graphics = gameActivity.graphics;
                    // The background follows the frame buffer orientation, 1280 by 720 for
                    // landscape and 720 by 1280 for portrait, and is loaded before positionSetting
                    // rebuilds the rectangles.
                    if (graphics.frameBuffer.getWidth() > graphics.frameBuffer.getHeight()) {
                        KlondikeDoubleAssets.background = graphics.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
                    } else {
                        KlondikeDoubleAssets.background = graphics.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
                    }
                    KlondikeDoubleAssets.positionSetting(gameActivity.graphics);
                    gameActivity.screen.configurationChanged();
                    gameActivity.screen.resume();
                } catch (Exception e) {
                    gameActivity.screen.resume();
                }
            }
            default -> {
                gameActivity = this.klondikeDoubleGame;
                View optionsView = View.inflate(gameActivity, R.layout.klondike_double_options, null);
                // The check boxes start from the stored sound, vibration and drag settings.
                boolean isSound = gameActivity.db.isSound();
                boolean isVibe = gameActivity.db.isVibe();
                boolean isUi = gameActivity.db.isUi();
                CheckBox soundCheckBox = (CheckBox) optionsView.findViewById(R.id.sound);
                CheckBox vibrationCheckBox = (CheckBox) optionsView.findViewById(R.id.vibration);
                CheckBox dragUiCheckBox = (CheckBox) optionsView.findViewById(R.id.drag_ui);
                soundCheckBox.setChecked(isSound);
                vibrationCheckBox.setChecked(isVibe);
                dragUiCheckBox.setChecked(isUi);
                if (gameActivity.alertDialog != null && gameActivity.alertDialog.isShowing()) {
                    gameActivity.alertDialog.dismiss();
                    gameActivity.alertDialog = null;
                }
                AlertDialog.Builder settings = new AlertDialog.Builder(gameActivity);
                settings.setTitle(R.string.options);
                settings.setView(optionsView);
                settings.setCancelable(false);
                // Save passes optionsView to OptionsDialogListener so it can read the check boxes;
                // Cancel has no listener and only closes.
                settings.setPositiveButton(R.string.klondike_double_alert_button_save, new OptionsDialogListener(this, optionsView, 2));
                settings.setNegativeButton(R.string.klondike_double_alert_button_cancel, null);
                gameActivity.alertDialog = settings.show();
            }
        }
    }
}
