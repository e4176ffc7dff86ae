package com.zalnetix.Solitaire.Klondike;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 카드를 홈셀로 이동하는 명령에 대한 클래스.
 */
public final class CardToHomecell extends Move implements ReversibleCommand {
    // 2: 홈셀에서, 3: 오픈 리스트에서, 그 외: 카드리스트에서 이동
    public final int listState;
    // 카드 앞면 뒷면 체크 여부
    public boolean isVerso = true;
    /**
     * Set by undo; after that, redo animates even when isTouch is false.
     */
    public boolean isUndo = false;
    /**
     * Score added by the last redo, kept so undo can subtract it. It stays 0 when the card comes
     * from a homecell.
     */
    public int plusScore = 0;
    public final boolean isTouch;
    public final int afterPosition;
    public final int beforePosition;

    /**
     * Single-card moves built here always animate, because isTouch is fixed to true.
     */
    public CardToHomecell(Card card, List<Card> beforeList, List<Card> afterList, int afterPosition, int beforePosition,
                   int listState) {
        super(card, beforeList, afterList);
        this.afterPosition = afterPosition;
        this.beforePosition = beforePosition;
        this.listState = listState;
        isTouch = true;
    }

    public CardToHomecell(ArrayList<Card> card, List<Card> beforeList, List<Card> afterList, int afterPosition,
                   int beforePosition, int listState, boolean isTouch) {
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
            redoRectangle = KlondikeAssets.homecellRectangle[beforePosition];
        } else if (listState == 3) {
            // Each card moved to a homecell is worth 10 points, so 1 card gives 10. The amount is
            // stored for undo.
            score.plusScore(plusScore = card.size() * 10);
            redoRectangle = KlondikeAssets.openRectangle;
        } else {
            score.plusScore(plusScore = card.size() * 10);
            // 이동 후 beforeList에서 top의 카드 위치.
            float x = KlondikeAssets.cardlistRectangle[beforePosition].left;
            // A card taken by a double tap, or put back by an undo, is still in before, so it is
            // not counted. With 3 other cards, y = top + 3 * cardMargin.
            float y = KlondikeAssets.cardlistRectangle[beforePosition].top
                    + KlondikeAssets.cardMargin * (before.size() - (before.contains(card.get(0)) ? card.size() : 0));
            redoRectangle = new Rectangle(x, y, KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
        }

        // afterList 첫번째 카드의 최종 rectangle을 미리 정해 놓는다.
        card.get(0).setRectangle(KlondikeAssets.homecellRectangle[afterPosition]);

        // 터치로 이동하거나 되돌리기 이후에만 애니메이션을 수행한다.
        if (isTouch || isUndo)
            animation.add(new Animation(card, redoRectangle.left, redoRectangle.top, KlondikeAssets.homecellRectangle[afterPosition].left, KlondikeAssets.homecellRectangle[afterPosition].top));
        // undoRectangle 카드리스트의 맨 아래에 있는 카드의 rectangle
        undoRectangle = card.get(card.size() - 1).rectangle;
        // 원하는 카드를 옮기기
        after.addAll(card);
        // The face check below must come after removal so it sees the newly exposed card.
        before.removeAll(card);
        int size = before.size() - 1;
        // 카드리스트의 마지막 카드가 뒷면이면 다시 앞면으로 바꾼다.
        if (size >= 0 && before.get(size).isVerso) {
            // isVerso records that this move flipped a card, so undo can turn it face down again.
            before.get(size).isVerso = isVerso = false;
        }
        intervalResize(after);
        intervalResize(before);
    }

    @Override
    public final void undo() {
        if (listState != 2) {
            // A homecell source added no score in redo, so nothing is reversed. Negating leaves
            // plusScore negative until the next redo recomputes it.
            score.plusScore(plusScore = -plusScore);
        }
        if (!isVerso) {// 이전의 마지막 카드가 뒷면을 보고 있었다면
            // Read before the cards are added back, so the last card is the one redo turned face
            // up.
            int size = before.size() - 1;
            // beforeList의 맨 위에 있는 카드를 다시 뒷면으로 바꾼다.
            if (size >= 0)
                before.get(size).isVerso = isVerso = true;
        }
        // 카드의 원위치 rectangle을 직접 할당
        card.get(0).setRectangle(redoRectangle);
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
