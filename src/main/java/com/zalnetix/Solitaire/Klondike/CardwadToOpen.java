package com.zalnetix.Solitaire.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 카드더미와 오픈 리스트 사이에서 카드를 이동하는 명령에 대한 클래스.
 */
public final class CardwadToOpen extends Move implements ReversibleCommand {
	/**
	 * When true, redo and undo each reverse card, so the two together restore its original order.
	 * The single-card constructor leaves it false.
	 */
	public boolean order;

	// 단일 카드로 생성하면 order가 false로 남으므로 card의 순서를 뒤집지 않는다.
	public CardwadToOpen(Card card, List<Card> beforeList, List<Card> afterList) {
		super(card, beforeList, afterList);
	}

	public CardwadToOpen(ArrayList<Card> cardList, ArrayList<Card> beforeList, ArrayList<Card> afterList) {
		super(cardList, beforeList, afterList);
		order = true;
	}

	/**
	 * Redo and undo both toggle every card's face, so a redo followed by an undo leaves each card
	 * as it was.
	 */
	@Override
	public final void redo() {// card를 open 리스트로 보낸다.
		// 보내는 카드들을 뒤집어 놓는다.
		for (Card rcard : card)
			rcard.isVerso = !rcard.isVerso;
		// Reversed before the cards are added, so after receives them in the opposite order.
		if (order)
			Collections.reverse(card);

		// 보내는 카드의 시작 위치를 카드더미의 rectangle과 일치시킨다.

		if (KlondikeAssets.cardOpenCount > 1)
			animation.add(new Animation(card, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top, KlondikeAssets.openRectangle.left - 70, KlondikeAssets.openRectangle.top, 0));
		else
			animation.add(new Animation(card, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top, KlondikeAssets.openRectangle.left , KlondikeAssets.openRectangle.top, 0));

		// 원하는 카드를 옮기기
		after.addAll(card);
		before.removeAll(card);
	}

	@Override
	public final void undo() {// card를 cardwad로 보낸다.
		// beforeList와 afterList 사이에서 카드를 되돌린다.
		for (Card rcard : card)
			rcard.isVerso = !rcard.isVerso;
		if (order)
			Collections.reverse(card);

		// Uses the same 70 offset as redo, so the undo animation starts where the redo one ended.
		if (KlondikeAssets.cardOpenCount > 1)
			animation.add(new Animation(card, KlondikeAssets.openRectangle.left - 70, KlondikeAssets.openRectangle.top, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top, 0));
		else
			animation.add(new Animation(card, KlondikeAssets.openRectangle.left, KlondikeAssets.openRectangle.top, KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top, 0));

		// card is back in its original order here, so before gets the cards back in that order.
		before.addAll(card);
		after.removeAll(card);
	}
}
