package com.zalnetix.Solitaire.Klondike;

import android.graphics.Paint;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A move keeps the moved cards with its before and after lists. The score and the animation list
 * are static and shared by every move.
 */
public abstract class Move {
    public static final ArrayList<Animation> animation;
    public static final Score score;
    public List<Card> after;
    public List<Card> before = new ArrayList();
    public List<Card> card = new ArrayList();

    static {
        // White anti-aliased text at 30 px. Any change here affects every Move.
        Score score2 = new Score(0);
        Paint paint = new Paint();
        score2.paint = paint;
        score2.tickTime = 0.0f;
        score2.tick = 1.0f;
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setTextSize(30.0f);
        score2.initialize();
        score = score2;
        animation = new ArrayList();
    }

    /**
     * The card list is this move's own, with one entry. before and after are the caller's lists,
     * stored without copying.
     */
    public Move(Card card, List list, List list2) {
        this.after = new ArrayList();
        this.card.add(card);
        this.before = list;
        this.after = list2;
    }

    public Move(List list, List list2, List list3) {
        // The new list is discarded. All three fields keep the caller's lists, so later changes by
        // the caller show up here.
        new ArrayList();
        this.card = list;
        this.before = list2;
        this.after = list3;
    }

    /**
     * Lays a pile out again. The first card snaps to the column under its centre, and each later
     * card is offset below the one before it by the face-down or face-up margin.
     */
    public final void intervalResize(List list) {
        try {
            int size = list.size();
            if (size > 0) {
                int shiftIndex = 1;
                Rectangle rectangle = null;
                int faceUpCount = 0;
                for (int i3 = 0; i3 < size; i3++) {
                    if (i3 == 0) {
                        int i4 = 0;
                        while (true) {
                            Rectangle[] rectangleArr = KlondikeAssets.cardlistRectangle;
                            if (i4 < rectangleArr.length) {
                                if (OverlapTester.pointInRectangle(rectangleArr[i4], ((Card) list.get(i3)).rectangle.centerX, ((Card) list.get(i3)).rectangle.centerY)) {
                                    Rectangle[] rectangleArr2 = KlondikeAssets.cardlistRectangle;
                                    rectangle = new Rectangle(rectangleArr2[i4].left, rectangleArr2[i4].top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                    break;
                                }
                                i4++;
                            } else {
                                break;
                            }
                        }
                        // The first card is not inside any column: keep it where it is
                        if (rectangle == null) {
                            Card card2 = (Card) list.get(i3);
                            rectangle = new Rectangle(card2.rectangle.left, card2.rectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                        }
                    } else {
                        Card card = (Card) list.get(i3 - 1);
                        // This compares the previous card's new top with this card's old top. When
                        // they are equal, this card gets the same rectangle as the previous card.
                        if (card.rectangle.top != ((Card) list.get(i3)).rectangle.top) {
                            Rectangle rectangle3 = card.rectangle;
                            // For example, a face-up previous card at top 200 with a margin of 62
                            // puts this card at 262.
                            rectangle = new Rectangle(rectangle3.left, rectangle3.top + (card.isVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                        }
                    }
                    if (!((Card) list.get(i3)).isVerso) {
                        faceUpCount++;
                    }
                    ((Card) list.get(i3)).setRectangle(rectangle);
                }
                float f = KlondikeAssets.screenRectangle.bottom;
                // A negative value is the number of pixels by which the last card runs off the
                // screen.
                float f2 = f - ((Card) list.get(size - 1)).rectangle.bottom;
                // Squeeze face-up cards upwards when the pile runs off the screen
                if (f2 < 0.0f) {
                    // Float division, so no face-up cards gives Infinity. That value is never
                    // used, since only face-up cards are shifted.
                    float f3 = (-f2) / faceUpCount;
                    for (Card card3 : (List<Card>) list) {
                        if (!card3.isVerso) {
                            Rectangle rectangle4 = card3.rectangle;
                            // The k-th face-up card, counting from 1, rises k*f3. With an
                            // overflow of 60 and four face-up cards, the shifts are 15, 30, 45 and
                            // 60.
                            card3.setRectangle(new Rectangle(rectangle4.left, rectangle4.top - (shiftIndex * f3), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                            shiftIndex++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Cards placed before the exception keep their new rectangles.
            e.printStackTrace();
        }
    }
}
