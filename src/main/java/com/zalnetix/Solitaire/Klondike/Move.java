/*
 * Records a card move as the moved cards plus before and after card lists. It also holds one Score
 * and one animation list that every move shares through static fields. intervalResize lays a pile
 * out again from the geometry in KlondikeAssets, so positionSetting must have run first. The first
 * card snaps to its column's top, and each later card sits below the one before it by a face-down
 * or face-up step.
 */
package com.zalnetix.Solitaire.Klondike;

import android.graphics.Color;
import android.graphics.Paint;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;

import java.util.ArrayList;
import java.util.List;

public abstract class Move {
    public static final ArrayList<Animation> animation;
    public static final Score score;
    public List<Card> after;
    public List<Card> before = new ArrayList();
    public List<Card> card = new ArrayList();

    static {
        score = new Score(0);
        Paint paint = new Paint();
        score.paint = paint;
        score.tickTime = 0.0f;
        score.tick = 1.0f;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30.0f);
        score.initialize();
        animation = new ArrayList();
    }

    /**
     * Wraps the single card in this move's own new list, while before and after stay the caller's
     * lists.
     */
    public Move(Card card, List<Card> before, List<Card> after) {
        this.card.add(card);
        this.before = before;
        this.after = after;
    }

    public Move(List<Card> cards, List<Card> before, List<Card> after) {
        // All three fields keep the caller's lists, so later changes by the caller show up here.
        this.card = cards;
        this.before = before;
        this.after = after;
    }

    public final void intervalResize(List<Card> list) {
        try {
            int size = list.size();
            if (size > 0) {
                int shiftIndex = 1;
                Rectangle rectangle = null;
                int faceUpCount = 0;
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        int column = 0;
                        while (true) {
                            Rectangle[] rectangleArr = KlondikeAssets.cardlistRectangle;
                            if (column < rectangleArr.length) {
                                // The column is found from the card's center point, and the first
                                // column in array order that contains it wins.
                                if (OverlapTester.pointInRectangle(rectangleArr[column], list.get(i).rectangle.centerX, list.get(i).rectangle.centerY)) {
                                    Rectangle[] rectangleArr2 = KlondikeAssets.cardlistRectangle;
                                    rectangle = new Rectangle(rectangleArr2[column].left, rectangleArr2[column].top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                    break;
                                }
                                column++;
                            } else {
                                break;
                            }
                        }
                        // The first card is not inside any column: keep it where it is
                        if (rectangle == null) {
                            Card first = list.get(i);
                            rectangle = new Rectangle(first.rectangle.left, first.rectangle.top, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                        }
                    } else {
                        Card previous = list.get(i - 1);
                        // A card already at the previous card's top skips this step and receives
                        // the same rectangle as the previous card.
                        if (previous.rectangle.top != list.get(i).rectangle.top) {
                            // For example, a face-down previous card at top 300 with
                            // cardVersoMargin 20 puts this card at 320.
                            rectangle = new Rectangle(previous.rectangle.left, previous.rectangle.top + (previous.isVerso ? KlondikeAssets.cardVersoMargin : KlondikeAssets.cardMargin), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                        }
                    }
                    if (!list.get(i).isVerso) {
                        faceUpCount++;
                    }
                    list.get(i).setRectangle(rectangle);
                }
                float f = KlondikeAssets.screenRectangle.bottom;
                float spaceBelow = f - list.get(size - 1).rectangle.bottom;
                // Squeeze face-up cards upwards when the pile runs off the screen
                if (spaceBelow < 0.0f) {
                    // With no face-up cards, shift becomes infinite, but the loop below moves
                    // nothing.
                    float shift = (-spaceBelow) / faceUpCount;
                    for (Card card : list) {
                        if (!card.isVerso) {
                            // The k-th face-up card, counting from 1, rises k*shift. With an
                            // overflow of 60 and four face-up cards, the shifts are 15, 30, 45 and
                            // 60.
                            card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - (shiftIndex * shift), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                            shiftIndex++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // A failed lookup stops the layout part way, and cards already placed keep their new
            // rectangles.
            e.printStackTrace();
        }
    }
}
