/*
 * Keeps the score and play time together with their label strings, paint and drawing anchors. The
 * score label is right-aligned by subtracting its measured width from SolitaireAssets.scoreX.
 * Positions are read from SolitaireAssets when initialize runs, so a later change to the layout
 * needs another initialize call.
 */
package com.zalnetix.Solitaire;

import android.graphics.Color;
import android.graphics.Paint;

public class Score {

    public String scoreString;
    public String timeString;

    public int playTime;
    public int score;

    public Paint paint;

    public float scoreX, scoreY;
    public float timeX, timeY;

    public float tickTime = 0;
    public float tick = 1;

    public Score() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        initialize();
    }

    public void initialize() {
        playTime = 0;
        score = 0;

        timeString = "Time:" + playTime;
        scoreString = "Score:" + score;

        // Right-alignment: with scoreX at 700 and a measured label width of 120, the text starts
        // at 580.
        scoreX = SolitaireAssets.scoreX - paint.measureText(scoreString);
        scoreY = SolitaireAssets.scoreY;

        timeX = SolitaireAssets.timeX;
        timeY = SolitaireAssets.timeY;
    }

    /**
     * Restores a saved time and score while using the same label and position rules as a fresh
     * start.
     */
    public void initialize(int time, int score) {
        playTime = time;
        this.score = score;

        timeString = "Time:" + playTime;
        scoreString = "Score:" + this.score;

        scoreX = SolitaireAssets.scoreX - paint.measureText(scoreString);
        scoreY = SolitaireAssets.scoreY;

        timeX = SolitaireAssets.timeX;
        timeY = SolitaireAssets.timeY;
    }

    public void plusScore(int score) {

        this.score += score;

        // Score is clamped at zero: a score of 5 plus -10 becomes 0.
        if(this.score < 0) this.score = 0;

        scoreString = "Score:" + this.score;
        // Re-measured because the label width changes with the number of digits.
        scoreX = SolitaireAssets.scoreX - paint.measureText(scoreString);
    }
}
