/*
 * Holds one high-score record: a date string and a score.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

public final class Highscore {
    public String date;
    public int score;

    public Highscore() {
    }
}
