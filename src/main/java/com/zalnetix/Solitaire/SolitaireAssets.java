/*
 * A static store for card images, sounds, the vibrator, screen geometry and the sound and
 * vibration switches. positionSetting computes the seven column rectangles, four home cells, the
 * draw pile and open-card spot, card margins and score/time anchors, with separate rules for
 * portrait (width ≤ height) and landscape. playSound delays each sound briefly through a Handler
 * so that bursts collapse into one; playVibrator vibrates through the platform API that matches
 * the device version.
 */
package com.zalnetix.Solitaire;

import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;

import com.galvira.myframework.Graphics;
import com.galvira.myframework.Pixmap;
import com.galvira.myframework.Vibrator;
import com.galvira.myframework.imp.AndroidSound;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;

public class SolitaireAssets {

    public static Pixmap background;
    public static Pixmap empty;
    public static Pixmap[][] card;
    public static Pixmap cardVerso;
    public static Pixmap cardwad;
    public static Pixmap homecell;

    public static Pixmap[][] moveCard;
    public static Pixmap moveCardVerso;

    public static AndroidSound cardUp;
    public static AndroidSound cardAUp;
    public static AndroidSound cardDown;
    public static AndroidSound cardUpError;
    public static Vibrator vibrator;

    public static float cardWidth;
    public static float cardHeight;
    public static float cardMargin;
    public static float cardVersoMargin;

    public static Rectangle screenRectangle;

    public static Rectangle openRectangle;
    public static Rectangle cardwadRectangle;
    public static Rectangle[] homecellRectangle;
    public static Rectangle[] cardlistRectangle;

    /**
     * Read only by the landscape layout, where it changes column spacing and left offsets.
     */
    public static int cardOpenCount;

    public static float scoreX;
    public static float scoreY;
    public static float timeX;
    public static float timeY;

    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;

    /**
     * A single runnable is reused for every sound, so a newer request overwrites the pending one.
     */
    public static SoundRunnable runnable = new SoundRunnable();
    /**
     * The no-argument Handler binds to the thread that first loads this class, which must have a
     * Looper.
     */
    public static Handler soundHandler = new Handler();

    /**
     * Cancels any pending sound and reposts 16 ms later, so calls within that window play only the
     * last sound at its volume.
     */
    public static void playSound(AndroidSound whichSound, float volume) {

        if(SolitaireAssets.soundEnabled) {
            soundHandler.removeCallbacks(runnable);
            runnable.sound = whichSound;
            runnable.volume = volume;
            soundHandler.postDelayed(runnable, 16);
        }
    }

    /**
     * The vibrator must be an AndroidVibrator. A NullPointerException during the call is
     * swallowed, so the call then does nothing.
     */
    public static void playVibrator(final long milliseconds) {
        if(SolitaireAssets.vibeEnabled) {
            AndroidVibrator androidVibrator = (AndroidVibrator) vibrator;
            try {
                // API 26 and later use a one-shot VibrationEffect at default amplitude; older
                // versions use the duration-only call.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    androidVibrator.vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    androidVibrator.vibrator.vibrate(milliseconds);
                }
            } catch (NullPointerException ignored) {}
        }
    }

    /**
     * Requires the empty, homecell and cardwad pixmaps and cardHeight to be set first; every
     * geometry field is rebuilt on each call.
     */
    public static void positionSetting(Graphics g) {

        // 세로
        if(g.getWidth() <= g.getHeight()) {
            // Portrait margins: with a card height of 180, face-down cards step by 30 and face-up
            // cards by 90.
            cardVersoMargin = cardHeight / 6.0f;
            cardMargin = cardHeight / 2.0f;

            cardlistRectangle = new Rectangle[7];

            float startY = empty.getHeight() + 80.0f;
            float gapX = 9.4f;

            // Columns sit 9.4 apart. With a column width of 90, their x positions are 9.4, 108.8,
            // 208.2 and so on.
            for(int i = 0; i < cardlistRectangle.length; i++) {

                if(i == 0) gapX = 9.4f;
                else gapX = gapX + 9.4f + empty.getWidth();

                // Each column runs from startY down to the bottom of the screen.
                cardlistRectangle[i] = new Rectangle(gapX, startY, empty.getWidth(), g.getHeight() - startY);
            }

            homecellRectangle = new Rectangle[4];

            startY = 40.0f;

            // Home cells use the same x steps as the first four columns, placed in a row at y =
            // 40.
            for(int i = 0; i < homecellRectangle.length; i++) {

                if(i == 0) gapX = 9.4f;
                else gapX = gapX + 9.4f + empty.getWidth();

                homecellRectangle[i] = new Rectangle(gapX, startY, homecell.getWidth(), homecell.getHeight());
            }

            // The draw pile is right-aligned with a 9.4 gap, and the open-card spot sits one pile
            // width plus 9.4 to its left.
            gapX = g.getWidth() - cardwad.getWidth() - 9.4f;

            cardwadRectangle = new Rectangle(gapX, startY, cardwad.getWidth(), cardwad.getHeight());
            gapX -= cardwad.getWidth() + 9.4f;
            openRectangle = new Rectangle(gapX, startY, cardwad.getWidth(), cardwad.getHeight());

            timeX = 9.4f;
            timeY = 31.0f;
            // scoreX is a right-edge anchor; Score subtracts the label width from it.
            scoreX = g.getWidth() - 9.4f;
            scoreY = 31.0f;
        }
        else {
            //가로
            cardVersoMargin = cardHeight / 8.0f;
            cardMargin = cardHeight / 2.3f;

            cardlistRectangle = new Rectangle[7];

            float startX = 164f;
            float gapX = startX;
            // gapY serves both as the horizontal gap between columns and as the x position of the
            // home cells. Three-card draw narrows the gap and the left offset.
            float gapY = cardOpenCount > 1 ? 25f : 32f;
            float cellY = 25f;

            if(cardOpenCount > 1) startX = 160f;

            for(int i = 0; i < cardlistRectangle.length; i++) {

                if(i == 0) gapX = startX;
                else gapX = gapX + gapY + empty.getWidth();

                // Landscape columns start 9.4 from the top and have a height of the screen minus
                // 9.4.
                cardlistRectangle[i] = new Rectangle(gapX, 9.4f, empty.getWidth(), g.getHeight() - 9.4f);
            }

            homecellRectangle = new Rectangle[4];

            for(int i = 0; i < homecellRectangle.length; i++) {

                // Home cells stack vertically down the left side, 25 apart.
                if(i == 0) cellY = 25f;
                else cellY = cellY + 25f + homecell.getHeight();

                homecellRectangle[i] = new Rectangle(gapY, cellY, homecell.getWidth(), homecell.getHeight());
            }

            gapX = g.getWidth() - cardwad.getWidth() - gapY;

            cardwadRectangle = new Rectangle(gapX, 25f, cardwad.getWidth(), cardwad.getHeight());
            gapX -= cardwad.getWidth() + gapY;
            openRectangle = new Rectangle(gapX, 25f, cardwad.getWidth(), cardwad.getHeight());

            if(cardOpenCount > 1) timeX = 160f;
            else timeX = 164f;
            timeY = g.getHeight() - 8.0f;
            // Places the score anchor at the right edge of the seventh column. With a width of 90,
            // a gap of 32 and timeX at 164, that is 164 + 6 × 122 + 90 = 986.
            scoreX = timeX + ((empty.getWidth() + gapY) * 6.0f) + empty.getWidth();
            scoreY = g.getHeight() - 8.0f;
        }

        // Move compares pile bottoms against this rectangle's bottom to detect overflow.
        screenRectangle = new Rectangle(0, 0, g.getWidth(), g.getHeight());
    }
}
