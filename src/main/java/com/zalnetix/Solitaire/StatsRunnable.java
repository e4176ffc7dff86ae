/*
 * Builds and shows a statistics dialog from the game's score database when run. run inflates the
 * statistics layout and fills a list with the five highest scores through HighscoreAdapter. It
 * then sets the played, won, win percentage and streak fields, stores a new MyDialog in
 * solitaireGame.myDialog and shows it. If either of its two queries fails, run shows an empty list
 * or a zero streak and still opens the dialog.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StatsRunnable implements Runnable {

    /**
     * Supplies the context for inflation and the dialog, the db helpers, and the myDialog slot
     * that run overwrites.
     */
    public SolitaireGame solitaireGame;

    public StatsRunnable(SolitaireGame solitaireGame) {
        this.solitaireGame = solitaireGame;
    }

    @Override
    public void run() {
        View statistics = View.inflate(solitaireGame, R.layout.solitaire_statistics, null);
        ListView scoreList = statistics.findViewById(R.id.score_list);
        TextView gamePlayed = statistics.findViewById(R.id.game_played);
        TextView gameWon = statistics.findViewById(R.id.game_won);
        TextView winPercentage = statistics.findViewById(R.id.win_percentage);
        TextView winningStreak = statistics.findViewById(R.id.winning_streak);
        TextView losingStreak = statistics.findViewById(R.id.losing_streak);
        TextView currentStreak = statistics.findViewById(R.id.current_streak);

        // Top 5 scores; an empty list if the query fails
        ArrayList<Highscore> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The limit is passed as a bound string argument, and rows come highest score first,
            // so the adapter shows them in ranked order.
            cursor = solitaireGame.db.readable.rawQuery("SELECT SCORE, DATE FROM SCORE ORDER BY SCORE DESC LIMIT ?",
                    new String[]{Integer.toString(5)});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int score = cursor.getInt(0);
                    String date = cursor.getString(1);
                    items.add(new Highscore(score, date));
                }
            }
        } catch (Exception e) {
            // Drops any rows read before the failure, so a partial list is not shown.
            items = new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        HighscoreAdapter listItemAdapter = new HighscoreAdapter(solitaireGame, R.layout.solitaire_score_list, items);
        scoreList.setAdapter(listItemAdapter);

        int played = solitaireGame.db.played();
        int winning = solitaireGame.db.winningCount();
        gamePlayed.setText(Integer.toString(played));
        gameWon.setText(Integer.toString(winning));
        // Float division before the cast keeps the fraction: 3 wins of 8 played gives 0.375 * 100
        // = 37.5, shown as 37 because the cast truncates. With no games played, 0/0 is NaN, which
        // the int cast turns into 0.
        winPercentage.setText(Integer.toString((int) (((float) winning / (float) played) * 100)));
        winningStreak.setText(Integer.toString(solitaireGame.db.winningStreak(true)));
        losingStreak.setText(Integer.toString(solitaireGame.db.winningStreak(false)));

        // Current streak: positive while the latest games were won, negative while they were lost
        int streak;
        Cursor streakCursor = null;
        try {
            // Rows come highest NO first, so the loop starts at the highest-numbered game and
            // walks backwards.
            streakCursor = solitaireGame.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE ORDER BY NO DESC", null);
            streak = 0;
            if (streakCursor.getCount() > 0) {
                // last starts at -1, so the first row always counts; after that the loop stops at
                // the first row whose value differs from the row before it. Values 1, 1, 0 give
                // +1, +1 and then stop, for a streak of 2; values 0, 0, 1 give -2.
                for (int last = -1; streakCursor.moveToNext() && (last <= -1 || last == streakCursor.getInt(0));
                        last = streakCursor.getInt(0)) {
                    // A positive value counts as a win; zero or a negative value counts as a loss.
                    if (streakCursor.getInt(0) > 0) {
                        streak++;
                    } else {
                        streak--;
                    }
                }
            }
        } catch (Exception e) {
            streak = 0;
        } finally {
            if (streakCursor != null) {
                streakCursor.close();
            }
        }
        currentStreak.setText(Integer.toString(streak));

        solitaireGame.myDialog = new MyDialog(solitaireGame, solitaireGame.adMob);
        solitaireGame.myDialog.setTitle(R.string.stats);
        solitaireGame.myDialog.setView(statistics);
        solitaireGame.myDialog.setCancelable(false);
        solitaireGame.myDialog.setPositiveButton(R.string.solitaire_alert_button_reset,
                new MyDialog.DialogInterface() {

                    @Override
                    public void OnClickListener(View view) {
                        try {
                            // Removes every row of SCORE, the table both queries above read, and
                            // ignores any failure.
                            solitaireGame.db.writable.execSQL("DELETE FROM SCORE");
                        } catch (Exception e) {
                        }
                    }
                });
        solitaireGame.myDialog.setNegativeButton(R.string.solitaire_alert_button_close, null);
        solitaireGame.myDialog.show();
    }

    /**
     * Binds each Highscore to a row of the given layout, writing its score and date into the row's
     * score and date TextViews.
     */
    public class HighscoreAdapter extends ArrayAdapter<Highscore> {
        public final Context context;
        public final int layout;
        public final List<Highscore> items;

        public HighscoreAdapter(Context context, int textViewResourceId, List<Highscore> items) {
            super(context, textViewResourceId, items);
            this.context = context;
            this.layout = textViewResourceId;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Reuses a recycled row when the ListView passes one; otherwise it inflates a new row
            // without a parent.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(layout, null);
            }
            Highscore item = items.get(position);
            if (item != null) {
                TextView score = v.findViewById(R.id.score);
                TextView date = v.findViewById(R.id.date);

                try {
                    // The separate null checks let a row layout that lacks one of the TextViews
                    // still show the other field.
                    if (score != null) {
                        score.setText(Integer.toString(item.score));
                    }
                    if (date != null) {
                        date.setText(item.date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return v;
        }
    }

}
