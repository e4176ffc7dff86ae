/*
 * Keeps the card table of a Klondike game and applies the player's moves to it: a single deck when
 * classId is 0, two decks otherwise. newGame shuffles and deals the cards into the tableau columns
 * (cardlist) and writes the new game to the activity's db. setGameInfo rebuilds the same lists
 * from db and deals afresh when anything is missing or throws. moveCardToHomecell and
 * moveCardToList check the cards held in move against the target pile, report rule breaks through
 * HelpersRunnable, sound and vibration, and pass legal moves to commandStack as command objects.
 * After a move, deal or load, hintRemove clears hint marks and intervalResize recomputes card
 * positions in each column.
 */
package com.zalnetix.Solitaire.Klondike;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.CommandStack;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All state lives in public fields, so code outside this class can read or replace any of the
 * lists directly. Where these methods reset a list, they assign a new list rather than clearing
 * the existing one in place.
 */
public final class KlondikeGameManager {

    /**
     * Chooses the branch in every switch. 0 selects the single-deck classes (KlondikeGame,
     * KlondikeAssets, Move, CardToList, CardToHomecell); any other value selects their
     * KlondikeDouble counterparts.
     */
    public final int classId;
    /**
     * Must be a KlondikeGame when classId is 0 and a KlondikeDoubleGame otherwise, because each
     * method casts it to that type to reach handler, db and resources. A mismatch throws
     * ClassCastException.
     */
    public AppCompatActivity klondikeGame;

    public float spacingX, spacingY;

    /**
     * Top-left of the first moving card, stored when a drop lands back on the pile the cards came
     * from.
     */
    public float moveX, moveY;

    /**
     * Cards currently picked up. Only element 0 is compared with a target pile, and both move
     * methods read it without a size check, so it must hold at least one card when they are
     * called.
     */
    public ArrayList<Card> move;
    /**
     * Handed unchanged to each executed command, then replaced by a new empty list.
     */
    public List<Card> moveBefore;

    /**
     * With listState 2 the commands receive downHomecellPosition as the source index; with any
     * other value they receive downCardlistPosition. Both positions are set to -1 whenever a game
     * is dealt or loaded.
     */
    public int listState , downCardlistPosition , downHomecellPosition;

    /**
     * hintRemove does nothing while isHint is false. isStart becomes true after each executed move
     * and false on a new deal.
     */
    public boolean isStart, isHint, isHintWad;
    /**
     * Reset to all false by hintRemove. They must be allocated before isHint is ever true, since
     * Arrays.fill throws on a null array.
     */
    public boolean[] isHintEmpty;
    public boolean[] isHintHomecell;
    /**
     * One-shot flag read after a successful homecell move: it may post a tip and is then cleared
     * whether or not a tip was posted.
     */
    public boolean isACard;

    /**
     * Replaced by a fresh CommandStack(0) on every deal and every load, so commands executed
     * earlier are no longer in the stack this manager holds.
     */
    public CommandStack commandStack;

    /**
     * Undealt cards. The deal takes cards from the end of this list, so after newGame it holds 24
     * cards in the single-deck game and 59 in the double.
     */
    public ArrayList<Card> cardwad;
    /**
     * Copied right after shuffling, so it lists all 52 or 104 cards in shuffled order before any
     * were dealt. The copy holds the same Card objects, so later changes to a card show through
     * it.
     */
    public ArrayList<Card> saveCardwad;
    public ArrayList<Card> open;
    /**
     * One list per homecell pile, 4 for a single deck or 8 for a double; the last element is the
     * pile's top card.
     */
    public ArrayList<List<Card>> homecell;
    /**
     * One list per tableau column, 7 or 9. Index 0 is the first card dealt; the last element is
     * the exposed card that moves are tested against.
     */
    public ArrayList<List<Card>> cardlist;

    /**
     * Only classId is set here. Every list stays null until newGame or setGameInfo fills it, so
     * the other methods assume one of those has run.
     */
    public KlondikeGameManager(final int classId) {
        this.classId = classId;
    }

    /**
     * cardList 에서 move 로 뽑을 카드 위치를 선택하는 함수
     * */
    public final int cardListPosition(int listPosition) {
        // runStart ends as the lowest index of the run that can be lifted from the top of the
        // column. The scan walks down from the last card for as long as each card below is face-up
        // and exactly one number higher.
        int runStart, below;

        switch (classId) {

            case 0 -> {
                // With zero or one card the loop is skipped and size - 1 is returned directly: 0
                // for a single card and -1 for an empty column.
                runStart = cardlist.get(listPosition).size() - 1;

                if (runStart > 0) {
                    // The loop always ends through a break. Reaching index 0 makes below -1, which
                    // sets runStart to 0.
                    for (int i = runStart; i >= 0; i--) {
                        // A face-down card can only be found here on the first pass, because later
                        // passes are reached only through continue after the card below was seen
                        // face-up. In that case runStart stays at the top index.
                        if (cardlist.get(listPosition).get(i).isVerso) {
                            break;
                        } else {
                            below = i - 1;

                            // The run test compares numbers only: each lower card must be exactly
                            // one above the card lying on it. Kind is not examined here.
                            if ((below >= 0)
                                    && ((cardlist.get(listPosition).get(below).number
                                    - cardlist.get(listPosition).get(i).number) == 1)
                                    && !cardlist.get(listPosition).get(below).isVerso) {
                                continue;
                            }

                            // Example: for a column face-down, 9, 8, 7 (indices 0 to 3), the scan
                            // continues at 3 and at 2, then stops at 1 because the card below is
                            // face-down, so 1 is returned.
                            runStart = i;
                            break;
                        }
                    }
                }
            }

            default -> {
                // Same scan as the single-deck branch; the result depends only on cardlist and not
                // on any asset class.
                runStart = cardlist.get(listPosition).size() - 1;

                if (runStart > 0) {
                    for (int i = runStart; i >= 0; i--) {
                        if (cardlist.get(listPosition).get(i).isVerso) {
                            break;
                        } else {
                            below = i - 1;

                            if ((below >= 0)
                                    && ((cardlist.get(listPosition).get(below).number
                                    - cardlist.get(listPosition).get(i).number) == 1)
                                    && !cardlist.get(listPosition).get(below).isVerso) {
                                continue;
                            }

                            runStart = i;
                            break;
                        }
                    }
                }
            }

        }

        return runStart;
    }

    /**
     * 카드를 힌트 적용 이전의 상태로 되돌리는 함수
     * */
    public final void hintRemove() {
        // Both branches are identical; classId does not change what is cleared.
        switch (classId) {

            case 0 -> {
                // With isHint false no list or array is read, so this can be called after every
                // move and during deals and loads.
                if (isHint) {
                    isHint = false;
                    isHintWad = false;

                    // Every pile is swept rather than only the marked cards, because the marked
                    // cards are not recorded anywhere in this class.
                    for (final Card card : cardwad) {
                        card.isHint = false;
                    }
                    for (final Card card : open) {
                        card.isHint = false;
                    }

                    for (final List<Card> homeCell : homecell) {
                        // Empty lists are skipped; the inner loop would do nothing for them
                        // anyway.
                        if (homeCell.isEmpty()) {
                            continue;
                        }

                        for (final Card card : homeCell) {
                            card.isHint = false;
                        }
                    }
                    for (final List<Card> cards : cardlist) {
                        if (cards.isEmpty()) {
                            continue;
                        }

                        for (final Card card : cards) {
                            card.isHint = false;
                        }
                    }

                    // Both arrays must be non-null whenever isHint is true, or these calls throw
                    // NullPointerException.
                    Arrays.fill(isHintEmpty, false);
                    Arrays.fill(isHintHomecell, false);
                }
            }

            default -> {
                if (isHint) {
                    isHint = false;
                    isHintWad = false;

                    for (final Card card : cardwad) {
                        card.isHint = false;
                    }
                    for (final Card card : open) {
                        card.isHint = false;
                    }

                    for (final List<Card> homeCell : homecell) {
                        if (homeCell.isEmpty()) {
                            continue;
                        }

                        for (final Card card : homeCell) {
                            card.isHint = false;
                        }
                    }
                    for (final List<Card> cards : cardlist) {
                        if (cards.isEmpty()) {
                            continue;
                        }

                        for (final Card card : cards) {
                            card.isHint = false;
                        }
                    }

                    Arrays.fill(isHintEmpty, false);
                    Arrays.fill(isHintHomecell, false);
                }
            }

        }
    }

    /**
     * 앞 또는 뒤의 카드에 따른 카드의 간격을 지정해 주는 함수
     * */
    public final void intervalResize() {
        // Rebuilds each column's rectangles from its first card downward, then pulls the face-up
        // cards up if the last card would pass the screen bottom. homecell, open and cardwad cards
        // are not repositioned.
        switch (classId) {

            case 0 -> {
                // An IndexOutOfBoundsException anywhere ends the whole pass without notice,
                // leaving the remaining columns at their old positions.
                try {
                    for (final List<Card> cards : cardlist) {
                        final int size = cards.size();

                        if (size <= 0) {
                            continue;
                        }

                        // countCard counts this column's face-up cards for the overflow step.
                        // rectangle carries over from one card to the next.
                        int countCard = 0;
                        Rectangle rectangle = null;

                        for (int j = 0; j < size; j++) {
                            final Card thisCard = cards.get(j);

                            // The first card snaps to the first slot in cardlistRectangle that
                            // contains its center, taking that slot's left and top.
                            if (j == 0) {
                                for (int i = 0; i < KlondikeAssets.cardlistRectangle.length; i++) {

                                    if (!OverlapTester.pointInRectangle(KlondikeAssets.cardlistRectangle[i],
                                            cards.get(j).rectangle.centerX,
                                            cards.get(j).rectangle.centerY)) {
                                        continue;
                                    }

                                    rectangle = new Rectangle(
                                            KlondikeAssets.cardlistRectangle[i].left,
                                            KlondikeAssets.cardlistRectangle[i].top, KlondikeAssets.cardWidth,
                                            KlondikeAssets.cardHeight);
                                    break;
                                }

                                // When no slot contains the center, the card keeps its own left
                                // and top and only gets the standard width and height.
                                if (rectangle == null) {
                                    rectangle = new Rectangle(
                                            cards.get(j).rectangle.left,
                                            cards.get(j).rectangle.top, KlondikeAssets.cardWidth,
                                            KlondikeAssets.cardHeight);
                                }

                            } else {
                                // Each later card sits one margin below the card before it:
                                // cardVersoMargin after a face-down card, cardMargin after a
                                // face-up one. Example: with a slot top of 100, a verso margin of
                                // 20 and a card margin of 40, cards face-down, face-down, face-up,
                                // face-up get tops 100, 120, 140 and 180.
                                if (cards.get(j - 1).rectangle.top != cards.get(j).rectangle.top) {
                                    final Card preCard
                                            = cards.get(j - 1);

                                    rectangle = new Rectangle(
                                            preCard.rectangle.left,
                                            preCard.rectangle.top + (preCard.isVerso
                                            ? KlondikeAssets.cardVersoMargin
                                            : KlondikeAssets.cardMargin),
                                            KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                                }
                            }

                            // Face-down cards are not counted, so they take no share of the
                            // overflow shift below.
                            if (!thisCard.isVerso) {
                                countCard++;
                            }

                            // The card receives whatever rectangle holds. That is either a newly
                            // built one or, when its top already equalled the previous card's top,
                            // the same rectangle given to the previous card.
                            thisCard.setRectangle(rectangle);
                        }

                        // temp is the space left below the column's last card after layout; a
                        // negative value means the column overflows by that many units.
                        float temp = (KlondikeAssets.screenRectangle.bottom
                                - cards.get(size - 1).rectangle.bottom);

                        // When the column runs past the screen bottom, the overflow is spread over
                        // the face-up cards only. The k-th face-up card, counting from 1, moves up
                        // by overflow / countCard * k, so the last one rises by the whole overflow
                        // and face-down cards never move. Example: 60 px of overflow with 4 face-up
                        // cards gives shifts of 15, 30, 45 and 60.
                        if (temp < 0) {
                            // countCard is at least 1 wherever the division runs, since it runs
                            // only for face-up cards and every face-up card was counted above.
                            temp *= -1;
                            int currentIndex = 1;

                            for (final Card card : cards) {
                                if (!card.isVerso) {
                                    final Rectangle r = card.rectangle;
                                    card.setRectangle(new Rectangle(
                                            r.left,
                                            r.top - (temp / countCard) * currentIndex,
                                            KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                                    currentIndex++;
                                }
                            }
                        }

                    }
                } catch (final IndexOutOfBoundsException ignored) {}
            }

            default -> {
                // Same layout pass using the KlondikeDoubleAssets slots, sizes, margins and screen
                // bounds.
                try {
                    for (final List<Card> cards : cardlist) {
                        final int size = cards.size();

                        if (size <= 0) {
                            continue;
                        }

                        int countCard = 0;
                        Rectangle rectangle = null;

                        for (int j = 0; j < size; j++) {
                            final Card thisCard = cards.get(j);

                            if (j == 0) {
                                for (int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++) {

                                    if (!OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[i],
                                            cards.get(j).rectangle.centerX,
                                            cards.get(j).rectangle.centerY)) {
                                        continue;
                                    }

                                    rectangle = new Rectangle(
                                            KlondikeDoubleAssets.cardlistRectangle[i].left,
                                            KlondikeDoubleAssets.cardlistRectangle[i].top, KlondikeDoubleAssets.cardWidth,
                                            KlondikeDoubleAssets.cardHeight);
                                    break;
                                }

                                if (rectangle == null) {
                                    rectangle = new Rectangle(
                                            cards.get(j).rectangle.left,
                                            cards.get(j).rectangle.top, KlondikeDoubleAssets.cardWidth,
                                            KlondikeDoubleAssets.cardHeight);
                                }

                            } else {
                                if (cards.get(j - 1).rectangle.top != cards.get(j).rectangle.top) {
                                    final Card preCard
                                            = cards.get(j - 1);

                                    rectangle = new Rectangle(
                                            preCard.rectangle.left,
                                            preCard.rectangle.top + (preCard.isVerso
                                            ? KlondikeDoubleAssets.cardVersoMargin
                                            : KlondikeDoubleAssets.cardMargin),
                                            KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                                }
                            }

                            if (!thisCard.isVerso) {
                                countCard++;
                            }

                            thisCard.setRectangle(rectangle);
                        }

                        float temp = (KlondikeDoubleAssets.screenRectangle.bottom
                                - cards.get(size - 1).rectangle.bottom);

                        if (temp < 0) {
                            temp *= -1;
                            int currentIndex = 1;

                            for (final Card card : cards) {
                                if (!card.isVerso) {
                                    final Rectangle r = card.rectangle;
                                    card.setRectangle(new Rectangle(
                                            r.left,
                                            r.top - (temp / countCard) * currentIndex,
                                            KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                                    currentIndex++;
                                }
                            }
                        }

                    }
                } catch (final IndexOutOfBoundsException ignored) {}
            }

        }
    }

    /**
     * cardList -> homeCell 로 카드를 이동하는 함수
     *
     * @param to     카드를 이동할 목적의 homeCell 의 ROW
     * */
    public final boolean moveCardToHomecell(final int to, final boolean autoPlay) {
        // Both branches apply the same rules. The double branch uses the KlondikeDouble classes
        // and passes 1 instead of 0 as the last HelpersRunnable argument.
        switch (classId) {

            case 0 -> {
                final KlondikeGame activity = (KlondikeGame) klondikeGame;

                // A drop on the homecell the card came from, or a move of other than one card, is
                // not treated as an error. The first card's top-left goes to moveX and moveY, and
                // true is returned with no command executed. move must still hold a card, since
                // move.get(0) is read on this path too.
                if (downHomecellPosition == to || move.size() != 1) {
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;

                    return true;
                }

                // position is the index of the pile's top card, or -1 for an empty pile.
                final int position = homecell.get(to).size() - 1;
                if (position >= 0) {
                    // A non-empty pile accepts only a card of the same kind. This rejection plays
                    // the error sound but, unlike the two below, does not vibrate.
                    if (move.get(0).kind != homecell.get(to).get(position).kind) {
                        // The first argument tells which rule failed (0 kind, 1 number, 2 empty
                        // pile); the last is 0 here and 1 in the double branch.
                        activity.handler.post(new HelpersRunnable(0, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        return false;
                    }

                    // The card must be exactly one number above the pile's top card: for example,
                    // a 4 goes on a 3 but not on a 2 or a 5.
                    if ((move.get(0).number - homecell.get(to).get(position).number) != 1) {
                        activity.handler.post(new HelpersRunnable(1, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30);
                        return false;
                    }

                } else {
                    // An empty pile accepts only number 0, the lowest value newGame creates.
                    if (move.get(0).number != 0) {
                        activity.handler.post(new HelpersRunnable(2, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30);

                        return false;
                    }

                }

                // The source index is downHomecellPosition when listState is 2 and
                // downCardlistPosition otherwise. The command receives the move and moveBefore
                // lists themselves.
                commandStack.execute(new CardToHomecell(move, moveBefore, homecell.get(to),
                        to, listState == 2 ? downHomecellPosition : downCardlistPosition, listState,
                        autoPlay));

                // isStart, the hint reset and the success sound happen only after a command really
                // executes; early returns and rejections leave all three unchanged.
                isStart = true;

                hintRemove();

                KlondikeAssets.playSound(KlondikeAssets.cardAUp);

                // New lists are assigned rather than clearing the old ones, so the move and
                // moveBefore lists just handed to the command are not emptied.
                moveBefore = new ArrayList<>();
                move = new ArrayList<>();

                // isACard is cleared even when no tip is posted, so a move onto an empty pile also
                // uses up the flag.
                if (isACard) {
                    // 비어 있지 않은 homeCell 에 올린 경우에만 도움말을 보여줍니다
                    if (position >= 0) {
                        // The tips come from a string-array resource and are posted to the
                        // activity's handler, so they appear after this method returns, not during
                        // it.
                        final TipsRunnable runnable = new TipsRunnable(0);
                        runnable.context = activity;
                        runnable.tips = activity.getResources().getStringArray(R.array.klondike_helpers);
                        activity.handler.post(runnable);
                    }
                    isACard = false;
                }

                return true;
            }

            default -> {
                // Same checks and outcomes as the single-deck branch, with KlondikeDoubleAssets
                // sounds and the KlondikeDouble command class.
                final KlondikeDoubleGame activity = (KlondikeDoubleGame) klondikeGame;

                if (downHomecellPosition == to || move.size() != 1) {
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;

                    return true;
                }

                final int position = homecell.get(to).size() - 1;
                if (position >= 0) {
                    if (move.get(0).kind != homecell.get(to).get(position).kind) {
                        activity.handler.post(new HelpersRunnable(0, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        return false;
                    }

                    if ((move.get(0).number - homecell.get(to).get(position).number) != 1) {
                        activity.handler.post(new HelpersRunnable(1, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30);
                        return false;
                    }

                } else {
                    if (move.get(0).number != 0) {
                        activity.handler.post(new HelpersRunnable(2, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30);

                        return false;
                    }

                }

                commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(move, moveBefore, homecell.get(to),
                        to, listState == 2 ? downHomecellPosition : downCardlistPosition, listState, autoPlay));

                isStart = true;

                hintRemove();

                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);

                moveBefore = new ArrayList<>();
                move = new ArrayList<>();

                if (isACard) {
                    // 비어 있지 않은 homeCell 에 올린 경우에만 도움말을 보여줍니다
                    if (position >= 0) {
                        final TipsRunnable runnable = new TipsRunnable(1);
                        runnable.context = activity;
                        runnable.tips = activity.getResources().getStringArray(R.array.klondike_double_helpers);
                        activity.handler.post(runnable);
                    }
                    isACard = false;
                }

                return true;
            }

        }
    }

    /**
     * cardList -> cardList 로 카드를 이동 할 수 있는지 검사하고 가능하면 이동하는 함수
     *
     * @param to     카드를 이동할 목적의 cardList 의 row
     * */
    public final boolean moveCardToList(final int to, float x, float y, final boolean autoPlay) {
        switch (classId) {
            case 0 -> {
                final KlondikeGame activity = (KlondikeGame) klondikeGame;

                // A drop on the column the cards came from (downCardlistPosition) is not an error:
                // move[0]'s top-left goes to moveX and moveY, and true is returned with nothing
                // executed.
                if (downCardlistPosition == to) {
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;

                    return true;
                }

                // position is the index of the target column's exposed card, or -1 when the column
                // is empty.
                final int position = cardlist.get(to).size() - 1;

                if (position >= 0) {
                    final Card targetCard = cardlist.get(to).get(position);

                    final Card movingCard = move.get(0);

                    // A drop point outside the target card's upRectangle returns false with no
                    // message, sound or vibration, unlike the rule failures below.
                    if (!(OverlapTester.pointInRectangle(targetCard.upRectangle, x, y))) {
                        return false;
                    }

                    // The target must be exactly one number above the moving card, for example a 6
                    // over a 5.
                    if ((targetCard.number - movingCard.number) != 1) {
                        activity.handler.post(new HelpersRunnable(5, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30);
                        return false;
                    }

                    // A face-down target is rejected with the same code 5 as a wrong number. The
                    // number test runs first.
                    if (targetCard.isVerso) {
                        activity.handler.post(new HelpersRunnable(5, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30);
                        return false;
                    }

                    // The kinds must differ in parity: an even kind (0 or 2) goes only on 1 or 3,
                    // and an odd kind only on 0 or 2. Example: kind 2 number 5 onto kind 1 number
                    // 6 passes every check and executes. Kind 2 onto kind 0 gets code 3, and odd
                    // onto odd gets code 4.
                    if ((movingCard.kind % 2) == 0) {
                        if ((targetCard.kind == 3) || (targetCard.kind == 1)) {
                            // Same source-index choice and list handover as in moveCardToHomecell.
                            // The state updates that follow run only on this executed path.
                            commandStack.execute(new CardToList(move, moveBefore,
                                    cardlist.get(to), to, listState == 2
                                    ? downHomecellPosition
                                    : downCardlistPosition,
                                    listState, autoPlay));

                            isStart = true;

                            hintRemove();

                            KlondikeAssets.playSound(KlondikeAssets.cardUp);

                            moveBefore = new ArrayList<>();
                            move = new ArrayList<>();

                            return true;
                        }

                        activity.handler.post(new HelpersRunnable(3, activity, 0));
                        KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                        KlondikeAssets.playVibrator(30);
                        return false;
                    }

                    if ((targetCard.kind == 0) || (targetCard.kind == 2)) {
                        commandStack.execute(new CardToList(move, moveBefore,
                                cardlist.get(to), to, listState == 2
                                ? downHomecellPosition
                                : downCardlistPosition,
                                listState, autoPlay));

                        isStart = true;

                        hintRemove();


                        KlondikeAssets.playSound(KlondikeAssets.cardUp);

                        moveBefore = new ArrayList<>();
                        move = new ArrayList<>();

                        return true;
                    }

                    activity.handler.post(new HelpersRunnable(4, activity, 0));
                    KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                    KlondikeAssets.playVibrator(30);
                    return false;
                }

                // An empty column accepts only number 12, the highest value newGame creates;
                // anything else posts code 6.
                if (move.get(0).number != 12) {
                    activity.handler.post(new HelpersRunnable(6, activity, 0));
                    KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                    KlondikeAssets.playVibrator(30);
                    return false;
                }

                // No drop-point test applies to an empty column, so any number 12 card dropped on
                // one is moved.
                commandStack.execute(new CardToList(move, moveBefore, cardlist.get(to),
                        to, listState == 2
                        ? downHomecellPosition
                        : downCardlistPosition,
                        listState, autoPlay));

                isStart = true;

                hintRemove();

                KlondikeAssets.playSound(KlondikeAssets.cardUp);

                moveBefore = new ArrayList<>();
                move = new ArrayList<>();

                return true;
            }

            default -> {
                // Same rules and codes as the single-deck branch, with KlondikeDoubleAssets
                // feedback, the KlondikeDouble command class and 1 as the last HelpersRunnable
                // argument.
                final KlondikeDoubleGame activity = (KlondikeDoubleGame) klondikeGame;

                if (downCardlistPosition == to) {
                    moveX = move.get(0).rectangle.left;
                    moveY = move.get(0).rectangle.top;

                    return true;
                }

                final int position = cardlist.get(to).size() - 1;

                if (position >= 0) {
                    final Card targetCard = cardlist.get(to).get(position);

                    final Card movingCard = move.get(0);

                    if (!OverlapTester.pointInRectangle(targetCard.upRectangle, x, y)) {
                        return false;
                    }

                    if ((targetCard.number - movingCard.number) != 1) {
                        activity.handler.post(new HelpersRunnable(5, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30);
                        return false;
                    }

                    if (targetCard.isVerso) {
                        activity.handler.post(new HelpersRunnable(5, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30);
                        return false;
                    }

                    if ((movingCard.kind % 2) == 0) {
                        if ((targetCard.kind == 3) || (targetCard.kind == 1)) {
                            commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToList(move, moveBefore,
                                    cardlist.get(to), to, listState == 2
                                    ? downHomecellPosition
                                    : downCardlistPosition,
                                    listState, autoPlay));

                            isStart = true;

                            hintRemove();

                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);

                            moveBefore = new ArrayList<>();
                            move = new ArrayList<>();

                            return true;
                        }

                        activity.handler.post(new HelpersRunnable(3, activity, 1));
                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                        KlondikeDoubleAssets.playVibrator(30);
                        return false;
                    }

                    if ((targetCard.kind == 0) || (targetCard.kind == 2)) {
                        commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToList(move, moveBefore,
                                cardlist.get(to), to, listState == 2
                                ? downHomecellPosition
                                : downCardlistPosition,
                                listState, autoPlay));

                        isStart = true;

                        hintRemove();


                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);

                        moveBefore = new ArrayList<>();
                        move = new ArrayList<>();

                        return true;
                    }

                    activity.handler.post(new HelpersRunnable(4, activity, 1));
                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                    KlondikeDoubleAssets.playVibrator(30);
                    return false;
                }

                if (move.get(0).number != 12) {
                    activity.handler.post(new HelpersRunnable(6, activity, 1));
                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                    KlondikeDoubleAssets.playVibrator(30);
                    return false;
                }

                commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToList(move, moveBefore, cardlist.get(to),
                        to, listState == 2
                        ? downHomecellPosition
                        : downCardlistPosition,
                        listState, autoPlay));

                isStart = true;

                hintRemove();

                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);

                moveBefore = new ArrayList<>();
                move = new ArrayList<>();

                return true;
            }

        }
    }

    /**
     * 새로운 게임을 시작하거나 저장된 게임을 불러옵니다.
     *
     * @param randomize true 면 카드를 섞어 새로 배치하고, false 면 저장된 게임을 불러옵니다
     * */
    public final void newGame(final boolean randomize) {
        switch (classId) {

            case 0 -> {
                final KlondikeGame activity = (KlondikeGame) klondikeGame;

                // With randomize false the method only calls setGameInfo, which calls
                // newGame(true) on failure. The recursion stops there because the true branch
                // never calls setGameInfo.
                if (randomize) {
                    cardwad = new ArrayList<>();

                    // Builds one card for each kind 0 to 3 and number 0 to 12, 52 in all, each
                    // placed at openRectangle.
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 13; j++) {
                            final Rectangle rectangle = new Rectangle(
                                    KlondikeAssets.openRectangle.left,
                                    KlondikeAssets.openRectangle.top,
                                    KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);

                            cardwad.add(new Card(rectangle, i, j, true));
                        }
                    }

                    Collections.shuffle(cardwad);

                    // Copied before dealing, so it records the full shuffled order of all 52
                    // cards.
                    saveCardwad = new ArrayList<>(cardwad);

                    isStart = false;

                    // The score starts over for every new deal; a loaded game restores it instead.
                    Move.score.initialize();

                    move = new ArrayList<>();
                    moveBefore = new ArrayList<>();
                    commandStack = new CommandStack(0);
                    open = new ArrayList<>();

                    // cardOpenCount is reread from db here, and that value also keys the record
                    // deleted and written below.
                    KlondikeAssets.cardOpenCount = activity.db.cardOpenCount();

                    homecell = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        homecell.add(new ArrayList<>());
                    }

                    cardlist = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        cardlist.add(new ArrayList<>());
                    }

                    // Deals row by row. On row i, columns i to 6 each take one card, so column j
                    // ends with j + 1 cards and 28 cards are dealt. Example: row 0 gives all seven
                    // columns a card; row 6 gives only column 6 its seventh card.
                    for (int i = 0; i < 7; i++) {
                        for (int j = i; j < 7; j++) {

                            // Taking the last index keeps the rest of cardwad in shuffled order
                            // and makes the removal below a removal from the end.
                            final int cardIndex = cardwad.size() - 1;

                            // The card dealt on row j of column j, its top card, is always
                            // face-up. The cards beneath it are face-down unless isEasy is set, in
                            // which case every dealt card is face-up.
                            if (j != i) {
                                cardwad.get(cardIndex).isVerso = !KlondikeAssets.isEasy;
                            } else {
                                cardwad.get(cardIndex).isVerso = false;
                            }

                            // Each dealt card's top is the slot top plus one verso margin per row.
                            // intervalResize recomputes these positions at the end of the deal.
                            final Rectangle rectangle = new Rectangle(
                                    KlondikeAssets.cardlistRectangle[j].left,
                                    KlondikeAssets.cardlistRectangle[j].top
                                            + (KlondikeAssets.cardVersoMargin * i),
                                    KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);

                            cardwad.get(cardIndex).setRectangle(rectangle);

                            // Each card's animation runs from cardwadRectangle to its final
                            // position and is queued on Move.animation in deal order.
                            Move.animation.add(new Animation(cardwad.get(cardIndex),
                                    KlondikeAssets.cardwadRectangle.left,
                                    KlondikeAssets.cardwadRectangle.top,
                                    cardwad.get(cardIndex).rectangle.left,
                                    cardwad.get(cardIndex).rectangle.top));

                            cardlist.get(j).add(cardwad.get(cardIndex));
                            cardwad.remove(cardIndex);
                        }
                    }

                    // The stored game for this cardOpenCount and isEasy is deleted first, then a
                    // new record is written with this manager passed in.
                    activity.db.deleteGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);
                    activity.db.gameInfo(this, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);

                    // -1 matches no column or homecell index, so the same-pile shortcuts in the
                    // move methods cannot fire until these are set again.
                    downCardlistPosition = downHomecellPosition = -1;

                    // If isHint is still true from an earlier game, this clears the flags on the
                    // new cards and resets both hint arrays.
                    hintRemove();

                    intervalResize();

                    return;
                }

                setGameInfo();
            }

            default -> {
                final KlondikeDoubleGame activity = (KlondikeDoubleGame) klondikeGame;

                if (randomize) {
                    cardwad = new ArrayList<>();

                    // Two passes of the 52-card loop give 104 cards, with each kind and number
                    // appearing twice.
                    for (int k = 0; k <= 1; k++) {
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 13; j++) {
                                final Rectangle rectangle = new Rectangle(
                                        KlondikeDoubleAssets.openRectangle.left,
                                        KlondikeDoubleAssets.openRectangle.top,
                                        KlondikeDoubleAssets.cardWidth,
                                        KlondikeDoubleAssets.cardHeight);

                                cardwad.add(new Card(rectangle, i, j, true));
                            }
                        }
                    }

                    Collections.shuffle(cardwad);

                    saveCardwad = new ArrayList<>(cardwad);

                    isStart = false;

                    com.zalnetix.Solitaire.KlondikeDouble.Move.score.initialize();

                    move = new ArrayList<>();
                    moveBefore = new ArrayList<>();
                    commandStack = new CommandStack(0);
                    open = new ArrayList<>();

                    KlondikeDoubleAssets.cardOpenCount = activity.db.cardOpenCount();

                    homecell = new ArrayList<>();
                    // 8 homecells and 9 columns. Dealing row by row over 9 columns places 9 + 8 +
                    // ... + 1 = 45 cards, leaving 59 in cardwad.
                    for (int i = 0; i < 8; i++) {
                        homecell.add(new ArrayList<>());
                    }

                    cardlist = new ArrayList<>();
                    for (int i = 0; i < 9; i++) {
                        cardlist.add(new ArrayList<>());
                    }

                    for (int i = 0; i < 9; i++) {
                        for (int j = i; j < 9; j++) {

                            final int cardIndex = cardwad.size() - 1;

                            if (j != i) {
                                cardwad.get(cardIndex).isVerso = !KlondikeDoubleAssets.isEasy;
                            } else {
                                cardwad.get(cardIndex).isVerso = false;
                            }

                            final Rectangle rectangle = new Rectangle(
                                    KlondikeDoubleAssets.cardlistRectangle[j].left,
                                    KlondikeDoubleAssets.cardlistRectangle[j].top
                                            + (KlondikeDoubleAssets.cardVersoMargin * i),
                                    KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);

                            cardwad.get(cardIndex).setRectangle(rectangle);

                            com.zalnetix.Solitaire.KlondikeDouble.Move.animation.add(new Animation(cardwad.get(cardIndex),
                                    KlondikeDoubleAssets.cardwadRectangle.left,
                                    KlondikeDoubleAssets.cardwadRectangle.top,
                                    cardwad.get(cardIndex).rectangle.left,
                                    cardwad.get(cardIndex).rectangle.top));

                            cardlist.get(j).add(cardwad.get(cardIndex));
                            cardwad.remove(cardIndex);
                        }
                    }

                    activity.db.deleteGameInfo(KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy);
                    // The two-deck game is written with gameInfoDouble instead of gameInfo.
                    activity.db.gameInfoDouble(this,
                            KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy);

                    downCardlistPosition = downHomecellPosition = -1;

                    hintRemove();

                    intervalResize();

                    return;
                }

                setGameInfo();
            }

        }
    }

    /**
     * DB 에 저장된 게임을 불러옵니다.
     * 불러올 게임이 없거나 오류가 나면 newGame(true) 가 호출되게 됩니다.
     * */
    public final void setGameInfo() {
        switch (classId) {

            case 0 -> {
                final KlondikeGame activity = (KlondikeGame) klondikeGame;

                try {
                    // The lookup uses the current cardOpenCount and isEasy. Unlike newGame(true),
                    // this path does not reread cardOpenCount from db.
                    if (!activity.db.isGameInfo(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy)) {
                        newGame(true);
                        return;
                    }

                    // move, moveBefore and commandStack start empty. Only the piles, score and
                    // time come back from db, and isStart keeps whatever value it had.
                    move = new ArrayList<>();
                    moveBefore = new ArrayList<>();
                    commandStack = new CommandStack(0);

                    cardwad = activity.db.cardwad(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);

                    saveCardwad = activity.db.saveCardwad(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);

                    // Any null list means the stored game is incomplete. newGame(true) then
                    // replaces every field, including the ones already loaded here.
                    if ((cardwad == null) || (saveCardwad == null)) {
                        newGame(true);
                        return;
                    }

                    open = activity.db.open(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy);

                    if (open == null) {
                        newGame(true);
                        return;
                    }

                    // Homecells are read by index 0 to 3 and then checked for null together; a
                    // single null one discards the whole load.
                    homecell = new ArrayList<>();
                    homecell.add(activity.db.homecell(0, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    homecell.add(activity.db.homecell(1, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    homecell.add(activity.db.homecell(2, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    homecell.add(activity.db.homecell(3, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    for (final List<Card> cards : homecell) {
                        if (cards == null) {
                            newGame(true);
                            return;
                        }
                    }

                    // Columns are read by index 0 to 6 in the same way, so their order matches the
                    // cardlistRectangle slots used by intervalResize.
                    cardlist = new ArrayList<>();
                    cardlist.add(activity.db.cardlist(0, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(1, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(2, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(3, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(4, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(5, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    cardlist.add(activity.db.cardlist(6, KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));
                    for (final List<Card> cards : cardlist) {
                        if (cards == null) {
                            newGame(true);
                            return;
                        }
                    }

                    // Score and elapsed time come from the stored game instead of being reset as
                    // in a new deal.
                    Move.score.initialize(activity.db.time(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy),
                            activity.db.score(KlondikeAssets.cardOpenCount, KlondikeAssets.isEasy));

                    downCardlistPosition = downHomecellPosition = -1;

                    hintRemove();

                    // Loaded cards get their positions from intervalResize here; no deal animation
                    // is queued on this path.
                    intervalResize();

                } catch (final Exception e) {
                    // Any exception in the block, from db or from the steps above, ends in a fresh
                    // deal instead of a partly restored table.
                    newGame(true);
                }
            }

            default -> {
                final KlondikeDoubleGame activity = (KlondikeDoubleGame) klondikeGame;

                // Same restore for the two-deck game, reading 8 homecells and 9 columns and
                // resetting the score through the KlondikeDouble Move.
                try {
                    if (!activity.db.isGameInfo(KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy)) {
                        newGame(true);
                        return;
                    }

                    move = new ArrayList<>();
                    moveBefore = new ArrayList<>();
                    commandStack = new CommandStack(0);

                    cardwad = activity.db.cardwad(KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy);

                    saveCardwad = activity.db.saveCardwad(KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy);

                    if ((cardwad == null) || (saveCardwad == null)) {
                        newGame(true);
                        return;
                    }

                    open = activity.db.open(KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy);

                    if (open == null) {
                        newGame(true);
                        return;
                    }

                    homecell = new ArrayList<>();
                    homecell.add(activity.db.homecell(0, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(1, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(2, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(3, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(4, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(5, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(6, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    homecell.add(activity.db.homecell(7, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    for (final List<Card> cards : homecell) {
                        if (cards == null) {
                            newGame(true);
                            return;
                        }
                    }

                    cardlist = new ArrayList<>();
                    cardlist.add(activity.db.cardlist(0, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(1, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(2, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(3, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(4, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(5, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(6, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(7, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    cardlist.add(activity.db.cardlist(8, KlondikeDoubleAssets.cardOpenCount,
                            KlondikeDoubleAssets.isEasy));
                    for (final List<Card> cards : cardlist) {
                        if (cards == null) {
                            newGame(true);
                            return;
                        }
                    }

                    com.zalnetix.Solitaire.KlondikeDouble.Move.score.initialize(activity.db.time(KlondikeDoubleAssets.cardOpenCount,
                                    KlondikeDoubleAssets.isEasy),
                            activity.db.score(KlondikeDoubleAssets.cardOpenCount, KlondikeDoubleAssets.isEasy));

                    downCardlistPosition = downHomecellPosition = -1;

                    hintRemove();

                    intervalResize();

                } catch (final Exception e) {
                    newGame(true);
                }
            }

        }
    }

}
