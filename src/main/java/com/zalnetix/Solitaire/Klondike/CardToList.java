package com.zalnetix.Solitaire.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 카드를 카드리스트로 이동하는 명령에 대한 클래스.
 */
public final class CardToList extends Move implements ReversibleCommand {
	// 2: 홈셀에서, 3: 오픈 리스트에서, 그 외: 카드리스트에서 이동
	public final int listState;
	// 최초 카드 앞면 뒷면 체크 여부
	public boolean isVerso = true;
	public boolean isUndo = false;
	public int plusScore = 0;
	public final boolean isTouch;
	public final int afterPosition;
	public final int beforePosition;

	public CardToList(ArrayList<Card> card, List<Card> beforeList, List<Card> afterList,
			int afterPosition, int beforePosition, int listState, boolean isTouch) {
		super(card, beforeList, afterList);
		this.afterPosition = afterPosition;
		this.beforePosition = beforePosition;
		this.listState = listState;
		this.isTouch = isTouch;
	}

	public Rectangle redoRectangle;
	public Rectangle undoRectangle;

	@Override
	public final void redo() {

		// 다시하기할 때 redoRectangle에 beforeList의 마지막 카드 rectangle을 할당한다
		if (listState == 2) {
			// Taking a card off a homecell costs 10 points; plusScore keeps the amount so undo can
			// reverse it.
			plusScore = -10;
			score.plusScore(-10);
			redoRectangle = KlondikeAssets.homecellRectangle[beforePosition];
		} else if (listState == 3) {
			// Moving a card from the open pile earns 5 points.
			plusScore = 5;
			score.plusScore(5);
			redoRectangle = KlondikeAssets.openRectangle;
		} else {
			// After an undo the moved cards are back on before, so the card checked is the one
			// under them.
			int size = before.size() - 1 - (isUndo ? card.size() : 0);
			if (size >= 0 && before.get(size).isVerso) {// 이전의 마지막 카드가 뒷면을 보고 있었다면
				plusScore = 5;
				// 점수를 더해 줌
				score.plusScore(5);
			}
			// 이동 후 beforeList에서 top의 카드 위치.
			float x = KlondikeAssets.cardlistRectangle[beforePosition].left;
			float y = KlondikeAssets.cardlistRectangle[beforePosition].top
					+ KlondikeAssets.cardMargin * (size + 1);
			redoRectangle = new Rectangle(x, y, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
		}

		// afterList 첫번째 카드의 최종 rectangle을 미리 정해 놓는다.
		float x = KlondikeAssets.cardlistRectangle[afterPosition].left;
		// after.size() is read before the cards are added, so the first moved card lands one
		// margin below the current last card. With 4 cards, y = top + 4 * cardMargin.
		float y = KlondikeAssets.cardlistRectangle[afterPosition].top
				+ KlondikeAssets.cardMargin * after.size();
		Rectangle rect = new Rectangle(x, y, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);

		card.get(0).setRectangle(rect);

		int nCard = card.size();
		// afterList 첫번째 카드의 점펄트를 제외한 나머지 카드들의 최종 위치를 미리 정해서 setRectangle()을
		// 수행해 놓는다.
		if (nCard > 1)
			for (int i = 1; i < nCard; i++) {
				// Each card is placed from the one before it, so the loop must run upward from
				// index 1. The first card sits at y, the next at y + cardMargin, then y + 2 *
				// cardMargin.
				x = card.get(i - 1).rectangle.left;
				y = card.get(i - 1).rectangle.top + KlondikeAssets.cardMargin;
				Rectangle rectToMove = new Rectangle(x, y, KlondikeAssets.cardWidth,
						KlondikeAssets.cardHeight);
				card.get(i).setRectangle(rectToMove);
			}

		// 터치로 이동하거나 되돌리기 이후에만 애니메이션을 수행한다.
		if (isTouch || isUndo)
			animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, rect.left,
					rect.top));
		// undoRectangle 이동하는 첫번째 카드의 rectangle
		undoRectangle = card.get(0).rectangle;
		// 원하는 카드를 옮기기
		after.addAll(card);
		// undoRectangle was read after setRectangle, so it holds the destination that undo
		// animates from.
		before.removeAll(card);
		int size = before.size() - 1;
		// 카드리스트의 마지막 카드가 뒷면이면 다시 앞면으로 바꾼다.
		if (size >= 0 && before.get(size).isVerso) {
			before.get(size).isVerso = isVerso = false;
		}
		intervalResize(after);
		intervalResize(before);
	}

	@Override
	public final void undo() {
		// Unlike CardToHomecell, every source reverses its score here, so a move off a homecell
		// gets its 10 points back.
		score.plusScore(plusScore = -plusScore);
		if (!isVerso) {// 이전의 마지막 카드가 뒷면을 보고 있었다면
			int size = before.size() - 1;
			// beforeList의 맨 위에 있는 카드를 다시 뒷면으로 바꾼다.
			if (size >= 0)
				before.get(size).isVerso = isVerso = true;
		}
		// 카드의 원위치 rectangle을 직접 할당
		card.get(0).setRectangle(redoRectangle);
		// 이동 시작 시의 card 리스트의 카드 rectangle 계산
		int size = card.size();
		// Rebuilds the column from redoRectangle with the same spacing redo used, so the cards go
		// back as a stack spaced by cardMargin.
		if (size > 1)
			for (int i = 1; i < size; i++) {
				float x = card.get(i - 1).rectangle.left;
				float y = card.get(i - 1).rectangle.top + KlondikeAssets.cardMargin;
				Rectangle rect = new Rectangle(x, y, KlondikeAssets.cardWidth,
						KlondikeAssets.cardHeight);
				card.get(i).setRectangle(rect);
			}
		// 처음 카드 리턴 시 애니메이션 수행
		animation.add(new Animation(card, undoRectangle.left, undoRectangle.top,
				redoRectangle.left, redoRectangle.top));

		// 원하는 카드를 원래 리스트로 생귀.
		before.addAll(card);
		after.removeAll(card);
		isUndo = true;
		intervalResize(after);
		intervalResize(before);
	}
}
