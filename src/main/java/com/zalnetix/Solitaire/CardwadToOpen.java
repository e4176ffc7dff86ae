/*
 * Turns cards from the stock (cardwad) over onto the open pile and back as an undoable command,
 * flipping each card's face and animating the group between the two pile rectangles.
 */
package com.zalnetix.Solitaire;

import java.util.Collections;
import java.util.List;

public class CardwadToOpen extends Move implements ReversibleCommand {
    public CardwadToOpen(Card card, List<Card> before, List<Card> after) {
        super(card, before, after);
    }

    public CardwadToOpen(List<Card> card, List<Card> before, List<Card> after, boolean order) {
        super(card, before, after);
        this.order = order;
    }

    /**
     * Field initializers run before the constructor body, so the value set by the four-argument
     * constructor is kept. When true, redo and undo both reverse the list, and two reversals
     * restore the original order.
     */
    public boolean order = false;

    @Override
    public void redo() {
        for (Card iter : card) {
            iter.isVerso = !iter.isVerso;
        }

        if (order) Collections.reverse(card);

        // With more than one card opened per turn, the animation ends 70 units left of
        // openRectangle, and undo starts from that same point.
        if (SolitaireAssets.cardOpenCount > 1) {
            animation.add(new Animation(card, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top, SolitaireAssets.openRectangle.left - 70.0F, SolitaireAssets.openRectangle.top, true));
        } else {
            animation.add(new Animation(card, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top, SolitaireAssets.openRectangle.left, SolitaireAssets.openRectangle.top, true));
        }

        after.addAll(card);
        before.removeAll(card);
    }

    @Override
    public void undo() {
        for (Card iter : card) {
            iter.isVerso = !iter.isVerso;
        }
        if (order) Collections.reverse(card);

        if (SolitaireAssets.cardOpenCount > 1) {
            animation.add(new Animation(card, SolitaireAssets.openRectangle.left - 70.0F, SolitaireAssets.openRectangle.top, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top, true));
        } else {
            animation.add(new Animation(card, SolitaireAssets.openRectangle.left, SolitaireAssets.openRectangle.top, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top, true));
        }

        before.addAll(card);
        after.removeAll(card);
    }
}
