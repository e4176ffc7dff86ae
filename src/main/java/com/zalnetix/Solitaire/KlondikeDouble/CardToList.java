package com.zalnetix.Solitaire.KlondikeDouble;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves one or more cards onto the column cardlistRectangle[afterPosition]. Score and the
 * face-down state of the exposed card stay reversible.
 */
public final class CardToList extends Move implements ReversibleCommand {
	public final int afterPosition;
	public final int beforePosition;
	// 2면 홈셀에서, 3이면 카드뭉치에서 열린 카드, 그 외는 cardlist에서 온 카드다.
	public final int listState;
	public boolean isVerso = true;
	public final boolean isTouch;
	public int plusScore = 0;

	public CardToList(ArrayList card, List before,
					  List after, int afterPosition, int beforePosition,
					  int listState, boolean isTouch) {
		super(card, before, after);

		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = isTouch;
	}

	public Rectangle redoRectangle;
	public Rectangle undoRectangle;

	@Override
	public final void redo() {
		//undo때 필요한 rectangle을 정리한다.
		if (listState == 2) {
			// Taking a card back off a home cell costs 10. Moving one from the open pile gains 5.
			score.plusScore(plusScore = -10);
			//홈셀에서 가져왔다면, 그 위치
			redoRectangle = KlondikeDoubleAssets.homecellRectangle[beforePosition];
		} else if (listState == 3) {
			score.plusScore(plusScore = 5);
			redoRectangle = KlondikeDoubleAssets.openRectangle;
		} else { //card List에서 왔다면, 바닥의 위치
			// If this check fails, plusScore stays 0 and undo then changes nothing.
			// After an undo the moved cards are back on before, so the card checked is the one
			// under them.
			int exposedIndex = before.size() - 1 - (isUndo ? card.size() : 0);
			if (exposedIndex >= 0 && ((Card) before.get(exposedIndex)).isVerso)
				score.plusScore(plusScore = 5);
			Rectangle r = KlondikeDoubleAssets.cardlistRectangle[beforePosition];
			redoRectangle = new Rectangle(r.left, KlondikeDoubleAssets.cardMargin * (exposedIndex + 1) + r.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
		}

		//카드 리스트를 원래 리스트에서 옮겨갈 리스트로 옮긴다.
		Rectangle newR = KlondikeDoubleAssets.cardlistRectangle[afterPosition];
		// This runs before addAll, so it is the first free slot. With 2 cards already in the
		// column the top is newR.top + 2 * cardMargin.
		Rectangle afterRectangle = new Rectangle(newR.left, KlondikeDoubleAssets.cardMargin * after.size() + newR.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);

		((Card) card.get(0)).setRectangle(afterRectangle);
		// Each later card sits one cardMargin below the one before it, so a moved run stays fanned
		// out.
		for (int i = 1; i < card.size(); i++) {
			Rectangle r1 = ((Card) card.get(i - 1)).rectangle;
			Rectangle r2 = new Rectangle(r1.left, r1.top + KlondikeDoubleAssets.cardMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
			((Card) card.get(i)).setRectangle(r2);
		}

		if (isTouch || isUndo)
			animation.add(new Animation(this.card, redoRectangle.left, redoRectangle.top, afterRectangle.left, afterRectangle.top));

		// This is the first card's new place, where the undo animation starts.
		undoRectangle = ((Card) card.get(0)).rectangle;

		after.addAll(card);
		before.removeAll(card);

		//before 리스트의 마지막 카드가 있고, verso이면,
		int l = before.size() - 1;
		if (l >= 0 && ((Card) before.get(l)).isVerso) {
			isVerso = false;
			((Card) before.get(l)).isVerso = false;
		}
		intervalResize(after);
		intervalResize(before);
	}

	public boolean isUndo = false;

	@Override
	public final void undo() {
		// plusScore is negated in place. Redo assigns it again in every branch that scores, so
		// undo and redo stay balanced.
		score.plusScore(plusScore = -plusScore);
		//before 리스트의 마지막 카드를 verso로 바꿔 놓는다.
		if (!isVerso) {
			int l = before.size() - 1;
			if (l >= 0)
				((Card) before.get(l)).isVerso = isVerso = true;
		}

		//카드 리스트를 옮겨왔던 리스트에서 원래 리스트로 되돌린다.
		((Card) card.get(0)).setRectangle(redoRectangle);
		for (int i = 1; i < card.size(); i++) {
			Rectangle r1 = ((Card) card.get(i - 1)).rectangle;
			Rectangle r2 = new Rectangle(r1.left, r1.top + KlondikeDoubleAssets.cardMargin, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
			((Card) card.get(i)).setRectangle(r2);
		}
		animation.add(new Animation(this.card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

		before.addAll(card);
		after.removeAll(card);

		isUndo = true;

		intervalResize(after);
		intervalResize(before);
	}
}
