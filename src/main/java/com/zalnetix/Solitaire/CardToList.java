/*
 * Moves a card or a run of cards from a source list onto a tableau column as an undoable command,
 * with score changes chosen by listState. redo stacks the run one cardMargin apart below the
 * target column's top card, or at the empty column's rectangle. It then transfers the cards and
 * turns the newly exposed source card face up. undo reverses the score, the flip and the transfer,
 * and restores the run's cascade at its old spot. A redo after an undo reuses the rectangle the
 * first redo computed.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.List;

public class CardToList extends Move implements ReversibleCommand {
    /**
     * Index into SolitaireAssets.cardlistRectangle, used only when the target column is empty.
     */
    public int position;
    public int listState;
    public Rectangle redoRectangle;
    public Rectangle undoRectangle;

    public boolean isVerso = true;
    public boolean isUndo = false;
    public boolean isTouch = false;
    public int plusScore = 0;

    public CardToList(List card, List before, List after, int pos, int listState, boolean isTouch) {
        super(card, before, after);
        this.position = pos;
        this.listState = listState;
        this.isTouch = isTouch;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void redo() {
        // listState 2 costs 10 points and 3 gains 5. Other states gain 5 only if the source card
        // under the run is face down; after an undo the run is back on before, so it is skipped.
        if (listState == 2) {
            plusScore = -10;
            score.plusScore(plusScore);
        } else if (listState == 3) {
            plusScore = 5;
            score.plusScore(plusScore);
        } else {
            int idx = before.size() - 1 - (isUndo ? card.size() : 0);
            if (idx >= 0 && before.get(idx).isVerso) {
                plusScore = 5;
                score.plusScore(plusScore);
            }
        }

        // First card's position before the move; undo rebuilds the cascade from it.
        redoRectangle = card.get(0).rectangle;
        if (isUndo) {
            // Replays the earlier placement: card i sits at undoRectangle.top plus cardMargin * i,
            // so with three cards the last is two margins down.
            for (int i = 0, nMax = card.size(); i < nMax; i++) {
                card.get(i).setRectangle(new Rectangle(undoRectangle.left, undoRectangle.top + SolitaireAssets.cardMargin * i, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight));
            }
            animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, undoRectangle.left, undoRectangle.top));
        } else {
            int idx = after.size() - 1;
            Rectangle rect = null;
            // A non-empty target puts the first card one cardMargin below its current top card.
            if (idx >= 0) {
                rect = new Rectangle(after.get(idx).rectangle.left, after.get(idx).rectangle.top + SolitaireAssets.cardMargin, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                card.get(0).setRectangle(rect);
            } else {
                rect = new Rectangle(SolitaireAssets.cardlistRectangle[position].left, SolitaireAssets.cardlistRectangle[position].top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                card.get(0).setRectangle(rect);
            }
            // Each further card goes one cardMargin below the one placed just before it.
            for (int i = 1, nMax = card.size(); i < nMax; i++) {
                Rectangle next = new Rectangle(card.get(i - 1).rectangle.left, card.get(i - 1).rectangle.top + SolitaireAssets.cardMargin, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                card.get(i).setRectangle(next);
            }
            if (isTouch) {
                animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, rect.left, rect.top));
            }
        }
        undoRectangle = card.get(0).rectangle;

        after.addAll(card);
        before.removeAll(card);
        int idx2 = before.size() - 1;
        if (idx2 >= 0 && before.get(idx2).isVerso) {
            before.get(idx2).isVerso = false;
            isVerso = false;
        }

        intervalResize();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void undo() {
        score.plusScore(plusScore = -plusScore);

        // Runs before before.addAll so the flipped card is still the last of before.
        if (!isVerso) before.get(before.size() - 1).isVerso = true;
        for (int i = 0, nMax = card.size(); i < nMax; i++) {
            card.get(i).setRectangle(new Rectangle(redoRectangle.left, redoRectangle.top + SolitaireAssets.cardMargin * i, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight));
        }
        animation.add(new Animation(card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

        before.addAll(card);
        after.removeAll(card);

        isUndo = true;
        intervalResize();
    }
}
