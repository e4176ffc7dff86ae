/*
 * Static store of the game's bitmaps, sounds, vibrator and screen geometry, which the rest of the
 * game reads through plain fields. cardImagesLoad must run before positionSetting, because the
 * layout reads the empty, homecell and cardwad bitmaps and the card height that the loader sets.
 * cardIndex must be set before loading and cardOpenCount before layout, since each call reads its
 * value once. playSound and playVibrator check soundEnabled and vibeEnabled on every call.
 */
package com.zalnetix.Solitaire.Klondike;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.VibrationEffect;

import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.AndroidSound;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;

public abstract class KlondikeAssets {
    public static AndroidVibrator vibrator;
    public static AndroidPixmap[][] card;
    public static AndroidPixmap cardwad;
    public static Rectangle cardwadRectangle;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap empty;
    public static AndroidPixmap hintEmpty;
    public static AndroidPixmap hintCardwad;
    public static AndroidPixmap hintVerso;
    public static AndroidPixmap homecell;
    public static AndroidPixmap hintHomecell;
    public static AndroidPixmap background;
    public static AndroidSound cardAUp;
    public static AndroidSound cardDown;
    public static AndroidSound cardUp;
    public static AndroidSound cardUpError;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap moveCardVerso;
    public static Rectangle[] cardlistRectangle;
    public static Rectangle[] homecellRectangle;
    public static float cardMargin;
    public static float cardWidth;
    public static float cardHeight;
    /**
     * Only compared against 1. Above 1 the landscape layout uses a gap of 25 and a left margin of
     * 160; otherwise it uses 32 and 164.
     */
    public static int cardOpenCount;
    public static Rectangle openRectangle;
    public static float scoreX;
    public static float scoreY;
    public static float timeX;
    public static float timeY;
    /**
     * Vertical step after a face-down card in a column, while cardMargin is the step after a
     * face-up card; Move.intervalResize uses both.
     */
    public static float cardVersoMargin;
    /**
     * Picks the file name prefix from cardImage: 0 gives images/c_ and 1 gives images/card_.
     */
    public static int cardIndex = 0;
    public static Rectangle screenRectangle;
    public static boolean isEasy = false;
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    public static final String[] cardImage = {"images/c_", "images/card_"};
    /**
     * One runnable is shared by every sound, so a new playSound call replaces the pending one
     * instead of queueing another.
     */
    public static final SoundRunnable runnable = new SoundRunnable(0);
    /**
     * Created when the class loads, with the Looper of the loading thread; that thread needs a
     * Looper or the constructor throws.
     */
    public static final Handler soundHandler = new Handler();

    public static void cardImagesLoad(AndroidGraphics graphics) {
        empty = graphics.newPixmap("images/empty.webp", 92, 124, 2);
        hintEmpty = graphics.newPixmap("images/empty.webp", 92, 124, 2);
        // Each hint image is a separate load of the same file, so the filter tints only the hint
        // copy and leaves the plain one unchanged.
        hintEmpty.setLightingColorFilter(-5317);
        cardwad = graphics.newPixmap("images/empty_o.webp", 92, 124, 2);
        hintCardwad = graphics.newPixmap("images/empty_o.webp", 92, 124, 2);
        hintCardwad.setLightingColorFilter(-5317);
        homecell = graphics.newPixmap("images/empty_a.webp", 92, 124, 2);
        hintHomecell = graphics.newPixmap("images/empty_a.webp", 92, 124, 2);
        hintHomecell.setLightingColorFilter(-5317);
        cardVerso = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        moveCardVerso = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        moveCardVerso.setLightingColorFilter(Color.GRAY);
        hintVerso = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        hintVerso.setLightingColorFilter(-5317);
        // Three 4×13 tables, indexed [i][i2] the same way as the file names. The move copies take
        // the Color.GRAY filter and the hint copies take -5317.
        card = new AndroidPixmap[4][13];
        moveCard = new AndroidPixmap[4][13];
        hintCard = new AndroidPixmap[4][13];
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 13; i2++) {
                card[i][i2] = graphics.newPixmap(cardImage[cardIndex] + i + "_" + i2 + ".webp", 92, 124, 2);
                moveCard[i][i2] = graphics.newPixmap(cardImage[cardIndex] + i + "_" + i2 + ".webp", 92, 124, 2);
                moveCard[i][i2].setLightingColorFilter(Color.GRAY);
                hintCard[i][i2] = graphics.newPixmap(cardImage[cardIndex] + i + "_" + i2 + ".webp", 92, 124, 2);
                hintCard[i][i2].setLightingColorFilter(-5317);
            }
        }
        // Card size comes from the decoded empty bitmap, not from the numbers passed to newPixmap;
        // positionSetting and Move both read these values.
        cardWidth = empty.bitmap.getWidth();
        cardHeight = empty.bitmap.getHeight();
    }

    public static void playSound(AndroidSound sound) {
        if (soundEnabled) {
            Handler handler = soundHandler;
            SoundRunnable soundRunnable = runnable;
            // The pending post is dropped before the fields change. Calls made within 16 ms of
            // each other therefore play only the last sound, at a fixed volume of 0.3.
            handler.removeCallbacks(soundRunnable);
            soundRunnable.sound = sound;
            soundRunnable.volume = 0.3f;
            handler.postDelayed(soundRunnable, 16L);
        }
    }

    /**
     * createOneShot rejects milliseconds <= 0. A null vibrator ends in a swallowed
     * NullPointerException, so nothing vibrates.
     */
    public static void playVibrator(long milliseconds) {
        if (vibeEnabled) {
            try {
                vibrator.vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } catch (NullPointerException unused) {
            }
        }
    }

    /**
     * Lays out the columns, home cells, stock and open pile from the frame buffer size. A buffer
     * wider than tall takes the landscape branch, and anything else, square included, takes the
     * portrait one.
     */
    public static void positionSetting(AndroidGraphics graphics) {
        Bitmap bitmap = graphics.frameBuffer;
        screenRectangle = new Rectangle(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        if (bitmap.getWidth() > bitmap.getHeight()) {
            cardVersoMargin = cardHeight / 8.0f;
            cardMargin = cardHeight / 2.3f;
            cardlistRectangle = new Rectangle[7];
            float gap = cardOpenCount > 1 ? 25.0f : 32.0f;
            float left = cardOpenCount > 1 ? 160.0f : 164.0f;
            for (int i = 0; i < 7; i++) {
                if (i > 0) {
                    // Column i starts at left0 + i*(gap + width). With one open card and an empty
                    // bitmap 92 wide, the lefts are 164, 288, 412 and so on. Each column reaches
                    // from 9.4 down to the buffer bottom.
                    left = left + gap + empty.bitmap.getWidth();
                }
                cardlistRectangle[i] = new Rectangle(left, 9.4f, empty.bitmap.getWidth(), bitmap.getHeight() - 9.4f);
            }
            homecellRectangle = new Rectangle[4];
            float top = 25.0f;
            for (int i = 0; i < 4; i++) {
                if (i != 0) {
                    // Home cells stack down the left edge at x = gap, with tops 25, 50 + h and 75
                    // + 2h, where h is the home cell height.
                    top = top + 25.0f + homecell.bitmap.getHeight();
                } else {
                    top = 25.0f;
                }
                homecellRectangle[i] = new Rectangle(gap, top, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
            }
            float cardwadLeft = (bitmap.getWidth() - cardwad.bitmap.getWidth()) - gap;
            cardwadRectangle = new Rectangle(cardwadLeft, 25.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            // The open pile sits one card width plus one gap to the left of the stock.
            openRectangle = new Rectangle(cardwadLeft - (cardwad.bitmap.getWidth() + gap), 25.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            timeX = cardOpenCount > 1 ? 160.0f : 164.0f;
            timeY = bitmap.getHeight() - 8.0f;
            // timeX equals the first column's left, so scoreX lands on the seventh column's right
            // edge: left0 + 6*(gap + width) + width.
            scoreX = (gap + empty.bitmap.getWidth()) * 6.0f + timeX + empty.bitmap.getWidth();
            scoreY = bitmap.getHeight() - 8.0f;
            return;
        }
        cardVersoMargin = cardHeight / 6.0f;
        cardMargin = cardHeight / 2.0f;
        cardlistRectangle = new Rectangle[7];
        // Portrait columns start one card height plus 80 below the top, which leaves room for the
        // home cells, stock and open pile at y 40.
        float height = empty.bitmap.getHeight() + 80.0f;
        float left = 0.0f;
        for (int i = 0; i < 7; i++) {
            if (i != 0) {
                // Column lefts are 9.4 + i*(9.4 + width), for example 9.4, 110.8 and 212.2 for a
                // width of 92.
                left = 9.4f + left + empty.bitmap.getWidth();
            } else {
                left = 9.4f;
            }
            cardlistRectangle[i] = new Rectangle(left, height, empty.bitmap.getWidth(), bitmap.getHeight() - height);
        }
        homecellRectangle = new Rectangle[4];
        // left restarts at 9.4, so the four home cells line up above the first four columns, stepped
        // by the empty card width.
        for (int i = 0; i < 4; i++) {
            if (i != 0) {
                left = 9.4f + left + empty.bitmap.getWidth();
            } else {
                left = 9.4f;
            }
            homecellRectangle[i] = new Rectangle(left, 40.0f, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
        }
        float cardwadLeft = (bitmap.getWidth() - cardwad.bitmap.getWidth()) - 9.4f;
        cardwadRectangle = new Rectangle(cardwadLeft, 40.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
        openRectangle = new Rectangle(cardwadLeft - (cardwad.bitmap.getWidth() + 9.4f), 40.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
        timeX = 9.4f;
        // Time and score share y 31, and the score's x is 9.4 in from the right edge.
        timeY = 31.0f;
        scoreX = bitmap.getWidth() - 9.4f;
        scoreY = 31.0f;
    }
}
