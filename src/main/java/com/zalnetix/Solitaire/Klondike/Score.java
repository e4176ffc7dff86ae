/*
 * Holds a game's score and play time together with their text labels and the screen positions used
 * to draw them. classId picks the layout: 0 reads positions from KlondikeAssets, and any other
 * value reads them from KlondikeDoubleAssets. Each method rebuilds the score label and measures it
 * with paint, so paint must be assigned before the first call.
 */
package com.zalnetix.Solitaire.Klondike;

import android.graphics.Paint;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;

public final class Score {
    /**
     * scoreX is the left edge of the score label, placed so that the label's right edge falls on
     * the asset's scoreX.
     */
    public float scoreX, scoreY;
    public float timeX, timeY;
    public String scoreString, timeString;
    public int playTime, score;
    public Paint paint;
    public float tickTime;
    public float tick;
    /**
     * Chooses the asset class that supplies positions: 0 for KlondikeAssets, any other value for
     * KlondikeDoubleAssets.
     */
    public final int classId;

    public Score(final int classId) {
        this.classId = classId;
    }

    /**
     * Sets both counters to the given values, then rebuilds both labels and all four coordinates.
     */
    public final void initialize(final int playTime, final int score) {
        switch (this.classId) {
            default: {
                this.playTime = playTime;
                this.score = score;
                this.timeString = "Time:" + playTime;
                this.scoreString = "Score:" + score;
                // Right-aligns the label. For example, with an asset scoreX of 700 and a text
                // width of 120, the label starts at 580, and each added digit pushes it further
                // left.
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeDoubleAssets.scoreY;
                this.timeX = KlondikeDoubleAssets.timeX;
                this.timeY = KlondikeDoubleAssets.timeY;
                break;
            }
            case 0: {
                this.playTime = playTime;
                this.score = score;
                this.timeString = "Time:" + playTime;
                this.scoreString = "Score:" + score;
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeAssets.scoreY;
                this.timeX = KlondikeAssets.timeX;
                this.timeY = KlondikeAssets.timeY;
                break;
            }
        }
    }

    /**
     * Works like initialize(int, int) with both values at zero, giving the labels "Time:0" and
     * "Score:0".
     */
    public final void initialize() {
        switch (this.classId) {
            default: {
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeDoubleAssets.scoreY;
                this.timeX = KlondikeDoubleAssets.timeX;
                this.timeY = KlondikeDoubleAssets.timeY;
                break;
            }
            case 0: {
                this.playTime = 0;
                this.score = 0;
                this.timeString = "Time:" + this.playTime;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                this.scoreY = KlondikeAssets.scoreY;
                this.timeX = KlondikeAssets.timeX;
                this.timeY = KlondikeAssets.timeY;
                break;
            }
        }
    }

    /**
     * Adds n, which may be negative, to the score. Only the score label and its x are rebuilt; the
     * time label and both y values keep their last values.
     */
    public final void plusScore(final int n) {
        switch (this.classId) {
            default: {
                this.score += n;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeDoubleAssets.scoreX - this.paint.measureText(this.scoreString);
                break;
            }
            case 0: {
                this.score += n;
                this.scoreString = "Score:" + this.score;
                this.scoreX = KlondikeAssets.scoreX - this.paint.measureText(this.scoreString);
                break;
            }
        }
    }
}
