/*
 * Ends a game: stores the final score and time, and fills the won/lost view with the result and
 * the stored statistics. On a win it also shows a time bonus and advances achievements through
 * playGameManager. It then builds a non-cancelable dialog, kept in solitaireGame.myDialog, whose
 * three buttons start a new game, leave through an interstitial ad or finish, or restart.
 */
package com.zalnetix.Solitaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ClearOrOverRunnable implements Runnable {
    public SolitaireGame solitaireGame;
    public int score = 0;
    public int time = 0;
    public boolean isClear = false;

    public ClearOrOverRunnable(SolitaireGame solitaireGame, int score, int time, boolean isClear) {
        this.solitaireGame = solitaireGame;
        this.score = score;
        this.time = time;
        this.isClear = isClear;
    }

    @Override
    public void run() {
        // Saving comes first, so the statistics read below are queried after this game's result is
        // stored.
        solitaireGame.db.saveScore(score, time, isClear);

        // Inflated without a parent; it becomes the dialog's content through setView below.
        View view = View.inflate(solitaireGame, R.layout.solitaire_won_lost, null);
        LinearLayout timeBouns_layout = view.findViewById(R.id.time_bouns_layout);
        LinearLayout total_score_layout = view.findViewById(R.id.total_score_layout);

        TextView score_txt = view.findViewById(R.id.score);
        TextView time_txt = view.findViewById(R.id.time);
        TextView timeBouns_txt = view.findViewById(R.id.time_bouns);
        TextView total_score_txt = view.findViewById(R.id.total_score);

        TextView high_score_txt = view.findViewById(R.id.high_score);
        TextView game_played_txt = view.findViewById(R.id.game_played);
        TextView game_won_txt = view.findViewById(R.id.game_won);
        TextView win_percentage_txt = view.findViewById(R.id.win_percentage);

        score_txt.setText(Integer.toString(score));
        time_txt.setText(Integer.toString(time));

        int highScore = solitaireGame.db.highScore();
        int played = solitaireGame.db.played();
        int won = solitaireGame.db.winningCount();

        high_score_txt.setText(Integer.toString(highScore));
        game_played_txt.setText(Integer.toString(played));
        game_won_txt.setText(Integer.toString(won));
        // Truncated percentage, e.g. 3 won of 8 played gives 37.5 and shows 37. With 0 played and
        // 0 won, the float division yields NaN, which casts to 0.
        win_percentage_txt.setText(Integer.toString((int) ((float) won / (float) played * 100)));

        if (isClear) {
            // Integer division gives the time bonus, e.g. a time of 350 gives 2000, and a score of
            // 500 then makes 2500; a time of 0 throws ArithmeticException.
            int totalScore = 700000 / time + score;
            timeBouns_layout.setVisibility(View.VISIBLE);
            total_score_layout.setVisibility(View.VISIBLE);
            timeBouns_txt.setText(Integer.toString(700000 / time));
            total_score_txt.setText(Integer.toString(totalScore));

            // Achievements unlock only when the returned streak equals 5, 50, 100 or 1000 exactly.
            int winStreak = solitaireGame.db.winningStreak(isClear);
            if (isClear) {
                switch (winStreak) {
                    case 5:
                        solitaireGame.playGameManager.unlockAchievements(solitaireGame.getString(R.string.achievement_5_winning_streak));
                        break;
                    case 50:
                        solitaireGame.playGameManager.unlockAchievements(solitaireGame.getString(R.string.achievement_50_winning_streak));
                        break;
                    case 100:
                        solitaireGame.playGameManager.unlockAchievements(solitaireGame.getString(R.string.achievement_100_winning_streak));
                        break;
                    case 1000:
                        solitaireGame.playGameManager.unlockAchievements(solitaireGame.getString(R.string.achievement_1000_winning_streak));
                        break;
                }
            }

            if (isClear) {
                // Each games-won achievement is incremented while won has not passed its target,
                // e.g. a won count of 10 increments all four and one of 11 skips the first.
                if (won <= 10)
                    solitaireGame.playGameManager.incrementAchievements(solitaireGame.getString(R.string.achievement_10_games_won), 1);
                if (won <= 100)
                    solitaireGame.playGameManager.incrementAchievements(solitaireGame.getString(R.string.achievement_100_games_won), 1);
                if (won <= 1000)
                    solitaireGame.playGameManager.incrementAchievements(solitaireGame.getString(R.string.achievement_1000_games_won), 1);
                if (won <= 10000)
                    solitaireGame.playGameManager.incrementAchievements(solitaireGame.getString(R.string.achievement_10000_games_won), 1);
            }
        } else {
            // A loss hides the time bonus and total score rows.
            timeBouns_layout.setVisibility(View.GONE);
            total_score_layout.setVisibility(View.GONE);
        }

        solitaireGame.myDialog = new MyDialog(solitaireGame, solitaireGame.adMob);
        solitaireGame.myDialog.setTitle(isClear ? R.string.solitaire_alert_title_won : R.string.solitaire_alert_title_lost);
        solitaireGame.myDialog.setView(view);
        // Not cancelable, so the dialog closes only through one of the three buttons.
        solitaireGame.myDialog.setCancelable(false);
        solitaireGame.myDialog.setPositiveButton(R.string.solitaire_alert_button_playing_again, new MyDialog.DialogInterface() {
            @Override
            public void OnClickListener(View view) {
                ((SolitaireScreen) solitaireGame.screen).newGame(true);
            }
        });
        solitaireGame.myDialog.setNegativeButton(R.string.solitaire_alert_button_exit, new MyDialog.DialogInterface() {
            @Override
            public void OnClickListener(View view) {
                // Uses the AdMob object's own solitaireGame reference to show the ad or finish.
                AdMob adMob = solitaireGame.adMob;
                InterstitialAd interstitialAd = adMob.mInterstitialAd;
                // Show the interstitial ad if one is loaded, otherwise finish right away
                if (interstitialAd != null) {
                    interstitialAd.show(adMob.solitaireGame);
                } else {
                    adMob.solitaireGame.gameFinish();
                }
            }
        });
        solitaireGame.myDialog.setNeutralButton(R.string.solitaire_alert_button_restart_game, new MyDialog.DialogInterface() {
            @Override
            public void OnClickListener(View view) {
                ((SolitaireScreen) solitaireGame.screen).newGame(false);
            }
        });
        solitaireGame.myDialog.show();
    }
}
