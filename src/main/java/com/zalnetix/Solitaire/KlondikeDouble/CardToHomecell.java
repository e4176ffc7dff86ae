package com.zalnetix.Solitaire.KlondikeDouble;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

//카드를 홈셀로 옮긴다.
public final class CardToHomecell extends Move implements ReversibleCommand {
	public Rectangle redoRectangle;
	public Rectangle undoRectangle;
	public final int afterPosition;
	public final int beforePosition;
	// 2면 홈셀에서, 3이면 카드뭉치에서 열린 카드, 그 외는 cardlist에서 온 카드다.
	public final int listState;
	public boolean isVerso = true;
	public final boolean isTouch;
	public boolean isUndo = false;
	public int plusScore = 0;

	public CardToHomecell(Card card, List before, List after,
						  int afterPosition, int beforePosition, int listState) {
		super(card, before, after);

		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		isTouch = true;
	}

	public CardToHomecell(ArrayList card, List before,
						  List after, int afterPosition, int beforePosition,
						  int listState, boolean isTouch) {
		super(card, before, after);

		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = isTouch;
	}

	@Override
	public final void redo() {
		List before = this.before;
		List card = this.card;

		// undo때 remove될 rectangle 계산
		if (listState == 2) // 홈셀에서 오픈
			redoRectangle = KlondikeDoubleAssets.homecellRectangle[beforePosition];
		else if (listState == 3) // 카드뭉치에서 오픈
		{
			// Taking a card from the open pile or a column scores 10 per moved card. The amount
			// stays in plusScore so undo can take back the same sum.
			score.plusScore(plusScore = card.size() * 10);
			redoRectangle = KlondikeDoubleAssets.openRectangle;
		} else {
			score.plusScore(plusScore = card.size() * 10);
			Rectangle r = KlondikeDoubleAssets.cardlistRectangle[beforePosition];
			// A card taken by a double tap, or put back by an undo, is still in before, so it is
			// not counted. With 4 other cards the top is r.top + 4 * cardMargin.
			int size = before.size() - (before.contains(card.get(0)) ? card.size() : 0);
			redoRectangle = new Rectangle(r.left, KlondikeDoubleAssets.cardMargin * size + r.top, KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
		}

		//카드 리스트를 원래 리스트에서 옮겨갈 리스트로 옮긴다.
		((Card) card.get(0)).setRectangle(KlondikeDoubleAssets.homecellRectangle[afterPosition]);

		// The card only animates on a touch move or on a redo after an undo. Otherwise it simply
		// appears on the home cell.
		if (isTouch || isUndo)
			animation.add(new Animation(this.card, redoRectangle.left, redoRectangle.top, KlondikeDoubleAssets.homecellRectangle[afterPosition].left, KlondikeDoubleAssets.homecellRectangle[afterPosition].top));

		//undo 때 필요한 rectangle을 정리한다.
		undoRectangle = ((Card) card.get(card.size() - 1)).rectangle;

		// The cards are removed from before first, so the check below sees the card that is now
		// exposed and not a moved one.
		after.addAll(card);
		before.removeAll(card);

		//before 리스트의 마지막 카드가 있고, verso이면,
		int l = before.size() - 1;
		// isVerso = false records that this move turned the exposed card face up, so undo knows to
		// turn it back.
		if (l >= 0 && ((Card) before.get(l)).isVerso) {
			isVerso = false;
			((Card) before.get(l)).isVerso = false;
		}

		intervalResize(after);
		intervalResize(before);
	}

	@Override
	public final void undo() {
		List before = this.before;
		List after = this.after;
		List card = this.card;
		// A move from one home cell to another never scores in redo, so undo changes the score
		// only for other sources.
		if (listState != 2) {
			score.plusScore(plusScore = -plusScore);
		}
		if (!isVerso) {
			//before 리스트의 마지막 카드를 verso로 바꿔 놓는다.
			int l = before.size() - 1;
			if (l >= 0)
				((Card) before.get(l)).isVerso = isVerso = true;
		}

		//카드 리스트를 옮겨왔던 리스트에서 원래 리스트로 되돌린다.
		((Card) card.get(0)).setRectangle(redoRectangle);
		animation.add(new Animation(this.card, undoRectangle.left, undoRectangle.top, redoRectangle.left, redoRectangle.top));

		before.addAll(card);
		after.removeAll(card);

		// Once undone, a later redo animates even if the first move did not come from a touch.
		isUndo = true;

		intervalResize(after);
		intervalResize(before);
	}
}
