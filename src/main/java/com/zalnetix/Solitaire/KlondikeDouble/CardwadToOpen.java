/*
 * Moves cards from the stock to the open pile and back. Each direction flips every card's
 * face-down flag, may reverse the batch, queues an animation and then moves the cards between
 * before and after. Calling undo after redo restores the flags and the order.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardwadToOpen extends Move implements ReversibleCommand {
	public CardwadToOpen(ArrayList card, ArrayList before, ArrayList after) {
		super(card, before, after);
		// Only the list constructor sets order, so a batch moved through it is reversed. The
		// single-card constructor leaves it false.
		order = true;
	}

	public CardwadToOpen(Card card, List before, List after) {
		super(card, before, after);
	}

	// true면 옮길 때 카드 순서를 뒤집는다.
	public boolean order;

	@Override
	public final void redo() {
		for (int i = 0; i < card.size(); i++) {
			((Card) card.get(i)).isVerso = !((Card) card.get(i)).isVerso;
		}
		// Reversing card in place before addAll puts the batch onto after in flipped order. Undo
		// reverses it again, which restores the original order.
		if (order)
			Collections.reverse(card);

		// When more than one card is opened at a time, the animation ends 70 units left of the
		// open pile.
		if (KlondikeDoubleAssets.cardOpenCount > 1)
			animation.add(new Animation(this.card, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, KlondikeDoubleAssets.openRectangle.left - 70.0F, KlondikeDoubleAssets.openRectangle.top, 0));
		else
			animation.add(new Animation(this.card, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, 0));
		after.addAll(card);
		before.removeAll(card);
	}

	@Override
	public final void undo() {
		for (int i = 0; i < card.size(); i++) {
			((Card) card.get(i)).isVerso = !((Card) card.get(i)).isVerso;
		}
		if (order)
			Collections.reverse(card);

		if (KlondikeDoubleAssets.cardOpenCount > 1)
			animation.add(new Animation(this.card, KlondikeDoubleAssets.openRectangle.left - 70.0F, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, 0));
		else
			animation.add(new Animation(this.card, KlondikeDoubleAssets.openRectangle.left, KlondikeDoubleAssets.openRectangle.top, KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top, 0));
		before.addAll(card);
		after.removeAll(card);
	}
}
