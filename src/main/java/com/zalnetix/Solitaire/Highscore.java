/*
 * Plain value pairing a score with its date string.
 */
package com.zalnetix.Solitaire;

public class Highscore {
    public int score;
    public String date;

    public Highscore(int score, String date) {
        this.score = score;
        this.date = date;
    }
}
