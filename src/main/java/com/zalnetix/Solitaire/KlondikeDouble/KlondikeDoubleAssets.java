/*
 * Holds the shared static state for the two-deck Klondike screen: card and slot pixmaps, layout
 * rectangles, text positions, and the sound and vibration switches. cardImagesLoad must run first,
 * because it fills the pixmaps and measures cardWidth and cardHeight. positionSetting then reads
 * those bitmaps and cardHeight to build every layout rectangle for the current frame buffer
 * orientation. Move and the screens read these fields directly, and playSound and playVibrator do
 * nothing unless soundEnabled or vibeEnabled is set.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.VibrationEffect;

import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.AndroidSound;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Klondike.SoundRunnable;

public abstract class KlondikeDoubleAssets {

    /**
     * Image path prefixes, chosen by cardIndex, which must stay 0 or 1; the chosen prefix is
     * joined as prefix + suit + "_" + rank + ".webp".
     */
    public static final String[] cardImage = {"images/c_", "images/card_"};
    public static int cardIndex = 0;

    /**
     * One runnable is reused for every sound, so a newer playSound call overwrites its sound
     * before it runs.
     */
    public static final SoundRunnable runnable = new SoundRunnable(1);

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * loads this class.
     */
    public static final Handler soundHandler = new Handler();

    public static boolean isEasy = false;
    public static boolean soundEnabled = true;
    public static boolean vibeEnabled = true;

    public static float cardWidth;
    public static float cardHeight;
    public static float scoreX, scoreY, timeX, timeY;
    /**
     * Vertical offsets between stacked cards: cardVersoMargin below a face-down card and
     * cardMargin below a face-up one, both set by positionSetting from cardHeight.
     */
    public static float cardMargin, cardVersoMargin;
    public static int cardOpenCount;

    public static Rectangle screenRectangle;
    public static Rectangle cardwadRectangle;
    public static Rectangle openRectangle;
    public static Rectangle[] cardlistRectangle;    // 열 카드
    public static Rectangle[] homecellRectangle;    // 홈셀

    public static AndroidSound cardAUp;
    public static AndroidSound cardUp;
    public static AndroidSound cardUpError;
    public static AndroidSound cardDown;

    public static AndroidVibrator vibrator;

    /**
     * Indexed [suit][rank], 4 by 13; moveCard holds gray-filtered copies and hintCard tinted
     * copies of the same faces.
     */
    public static AndroidPixmap[][] card;
    public static AndroidPixmap[][] moveCard;
    public static AndroidPixmap[][] hintCard;
    public static AndroidPixmap cardVerso;
    public static AndroidPixmap cardwad;
    public static AndroidPixmap homecell;
    public static AndroidPixmap empty;
    public static AndroidPixmap moveCardVerso;
    public static AndroidPixmap hintCardwad;
    public static AndroidPixmap hintVerso;
    public static AndroidPixmap hintHomecell;
    public static AndroidPixmap hintEmpty;
    public static AndroidPixmap background;

    public static void cardImagesLoad(AndroidGraphics graphics) {
        // Each slot image is loaded twice, so the hint copy is a separate pixmap whose lighting
        // filter is set apart from the normal one.
        empty = graphics.newPixmap("images/empty.webp", 78, 105, 2);
        hintEmpty = graphics.newPixmap("images/empty.webp", 78, 105, 2);
        hintEmpty.setLightingColorFilter(-5317);
        cardwad = graphics.newPixmap("images/empty_o.webp", 78, 105, 2);
        hintCardwad = graphics.newPixmap("images/empty_o.webp", 78, 105, 2);
        hintCardwad.setLightingColorFilter(-5317);
        homecell = graphics.newPixmap("images/empty_a.webp", 78, 105, 2);
        hintHomecell = graphics.newPixmap("images/empty_a.webp", 78, 105, 2);
        hintHomecell.setLightingColorFilter(-5317);

        cardVerso = graphics.newPixmap("images/card_0.webp", 78,105, 2);
        moveCardVerso = graphics.newPixmap("images/card_0.webp", 78,105, 2);
        // The gray filter marks backs being dragged; the hint copies use the same filter constant
        // as the slot hints.
        moveCardVerso.setLightingColorFilter(Color.GRAY);
        hintVerso = graphics.newPixmap("images/card_0.webp", 78,105, 2);
        hintVerso.setLightingColorFilter(-5317);
        // 모양(4) x 숫자(13) 별 카드 이미지
        card = new AndroidPixmap[4][13];
        moveCard = new AndroidPixmap[4][13];
        hintCard = new AndroidPixmap[4][13];
        for(int suit = 0; suit < 4; suit++)
        {
            for(int rank = 0; rank < 13; rank++)
            {
                // Suit 0..3 and rank 0..12 go straight into the file name; for example, suit 2 and
                // rank 11 with cardIndex 0 load images/c_2_11.webp.
                card[suit][rank] = graphics.newPixmap(cardImage[cardIndex] + suit + "_" + rank + ".webp", 78, 105, 2);
                moveCard[suit][rank] = graphics.newPixmap(cardImage[cardIndex] + suit + "_" + rank + ".webp", 78, 105, 2);
                moveCard[suit][rank].setLightingColorFilter(Color.GRAY);
                hintCard[suit][rank] = graphics.newPixmap(cardImage[cardIndex] + suit + "_" + rank + ".webp", 78, 105, 2);
                hintCard[suit][rank].setLightingColorFilter(-5317);
            }
        }

        // Card size is measured from the loaded empty-slot bitmap, and positionSetting and
        // Move.intervalResize lay cards out with these values.
        cardWidth = empty.bitmap.getWidth();
        cardHeight = empty.bitmap.getHeight();
    }

    public static void playSound(AndroidSound sound) {
        if (soundEnabled) {
            // Removing the pending post first makes sounds requested within 16 ms of each other
            // collapse into the last one.
            soundHandler.removeCallbacks(runnable);
            runnable.sound = sound;
            runnable.volume = 0.3f;
            soundHandler.postDelayed(runnable, 16);
        }
    }

    /**
     * Duration is in milliseconds, at the platform default amplitude. An unset vibrator is
     * skipped through the NullPointerException catch.
     */
    public static void playVibrator(long time) {
        if (vibeEnabled) {
            try {
                vibrator.vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
            } catch (NullPointerException ignored) { }
        }
    }

    /**
     * Builds all layout rectangles for the current frame buffer; it needs cardImagesLoad first
     * because it reads the homecell, empty and cardwad bitmaps and cardHeight.
     */
    public static void positionSetting(AndroidGraphics gameGraphic) {
        Bitmap backgroundBitmap = gameGraphic.frameBuffer;
        screenRectangle = new Rectangle(0.0f, 0.0f,
                backgroundBitmap.getWidth(),
                backgroundBitmap.getHeight());

        // A frame buffer wider than it is tall selects the landscape layout: home cells on the
        // left, tableau in the middle, and stock and open pile at the top right.
        if (backgroundBitmap.getWidth() > backgroundBitmap.getHeight()) {
            cardVersoMargin = cardHeight / 7;
            cardMargin = cardHeight / 2.3f;

            homecellRectangle = new Rectangle[8];  // 홈셀 8개, 4개씩 두 줄
            float left = 14.5f, top = 10f;
            // Top resets to 40 at i 0 and 4 and grows by height plus 40 otherwise, while left
            // moves only at i 4, so the cells form two columns of four; with cell height h, cell 1
            // sits at top 80 + h.
            for (int i = 0; i < 8; i++) {
                if (i == 4) {
                    left += (14.5f + homecell.bitmap.getWidth());
                }
                if (i != 0 && i != 4) {
                    top += 40f + homecell.bitmap.getHeight();
                }
                else top = 40f;
                homecellRectangle[i] = new Rectangle(
                        left,
                        top,
                        homecell.bitmap.getWidth(),
                        homecell.bitmap.getHeight());
            }

            cardlistRectangle = new Rectangle[9];
            // Starts one column step past the second home-cell column, so tableau column 0 sits
            // 14.5 to its right; each column runs from y 10 to the screen bottom.
            left += (empty.bitmap.getWidth() + 14.5f);
            for (int i = 0; i < 9; i++) {
                if (i != 0) {
                    left += (14.5f + empty.bitmap.getWidth());
                }
                cardlistRectangle[i] = new Rectangle(
                        left,
                        10f,
                        empty.bitmap.getWidth(),
                        backgroundBitmap.getHeight() - 10f);
            }

            // The stock is pinned 14.5 from the right edge, and the open pile sits one card width
            // plus 14.5 to its left.
            left = backgroundBitmap.getWidth() - cardwad.bitmap.getWidth() - 14.5f;
            cardwadRectangle = new Rectangle(
                    left,
                    10f,
                    cardwad.bitmap.getWidth(),
                    cardwad.bitmap.getHeight());

            left = left - (cardwad.bitmap.getWidth() + 14.5f);
            openRectangle = new Rectangle(left, 10f, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());
            timeX = 160f;
            timeY = backgroundBitmap.getHeight() - 8f;
            // Score text sits seven card widths and six 14.5 gaps to the right of timeX.
            scoreX = timeX + empty.bitmap.getWidth() * 6 + (14.5f * 6) + empty.bitmap.getWidth();
            scoreY = backgroundBitmap.getHeight() - 8f;
        }
        else {
            // Portrait uses larger margins: with cardHeight 105 the face-down gap is 21 and the
            // face-up gap 52.5, against 15 and about 45.7 in landscape.
            cardVersoMargin = cardHeight / 5;
            cardMargin = cardHeight / 2f;

            homecellRectangle = new Rectangle[8];
            float left = 1.5f, top = 40f;
            // Left resets to 1.5 at i 0 and 4, and top steps down only at i 4, so the cells form
            // two rows of four; top ends at the second row's top, which the stock and open pile
            // reuse.
            for (int i = 0; i < 8; i++) {
                if (i == 4) {
                    top += 1.5f + homecell.bitmap.getHeight();
                }
                if (i != 0 && i != 4) {
                    left += (1.5f + homecell.bitmap.getWidth());
                }
                else left = 1.5f;
                homecellRectangle[i] = new Rectangle(
                        left,
                        top,
                        homecell.bitmap.getWidth(),
                        homecell.bitmap.getHeight());
            }

            left = backgroundBitmap.getWidth() - cardwad.bitmap.getWidth() - 1.5f;
            cardwadRectangle = new Rectangle(
                    left,
                    top,
                    cardwad.bitmap.getWidth(),
                    cardwad.bitmap.getHeight());

            left = left - (cardwad.bitmap.getWidth() + 1.5f);
            openRectangle = new Rectangle(left, top, cardwad.bitmap.getWidth(), cardwad.bitmap.getHeight());

            cardlistRectangle = new Rectangle[9];
            // The tableau starts 15 below the second home-cell row, and each column reaches the
            // screen bottom.
            top += empty.bitmap.getHeight() + 15;
            for (int i = 0; i < 9; i++) {
                if (i == 0) left = 1.5f;
                else left += (1.5f + empty.bitmap.getWidth());
                cardlistRectangle[i] = new Rectangle(
                        left,
                        top,
                        empty.bitmap.getWidth(),
                        backgroundBitmap.getHeight() - top);
            }
            // Time and score share the baseline y 31, with the score placed 9.4 from the right
            // edge.
            timeX = 9.4f;
            timeY = 31f;
            scoreX = backgroundBitmap.getWidth() - 9.4f;
            scoreY = 31f;
        }
    }
}
