/*
 * Plain holder pairing a date string with an integer score.
 */
package com.zalnetix.Solitaire.Klondike;

public final class Highscore {
    public String date;
    public int score;
}
