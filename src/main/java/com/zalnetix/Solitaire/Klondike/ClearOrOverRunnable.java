/*
 * Builds and shows the end-of-game dialog for Klondike or KlondikeDouble, depending on gameType.
 * run() casts the stored activity to the matching game class and computes a time bonus from the
 * elapsed time. It may open the leaderboard, deletes the stored game info for the current settings
 * and records the result before filling in the dialog, so the statistics it shows are read after
 * this result is stored. The Klondike and KlondikeDouble branches follow the same steps and differ
 * only in the asset class, layout and string resources they use; a change to one branch usually
 * needs the same change in the other. Because it inflates views and shows a dialog, run() has to
 * execute on the Android main thread.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.app.AppCompatActivity;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.R;

/**
 * A Runnable that carries a finished game's result (score, elapsed time, win or loss) and turns it
 * into database updates, an optional leaderboard display and a modal won/lost dialog.
 */
public final class ClearOrOverRunnable implements Runnable {
    // 0: Klondike, 그 외: KlondikeDouble
    public final int gameType;
    /**
     * Held as the base activity type and cast in run() to KlondikeGame when gameType is 0,
     * otherwise to KlondikeDoubleGame; a mismatched pair throws ClassCastException at the cast.
     */
    public final AppCompatActivity klondikeGame;
    /**
     * The score before any time bonus; the leaderboard button in the dialog submits this value,
     * not the total.
     */
    public final int score;
    /**
     * Elapsed time used as the time-bonus divisor; 0 is allowed and yields a bonus of 0 instead of
     * a division by zero.
     */
    public final int time;
    /**
     * True for a won game: it enables the time bonus, picks the won title, and is passed on to
     * saveScore.
     */
    public final boolean isClear;

    public ClearOrOverRunnable(AppCompatActivity klondikeGame, int score, int time,
                        boolean isClear, int gameType) {
        this.gameType = gameType;
        this.klondikeGame = klondikeGame;
        this.score = score;
        this.time = time;
        this.isClear = isClear;
    }

    @Override
    public final void run() {
        // Only 0 selects the Klondike branch; every other value falls to the KlondikeDouble
        // branch.
        switch (gameType) {
            case 0: {
                final KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                // 랭킹에 오를 경우 리더보드에 점수를 올린다.
                final int score = this.score;
                // Final local copies of the result, so the anonymous listeners below can capture
                // them.
                final int time = this.time;
                // Integer division of a fixed numerator by time, so a faster finish earns a larger
                // bonus. For example, easy mode with cardOpenCount 3 and time 200 gives 600000 /
                // 200 = 3000, and time 7 gives 85714.
                final int timeBouns;
                // The numerator depends on difficulty and on whether more than one card is opened
                // at a time: easy 600000 or 500000, otherwise 800000 or 700000.
                if (KlondikeAssets.isEasy) {
                    if (KlondikeAssets.cardOpenCount > 1)
                        timeBouns = time != 0 ? 600000 / time : 0;
                    else
                        timeBouns = time != 0 ? 500000 / time : 0;
                } else {
                    if (KlondikeAssets.cardOpenCount > 1)
                        timeBouns = time != 0 ? 800000 / time : 0;
                    else
                        timeBouns = time != 0 ? 700000 / time : 0;
                }

                // The bonus is added only when the game was cleared; on a loss the dialog hides it.
                int totalScore = isClear ? score + timeBouns : score;
                // The stored high score is read here, before saveScore, so this compares against
                // the previous record. A stored record of 0 skips the leaderboard, and the player
                // also has to be signed in; a positive total is sent with the leaderboard call,
                // otherwise the leaderboard is only opened.
                if (totalScore > klondikeGame.db.highScore() && klondikeGame.db.highScore() != 0) {
                    if (klondikeGame.playGameManager.isAuthenticated()) {
                        if (totalScore > 0)
                            klondikeGame.playGameManager.showLeaderboard(
                                    totalScore,
                                    klondikeGame
                                            .getString(R.string.leaderboard_klondike__high_scores));
                        else
                            klondikeGame.playGameManager
                                    .showLeaderboard(klondikeGame
                                            .getString(R.string.leaderboard_klondike__high_scores));
                    }
                }
                // The saved game state for the current open count and difficulty is removed, so
                // that finished game is not offered again, and the result is then recorded with
                // the total score and the win flag.
                klondikeGame.db.deleteGameInfo(KlondikeAssets.cardOpenCount,
                        KlondikeAssets.isEasy);
                klondikeGame.db.saveScore(totalScore, time, isClear);

                // The dialog content is inflated with no parent because the AlertDialog hosts it
                // through setView.
                View alertDialogView = View.inflate(klondikeGame,
                        R.layout.klondike_won_lost, null);
                LinearLayout timeBonusLayout = (LinearLayout) alertDialogView
                        .findViewById(R.id.time_bouns_layout);
                LinearLayout totalScoreLayout = (LinearLayout) alertDialogView
                        .findViewById(R.id.total_score_layout);
                TextView scoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.score);
                TextView timeTextView = (TextView) alertDialogView
                        .findViewById(R.id.time);
                TextView timeBonusTextView = (TextView) alertDialogView
                        .findViewById(R.id.time_bouns);
                TextView totalScoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.total_score);
                TextView highScoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.high_score);
                TextView gamePlayedTextView = (TextView) alertDialogView
                        .findViewById(R.id.game_played);
                TextView gameWonTextView = (TextView) alertDialogView
                        .findViewById(R.id.game_won);
                TextView winPercentageTextView = (TextView) alertDialogView
                        .findViewById(R.id.win_percentage);

                // The leaderboard button first checks that the service is supported and the player
                // is signed in, and otherwise does nothing.
                ImageButton leaderboard = (ImageButton) alertDialogView
                        .findViewById(R.id.leaderboard);
                leaderboard.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (klondikeGame.playGameManager.isSupported())
                            if (klondikeGame.playGameManager.isAuthenticated()) {
                                // The raw score is submitted only when it is positive; with 0 or
                                // less the leaderboard opens without a submission.
                                if (score > 0)
                                    klondikeGame.playGameManager
                                            .showLeaderboard(score, klondikeGame
                                                    .getString(R.string.leaderboard_klondike__high_scores));
                                else
                                    klondikeGame.playGameManager
                                            .showLeaderboard(
                                                    klondikeGame
                                                            .getString(R.string.leaderboard_klondike__high_scores));
                            }
                    }
                });

                scoreTextView.setText(Integer.toString(score));
                timeTextView.setText(Integer.toString(time));
                // For a loss, GONE removes the bonus and total rows from the layout entirely
                // instead of leaving blank space.
                if (isClear) {
                    timeBonusLayout.setVisibility(View.VISIBLE);
                    totalScoreLayout.setVisibility(View.VISIBLE);
                    timeBonusTextView.setText(Integer.toString(timeBouns));
                    totalScoreTextView.setText(Integer.toString(totalScore));
                } else {
                    timeBonusLayout.setVisibility(View.GONE);
                    totalScoreLayout.setVisibility(View.GONE);
                }
                // These values are read after saveScore, so they come from the database once this
                // result has been recorded.
                int highScore = klondikeGame.db.highScore();
                int gamePlayed = klondikeGame.db.played();
                int gameWon = klondikeGame.db.winningCount();
                highScoreTextView.setText(Integer.toString(highScore));
                gamePlayedTextView.setText(Integer.toString(gamePlayed));
                gameWonTextView.setText(Integer.toString(gameWon));
                // Float division keeps the fraction before the int cast truncates it: 3 wins in 7
                // games gives 42.857 and shows 42. With 0 games played, 0 / 0f is NaN and the cast
                // yields 0.
                winPercentageTextView.setText(Integer
                        .toString((int) (100f * (gameWon / (float) gamePlayed))));

                // A dialog that is still showing is dismissed before a new one is built; a
                // non-showing reference is simply replaced by the assignment after show().
                if (klondikeGame.alertDialog != null) {
                    if (klondikeGame.alertDialog.isShowing()) {
                        klondikeGame.alertDialog.dismiss();
                        klondikeGame.alertDialog = null;
                    }
                }

                // The title is the only part of the builder that depends on isClear; the buttons
                // are the same for a win and a loss.
                Builder builder = new Builder(klondikeGame);
                if (isClear)
                    builder.setTitle(R.string.klondike_alert_title_won);
                else {
                    builder.setTitle(R.string.klondike_alert_title_lost);
                }

                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so the player has to choose one of the three buttons.
                builder.setView(alertDialogView)
                        .setCancelable(false)
                        .setPositiveButton(
                                R.string.klondike_alert_button_playing_again,
                                new DialogInterface.OnClickListener() {
                                    // Starts another game through the screen's game manager and
                                    // then sets the screen state to GAME_RUNNING.
                                    public void onClick(DialogInterface dialog, int id) {
                                        KlondikeScreen screen = klondikeGame.screen;
                                        ((KlondikeGameManager) screen.gameManager).newGame(true);
                                        // Play again passes true and restart passes false to
                                        // newGame; both then set the screen running.
                                        screen.state = KlondikeScreen.GAME_RUNNING;
                                    }
                                })
                        .setNegativeButton(R.string.klondike_alert_button_exit,
                                new DialogInterface.OnClickListener() {
                                    // Exit closes the game through gameFinish instead of starting
                                    // a new one.
                                    public void onClick(DialogInterface dialog, int id) {
                                        klondikeGame.gameFinish();
                                    }
                                })
                        .setNeutralButton(
                                R.string.klondike_alert_button_restart_game,
                                new DialogInterface.OnClickListener() {
                                    // Restart passes false to newGame and, like play again, then
                                    // sets the screen running.
                                    public void onClick(DialogInterface dialog, int id) {
                                        KlondikeScreen screen = klondikeGame.screen;
                                        ((KlondikeGameManager) screen.gameManager).newGame(false);
                                        screen.state = KlondikeScreen.GAME_RUNNING;
                                    }
                                });
                // The shown dialog is stored on the activity so that a later call can find it and
                // dismiss it.
                klondikeGame.alertDialog = builder.show();
                return;
            }
            default: {
                // Same flow as the Klondike branch, except that the settings come from
                // KlondikeDoubleAssets and the KlondikeDouble layout and strings are used.
                final KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) this.klondikeGame;
                // 랭킹에 오를 경우 리더보드에 점수를 올린다.
                final int score = this.score;
                final int time = this.time;
                final int timeBouns;
                // The same bonus numerators as in Klondike, chosen by the KlondikeDouble
                // difficulty and open count.
                if (KlondikeDoubleAssets.isEasy) {
                    if (KlondikeDoubleAssets.cardOpenCount > 1)
                        timeBouns = time != 0 ? 600000 / time : 0;
                    else
                        timeBouns = time != 0 ? 500000 / time : 0;
                } else {
                    if (KlondikeDoubleAssets.cardOpenCount > 1)
                        timeBouns = time != 0 ? 800000 / time : 0;
                    else
                        timeBouns = time != 0 ? 700000 / time : 0;
                }

                // As in the Klondike branch, the bonus counts only for a win; for example, score
                // 500 and bonus 3000 give 3500 when cleared and 500 when lost.
                int totalScore = isClear ? score + timeBouns : score;
                // The leaderboard opens only when a nonzero stored record is beaten and the player
                // is signed in, using the KlondikeDouble leaderboard string.
                if (totalScore > klondikeGame.db.highScore() && klondikeGame.db.highScore() != 0) {
                    if (klondikeGame.playGameManager.isAuthenticated()) {
                        if (totalScore > 0)
                            klondikeGame.playGameManager.showLeaderboard(
                                    totalScore,
                                    klondikeGame
                                            .getString(R.string.leaderboard_klondike_double__high_scores));
                        else
                            klondikeGame.playGameManager
                                    .showLeaderboard(klondikeGame
                                            .getString(R.string.leaderboard_klondike_double__high_scores));
                    }
                }
                // The stored game info keyed by the KlondikeDouble open count and difficulty is
                // removed before the result is saved.
                klondikeGame.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount,
                        KlondikeDoubleAssets.isEasy);
                klondikeGame.db.saveScore(totalScore, time, isClear);

                // A separate layout is inflated here, but the same view IDs are looked up as in
                // the Klondike branch, so that layout has to define all of them.
                View alertDialogView = View.inflate(klondikeGame,
                        R.layout.klondike_double_won_lost, null);
                LinearLayout timeBonusLayout = (LinearLayout) alertDialogView
                        .findViewById(R.id.time_bouns_layout);
                LinearLayout totalScoreLayout = (LinearLayout) alertDialogView
                        .findViewById(R.id.total_score_layout);
                TextView scoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.score);
                TextView timeTextView = (TextView) alertDialogView
                        .findViewById(R.id.time);
                TextView timeBonusTextView = (TextView) alertDialogView
                        .findViewById(R.id.time_bouns);
                TextView totalScoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.total_score);
                TextView highScoreTextView = (TextView) alertDialogView
                        .findViewById(R.id.high_score);
                TextView gamePlayedTextView = (TextView) alertDialogView
                        .findViewById(R.id.game_played);
                TextView gameWonTextView = (TextView) alertDialogView
                        .findViewById(R.id.game_won);
                TextView winPercentageTextView = (TextView) alertDialogView
                        .findViewById(R.id.win_percentage);

                ImageButton leaderboard = (ImageButton) alertDialogView
                        .findViewById(R.id.leaderboard);
                // Same guard order as in the Klondike branch: supported, then signed in, then
                // positive or non-positive raw score.
                leaderboard.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (klondikeGame.playGameManager.isSupported())
                            if (klondikeGame.playGameManager.isAuthenticated()) {
                                if (score > 0)
                                    klondikeGame.playGameManager
                                            .showLeaderboard(score, klondikeGame
                                                    .getString(R.string.leaderboard_klondike_double__high_scores));
                                else
                                    klondikeGame.playGameManager
                                            .showLeaderboard(
                                                    klondikeGame
                                                            .getString(R.string.leaderboard_klondike_double__high_scores));
                            }
                    }
                });

                scoreTextView.setText(Integer.toString(score));
                timeTextView.setText(Integer.toString(time));
                if (isClear) {
                    timeBonusLayout.setVisibility(View.VISIBLE);
                    totalScoreLayout.setVisibility(View.VISIBLE);
                    timeBonusTextView.setText(Integer.toString(timeBouns));
                    totalScoreTextView.setText(Integer.toString(totalScore));
                } else {
                    timeBonusLayout.setVisibility(View.GONE);
                    totalScoreLayout.setVisibility(View.GONE);
                }
                int highScore = klondikeGame.db.highScore();
                int gamePlayed = klondikeGame.db.played();
                int gameWon = klondikeGame.db.winningCount();
                highScoreTextView.setText(Integer.toString(highScore));
                gamePlayedTextView.setText(Integer.toString(gamePlayed));
                gameWonTextView.setText(Integer.toString(gameWon));
                // Same truncating percentage as above, with the same result of 0 when no games
                // have been played.
                winPercentageTextView.setText(Integer
                        .toString((int) (100f * (gameWon / (float) gamePlayed))));

                // Any dialog left showing is closed first, so only one result dialog is on screen
                // at a time.
                if (klondikeGame.alertDialog != null) {
                    if (klondikeGame.alertDialog.isShowing()) {
                        klondikeGame.alertDialog.dismiss();
                        klondikeGame.alertDialog = null;
                    }
                }

                Builder builder = new Builder(klondikeGame);
                if (isClear)
                    builder.setTitle(R.string.klondike_double_alert_title_won);
                else {
                    builder.setTitle(R.string.klondike_double_alert_title_lost);
                }

                // Non-cancelable, with play again, exit and restart buttons that work the same way
                // as in the Klondike branch.
                builder.setView(alertDialogView)
                        .setCancelable(false)
                        .setPositiveButton(
                                R.string.klondike_double_alert_button_playing_again,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Here too the screen is cast to KlondikeScreen and its
                                        // gameManager to KlondikeGameManager before newGame(true)
                                        // is called, just as in the Klondike branch.
                                        KlondikeScreen screen = klondikeGame.screen;
                                        ((KlondikeGameManager) screen.gameManager).newGame(true);
                                        screen.state = KlondikeScreen.GAME_RUNNING;
                                    }
                                })
                        .setNegativeButton(R.string.klondike_double_alert_button_exit,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        klondikeGame.gameFinish();
                                    }
                                })
                        .setNeutralButton(
                                R.string.klondike_double_alert_button_restart_game,
                                new DialogInterface.OnClickListener() {
                                    // Restart calls newGame(false) and then sets the screen state
                                    // to GAME_RUNNING.
                                    public void onClick(DialogInterface dialog, int id) {
                                        KlondikeScreen screen = klondikeGame.screen;
                                        ((KlondikeGameManager) screen.gameManager).newGame(false);
                                        screen.state = KlondikeScreen.GAME_RUNNING;
                                    }
                                });
                // Keeps the shown dialog on the activity so that a later result can replace it.
                klondikeGame.alertDialog = builder.show();
                return;
            }
        }
    }
}
