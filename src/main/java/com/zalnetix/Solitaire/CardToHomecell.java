/*
 * Moves one card or a run of cards from a source list onto a homecell slot as an undoable command.
 * redo and undo mirror each other: each changes the score, places and animates the cards, moves
 * them between the inherited before and after lists, and flips the card the move uncovers. A redo
 * after an undo reuses the positions saved earlier.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.List;

public class CardToHomecell extends Move implements ReversibleCommand {
    /**
     * Index into SolitaireAssets.homecellRectangle for the target slot.
     */
    public int position;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;

    /**
     * Set to false once redo turns the uncovered source card face up, so undo knows to turn it
     * back down.
     */
    public boolean isVerso = true;
    public boolean isUndo = false;
    public boolean isTouch = false;
    public int plusScore = 0;

    public CardToHomecell(Card card, List<Card> before, List<Card> after, int pos, boolean isTouch) {
        super(card, before, after);
        position = pos;
        this.isTouch = isTouch;
    }

    public CardToHomecell(List<Card> card, List<Card> before, List<Card> after, int pos, boolean isTouch) {
        super(card, before, after);
        position = pos;
        this.isTouch = isTouch;
    }

    @Override
    public void redo() {
        // Ten points per moved card, e.g. a run of 2 gives 20; kept so undo can subtract the same
        // amount.
        plusScore = card.size() * 10;
        score.plusScore(plusScore);

        // Where the last card sits before moving; undo animates back to it.
        redoRectangle = card.get(card.size() - 1).rectangle;
        if (isUndo) {
            Rectangle rect = new Rectangle(undoRectangle.left, undoRectangle.top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
            card.get(0).setRectangle(rect);
            animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, undoRectangle.left, undoRectangle.top));
        } else {
            card.get(0).setRectangle(SolitaireAssets.homecellRectangle[position]);
            if (isTouch) {
                animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, SolitaireAssets.homecellRectangle[position].left, SolitaireAssets.homecellRectangle[position].top));
            }
        }
        undoRectangle = card.get(card.size() - 1).rectangle;

        after.addAll(card);
        before.removeAll(card);
        int idx = before.size() - 1;
        if (idx >= 0 && before.get(idx).isVerso) {
            before.get(idx).isVerso = false;
            isVerso = false;
        }

        intervalResize();
    }

    @Override
    public void undo() {
        score.plusScore(plusScore = -plusScore);

        // Must run before before.addAll, while the uncovered card is still last in the list.
        if (!isVerso) before.get(before.size() - 1).isVerso = true;
        Rectangle rect = new Rectangle(redoRectangle.left, redoRectangle.top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
        card.get(0).setRectangle(rect);
        animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

        before.addAll(card);
        after.removeAll(card);

        isUndo = true;
        intervalResize();
    }
}
