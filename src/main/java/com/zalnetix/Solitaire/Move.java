/*
 * A Move holds the card or cards that moved and the pile lists before and after the move, and
 * re-lays those piles on screen. The static score and animation list are shared by every Move.
 * intervalResize snaps each pile's first card to the column whose rectangle holds its centre (or
 * keeps its own spot), stacks each later card below the one before it, then pulls face-up cards
 * upward if the pile runs past the screen bottom.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Move {

    /**
     * Shared by all moves: a single score and one animation list for the whole game.
     */
    public static Score score = new Score();
    public static List<Animation> animation = new ArrayList<>();

    public List<Card> card = new ArrayList<>();
    public List<Card> before = new ArrayList<>();
    public List<Card> after = new ArrayList<>();

    /**
     * A single card is wrapped in a one-item list. The pile lists are kept by reference, not
     * copied.
     */
    public Move(Card card, List<Card> before, List<Card> after) {
        this.card.add(card);
        this.before = before;
        this.after = after;
    }

    public Move(List<Card> card, List<Card> before, List<Card> after) {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    /**
     * Lays out the after pile first, then the before pile, each on its own.
     */
    public void intervalResize() {
        intervalResize(after);
        intervalResize(before);
    }

    /**
     * Card positions are derived from SolitaireAssets geometry, so positionSetting must already
     * have filled cardlistRectangle and screenRectangle. An empty list is left untouched.
     */
    public void intervalResize(List<Card> cardList) {

        try {
            int cardcount = cardList.size();
            if (cardcount > 0) {
                Rectangle rectangle = null;
                int nowcount = 0;

                int count = 1;

                for (int i = 0; i < cardcount; i++) {

                    boolean topViewPointInRectangle = false;

                    // The first card is tested against each of the seven column rectangles; the
                    // first match places it at that column's top-left corner.
                    if (i == 0) {
                        for (int j = 0; j < SolitaireAssets.cardlistRectangle.length; j++) {
                            topViewPointInRectangle = OverlapTester.pointInRectangle(SolitaireAssets.cardlistRectangle[j], cardList.get(i).rectangle.centerX, cardList.get(i).rectangle.centerY);

                            if (topViewPointInRectangle) {
                                rectangle = new Rectangle(SolitaireAssets.cardlistRectangle[j].left, SolitaireAssets.cardlistRectangle[j].top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                                break;
                            }
                        }
                        if (!topViewPointInRectangle)
                            rectangle = new Rectangle(cardList.get(i).rectangle.left, cardList.get(i).rectangle.top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                    } else {

                        Card topCard = cardList.get(i - 1);

                        // The next card goes below the previous card by the face-down margin when
                        // isVerso is set on the previous card, otherwise by the face-up margin. If
                        // both cards share a top, the current card gets the previous card's
                        // rectangle again, so it lies exactly on top of it.
                        if (topCard.rectangle.top != cardList.get(i).rectangle.top) {
                            rectangle = new Rectangle(topCard.rectangle.left, topCard.rectangle.top + (topCard.isVerso ? SolitaireAssets.cardVersoMargin : SolitaireAssets.cardMargin), SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                        }
                    }

                    if (!cardList.get(i).isVerso) nowcount++;

                    cardList.get(i).setRectangle(rectangle);
                }

                // A negative value is how far the last card's bottom overruns the screen.
                float s = SolitaireAssets.screenRectangle.bottom - cardList.get(cardcount - 1).rectangle.bottom;

                // Pull face-up cards upward when the pile runs past the bottom of the screen
                if (s < 0) {
                    // Overflow is split evenly among the face-up cards. For example, an overflow
                    // of 60 with 3 face-up cards gives a share of 20, so those cards rise by 20,
                    // 40 and 60.
                    s = -s / nowcount;

                    for (Card card : cardList) {
                        if (!card.isVerso) {
                            // The k-th face-up card (from 1) moves up by k times the share, so the
                            // last one rises the whole overflow and each gap shrinks by the same amount.
                            card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - s * count, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight));
                            count++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // A bad index stops the layout partway; cards already placed keep their new
            // rectangles.
            e.printStackTrace();
        }
    }
}
