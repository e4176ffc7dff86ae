/*
 * Describes a card move as the moved cards plus before and after lists, and lays out a column of
 * cards with the margins from KlondikeDoubleAssets. intervalResize snaps the first card to the
 * tableau column containing its center and stacks the rest below it. If the last card passes the
 * screen bottom, it then pulls the face-up cards up. The Score and the animation list are static,
 * so every move shares them.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.graphics.Color;
import android.graphics.Paint;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.Klondike.Score;

import java.util.ArrayList;
import java.util.List;

public abstract class Move {
    /**
     * Appended to by the single-card constructor and replaced by the caller's list in the list
     * constructor.
     */
    public List card = new ArrayList();
    public List before = new ArrayList();
    public List after = new ArrayList();

    /**
     * Built once at class load in the static block: white anti-aliased 30-pixel text, tick 1 and
     * tickTime 0, then initialize.
     */
    public static final Score score;
    public static final ArrayList animation = new ArrayList();

    static {
        score = new Score(1);
        Paint paint = new Paint();
        score.paint = paint;
        score.tickTime = 0.0f;
        score.tick = 1.0f;
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30.0f);
        score.initialize();
    }

    public Move(Card card, List before, List after) {
        this.card.add(card);
        this.before = before;
        this.after = after;
    }

    /**
     * Stores the caller's lists themselves, not copies, so later changes to them show here.
     */
    public Move(List card, List before, List after) {
        this.card = card;
        this.before = before;
        this.after = after;
    }

    /**
     * Repositions each card in list in order, and each card's new rectangle depends on the one
     * before it.
     */
    public final void intervalResize(List list) {
        Rectangle current = null;
        int faceUpCount = 0;

        try {
            int length = list.size();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        // The first card snaps to the top-left of whichever tableau column
                        // contains its center; outside all columns it keeps its own position.
                        for (int j = 0; j < KlondikeDoubleAssets.cardlistRectangle.length; j++) {
                            if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[j],
                                    ((Card) list.get(i)).rectangle.centerX, ((Card) list.get(i)).rectangle.centerY)) {
                                current = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[j].left,
                                        KlondikeDoubleAssets.cardlistRectangle[j].top,
                                        KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                break;
                            }
                        }
                        if (current == null)
                            current = new Rectangle(((Card) list.get(i)).rectangle.left, ((Card) list.get(i)).rectangle.top,
                                    KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                    }
                    else {
                        // The previous card already holds its new rectangle, so its new top is
                        // compared with this card's old top; when they match, this card gets the
                        // same current rectangle as the previous one instead of a new offset.
                        if (((Card) list.get(i - 1)).rectangle.top != ((Card) list.get(i)).rectangle.top) {
                            // top 값 변경 .... 다른 값은 필요없다.
                            current = new Rectangle(((Card) list.get(i - 1)).rectangle.left,
                                    ((Card) list.get(i - 1)).rectangle.top + (((Card) list.get(i - 1)).isVerso ?
                                            KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin),
                                    KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                        }
                    }
                    // Face-up cards are counted so any overflow below can be spread across them.
                    if (!((Card) list.get(i)).isVerso) faceUpCount++;
                    ((Card) list.get(i)).setRectangle(current);
                }

                // 카드설정이 끝난 다음 카드 영역이 화면을 벗어났다면 출력 높이를 변경함
                float overflow = KlondikeDoubleAssets.screenRectangle.bottom - ((Card) list.get(length - 1)).rectangle.bottom;
                if (overflow < 0) {
                    // Each face-up card moves up by its face-up index, counting from 1, times gap.
                    // An overflow of 60 over 4 face-up cards gives shifts of 15, 30, 45, 60. With
                    // no face-up cards the gap is infinite but nothing moves.
                    float gap = -overflow / faceUpCount, shiftIndex = 1;
                    for (Object o : list) {
                        if (!((Card) o).isVerso) {
                            ((Card) o).setRectangle(new Rectangle(((Card) o).rectangle.left, ((Card) o).rectangle.top - shiftIndex * gap,
                                    KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                            shiftIndex++;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // A list that is too short, or that changes during the loop, only prints the trace,
            // and cards already placed keep their new rectangles.
            e.printStackTrace();
        }
    }
}
