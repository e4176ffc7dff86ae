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

/**
 * Static state shared by the screens. cardImagesLoad must run before positionSetting, because
 * positionSetting reads cardHeight and the empty, homecell and cardwad bitmaps.
 */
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
    public static int cardOpenCount;
    public static Rectangle openRectangle;
    public static float scoreX;
    public static float scoreY;
    public static float timeX;
    public static float timeY;
    public static float cardVersoMargin;
    /**
     * Index into cardImage, so only 0 or 1 is valid. A change takes effect at the next
     * cardImagesLoad.
     */
    public static int cardIndex = 0;
    public static Rectangle screenRectangle;
    public static boolean isEasy = false;
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;
    /**
     * Card files are named prefix + i + "_" + i2 + ".webp". For example, cardIndex 0, i 2 and i2
     * 11 give "images/c_2_11.webp".
     */
    public static final String[] cardImage = {"images/c_", "images/card_"};
    public static final SoundRunnable runnable = new SoundRunnable(0);
    public static final Handler soundHandler = new Handler();

    public static void cardImagesLoad(AndroidGraphics graphics) {
        // Each tinted copy is loaded as its own instance, so setting its filter does not touch the
        // plain pixmap.
        empty = graphics.newPixmap("images/empty.webp", 92, 124, 2);
        AndroidPixmap newPixmap = graphics.newPixmap("images/empty.webp", 92, 124, 2);
        hintEmpty = newPixmap;
        newPixmap.setLightingColorFilter(-5317);
        cardwad = graphics.newPixmap("images/empty_o.webp", 92, 124, 2);
        AndroidPixmap newPixmap2 = graphics.newPixmap("images/empty_o.webp", 92, 124, 2);
        hintCardwad = newPixmap2;
        newPixmap2.setLightingColorFilter(-5317);
        homecell = graphics.newPixmap("images/empty_a.webp", 92, 124, 2);
        AndroidPixmap newPixmap3 = graphics.newPixmap("images/empty_a.webp", 92, 124, 2);
        hintHomecell = newPixmap3;
        newPixmap3.setLightingColorFilter(-5317);
        cardVerso = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        AndroidPixmap newPixmap4 = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        moveCardVerso = newPixmap4;
        newPixmap4.setLightingColorFilter(Color.GRAY);
        AndroidPixmap newPixmap5 = graphics.newPixmap("images/card_0.webp", 92, 124, 2);
        hintVerso = newPixmap5;
        newPixmap5.setLightingColorFilter(-5317);
        // Three 4×13 tables, indexed [i][i2] the same way as the file names. The move copies take
        // the Color.GRAY filter and the hint copies take -5317.
        card = new AndroidPixmap[4][13];
        moveCard = new AndroidPixmap[4][13];
        hintCard = new AndroidPixmap[4][13];
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 13; i2++) {
                AndroidPixmap[] androidPixmapArr = card[i];
                StringBuilder sb = new StringBuilder();
                int i3 = cardIndex;
                String[] strArr = cardImage;
                sb.append(strArr[i3]);
                sb.append(i);
                sb.append("_");
                sb.append(i2);
                sb.append(".webp");
                androidPixmapArr[i2] = graphics.newPixmap(sb.toString(), 92, 124, 2);
                AndroidPixmap[] androidPixmapArr2 = moveCard[i];
                StringBuilder sb2 = new StringBuilder();
                sb2.append(strArr[cardIndex]);
                sb2.append(i);
                sb2.append("_");
                sb2.append(i2);
                sb2.append(".webp");
                androidPixmapArr2[i2] = graphics.newPixmap(sb2.toString(), 92, 124, 2);
                moveCard[i][i2].setLightingColorFilter(Color.GRAY);
                AndroidPixmap[] androidPixmapArr3 = hintCard[i];
                StringBuilder sb3 = new StringBuilder();
                sb3.append(strArr[cardIndex]);
                sb3.append(i);
                sb3.append("_");
                sb3.append(i2);
                sb3.append(".webp");
                androidPixmapArr3[i2] = graphics.newPixmap(sb3.toString(), 92, 124, 2);
                hintCard[i][i2].setLightingColorFilter(-5317);
            }
        }
        // Taken from the loaded bitmap. positionSetting and Move use these sizes.
        cardWidth = empty.bitmap.getWidth();
        cardHeight = empty.bitmap.getHeight();
    }

    /**
     * The shared runnable is removed before it is re-posted. Calls within 16 ms replace one
     * another, so only the last sound plays, at volume 0.3.
     */
    public static void playSound(AndroidSound sound) {
        if (soundEnabled) {
            Handler handler = soundHandler;
            SoundRunnable soundRunnable = runnable;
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

    public static void positionSetting(AndroidGraphics graphics) {
        // The size of this bitmap defines screenRectangle and every position below.
        Bitmap bitmap = graphics.frameBuffer;
        screenRectangle = new Rectangle(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        // Landscape only when strictly wider than tall. A square bitmap takes the portrait layout.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            float f = cardHeight;
            cardVersoMargin = f / 8.0f;
            cardMargin = f / 2.3f;
            cardlistRectangle = new Rectangle[7];
            int i = cardOpenCount;
            // With cardOpenCount > 1 the gap narrows to 25 and the columns start at 160 instead of
            // 164. Column k's left edge is start + k*(gap + width); with width 92, column 6 sits
            // at 160 + 6*117 = 862.
            float f2 = i > 1 ? 25.0f : 32.0f;
            float f3 = i > 1 ? 160.0f : 164.0f;
            for (int i2 = 0; i2 < 7; i2++) {
                if (i2 > 0) {
                    f3 = f3 + f2 + empty.bitmap.getWidth();
                }
                cardlistRectangle[i2] = new Rectangle(f3, 9.4f, empty.bitmap.getWidth(), bitmap.getHeight() - 9.4f);
            }
            homecellRectangle = new Rectangle[4];
            // Home cells are stacked down the left edge at x = gap, 25 px apart.
            float top = 25.0f;
            for (int i3 = 0; i3 < 4; i3++) {
                if (i3 != 0) {
                    top = top + 25.0f + homecell.bitmap.getHeight();
                } else {
                    top = 25.0f;
                }
                homecellRectangle[i3] = new Rectangle(f2, top, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
            }
            // The stock hugs the right edge, one gap in. The open pile sits one card width plus
            // one gap to its left.
            float width2 = (bitmap.getWidth() - cardwad.bitmap.getWidth()) - f2;
            cardwadRectangle = new Rectangle(width2, 25.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            openRectangle = new Rectangle(width2 - (cardwad.bitmap.getWidth() + f2), 25.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            timeX = cardOpenCount > 1 ? 160.0f : 164.0f;
            timeY = bitmap.getHeight() - 8.0f;
            // Lands on the right edge of the seventh column. For example, 160 + 6*(25 + 92) + 92 =
            // 954.
            scoreX = (f2 + empty.bitmap.getWidth()) * 6.0f + timeX + empty.bitmap.getWidth();
            scoreY = bitmap.getHeight() - 8.0f;
            return;
        }
        float f4 = cardHeight;
        // Portrait fans the cards wider than landscape. For cardHeight 124 the margins are about
        // 20.7 and 62, against 15.5 and 53.9 in landscape.
        cardVersoMargin = f4 / 6.0f;
        cardMargin = f4 / 2.0f;
        cardlistRectangle = new Rectangle[7];
        // Columns start 80 px below one card height, leaving room for the top row.
        float height = empty.bitmap.getHeight() + 80.0f;
        float f5 = 0.0f;
        for (int i4 = 0; i4 < 7; i4++) {
            if (i4 != 0) {
                f5 = 9.4f + f5 + empty.bitmap.getWidth();
            } else {
                f5 = 9.4f;
            }
            cardlistRectangle[i4] = new Rectangle(f5, height, empty.bitmap.getWidth(), bitmap.getHeight() - height);
        }
        homecellRectangle = new Rectangle[4];
        // f5 restarts at 9.4, so the four home cells line up above the first four columns, stepped
        // by the empty card width.
        for (int i5 = 0; i5 < 4; i5++) {
            if (i5 != 0) {
                f5 = 9.4f + f5 + empty.bitmap.getWidth();
            } else {
                f5 = 9.4f;
            }
            homecellRectangle[i5] = new Rectangle(f5, 40.0f, homecell.bitmap.getWidth(), homecell.bitmap.getHeight());
        }
        float width3 = (bitmap.getWidth() - cardwad.bitmap.getWidth()) - 9.4f;
        cardwadRectangle = new Rectangle(width3, 40.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
        openRectangle = new Rectangle(width3 - (cardwad.bitmap.getWidth() + 9.4f), 40.0f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
        timeX = 9.4f;
        timeY = 31.0f;
        scoreX = bitmap.getWidth() - 9.4f;
        scoreY = 31.0f;
    }
}
