/*
 * Robolectric tests that open the Double game activity through a shared launch helper in one of
 * two modes. Each test plays the game through real touches on the frame buffer, clicks on views
 * and dialog buttons, then checks the manager's piles, the static score and the dialogs that
 * result. Static state in KlondikeDoubleAssets, Move.animation, AdManager.mNativeAd and
 * AdLoader.noFill outlives a single test, so resetStatics runs both before and after each one.
 * Most board tests first call board to swap the random deal for a fixed layout, then touch or
 * drag, then read the toast, piles or score. The card and deal helpers write cards as kind:number
 * strings so whole layouts can be built and compared.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.Rectangle;
import com.google.android.gms.ads.AdLoader;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.CommandStack;
import com.zalnetix.Solitaire.GameTestSupport;
import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Klondike Double opened from the launcher's second game: each test drives one job through the
 * Double's own code (its listeners, StatsRunnable, assets and the id-1 branches of the shared
 * Klondike classes) by its buttons, dialogs and touches on the board.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikeDoubleGameTest {
    /**
     * Modes passed as the second launch argument. The tests show that 1 turns three stock cards
     * per tap, while 2 turns one card per tap and sets isEasy.
     */
    private static final int DRAW_THREE = 1;
    private static final int EASY_DRAW_ONE = 2;

    /**
     * These fields are static, so without this reset one test's deck index, sound or vibration
     * switches, queued animations or ad state would leak into the next. Running it after each test
     * as well leaves the same state for any class that runs later.
     */
    @Before
    @After
    public void resetStatics() {
        KlondikeDoubleAssets.cardIndex = 0;
        KlondikeDoubleAssets.soundEnabled = true;
        KlondikeDoubleAssets.vibeEnabled = true;
        KlondikeDoubleAssets.isEasy = false;
        Move.animation.clear();
        AdManager.mNativeAd = null;
        AdLoader.noFill = false;
    }

    // ---- helpers ----

    private static KlondikeDoubleGame open(int mode) {
        // Launch row 1 selects the Double, as in PlayGameManagerTest's open, where row 0 is plain
        // Klondike.
        return GameTestSupport.start(KlondikeDoubleGame.class, GameTestSupport.launch(1, mode));
    }

    private static KlondikeGameManager manager(KlondikeDoubleGame game) {
        // The screen holds the manager as a general type, and every test here depends on it being
        // the shared KlondikeGameManager.
        return (KlondikeGameManager) game.screen.gameManager;
    }

    /** Touches the board at the given frame-buffer points and runs one frame. */
    private static void touch(KlondikeDoubleGame game, float... points) {
        // Points come in x,y pairs: one pair is a tap and two pairs are a drag from the first
        // point to the second. The single 0.01-second frame lets the screen consume the queued
        // touch events before the test reads the result.
        GameTestSupport.touch(game.renderView, (MultiTouchHandler) game.input.touchHandler, points);
        GameTestSupport.frames(game.screen, 1, 0.01f);
    }

    private static void tapStock(KlondikeDoubleGame game) {
        // Taps the centre of the stock's box. This turns the next card or cards onto the waste, or
        // turns the waste back when the stock is empty.
        Rectangle r = KlondikeDoubleAssets.cardwadRectangle;
        touch(game, r.centerX, r.centerY);
    }

    /** Drags the card from its upper edge to the centre of the target box. */
    private static void drag(KlondikeDoubleGame game, Card card, Rectangle to) {
        // Grabbing 20 pixels below the top edge hits this card even where a later card in the
        // column overlaps its lower part.
        touch(game, card.rectangle.centerX, card.rectangle.top + 20, to.centerX, to.centerY);
    }

    private static Card top(List<Card> list) {
        // Throws on an empty list, so callers use it only on piles they know hold a card.
        return list.get(list.size() - 1);
    }

    private static void click(View view) {
        // Idling the main looper runs the work the click posted, such as dialogs, toasts and bar
        // timers, before the test looks at it.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickDialog(KlondikeDoubleGame game, int which) {
        // which is one of DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL,
        // and it acts on whatever dialog game.alertDialog currently holds.
        click(game.alertDialog.getButton(which));
    }

    private static String title(KlondikeDoubleGame game) {
        // Reads the title from the AppCompat alert layout's own title view, so it works for any
        // titled dialog the game builds.
        return ((TextView) game.alertDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The game's toasts carry a custom view whose first child holds the message.
        // getLatestToast returns only the most recent toast, so each check must come right after
        // the move that raised it.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
    }

    private static String helper(KlondikeDoubleGame game, int index) {
        // The helper messages used below: index 0 to 2 come from rejected homecell moves, and 4 to
        // 7 from rejected column moves.
        return game.getResources().getStringArray(R.array.klondike_double_helpers)[index];
    }

    /** "kind:number", face down with a leading "v". */
    private static Card card(String code, Rectangle at) {
        // For example, "v3:9" becomes kind 3, number 9, face down, and "1:6" becomes kind 1,
        // number 6, face up. As these tests use them, number 0 is an ace and 12 a king.
        String[] f = code.replace("v", "").split(":");
        return new Card(at, Integer.parseInt(f[0]), Integer.parseInt(f[1]), code.startsWith("v"));
    }

    /**
     * Replaces the deal with the given stock (face down, last is on top) and columns (bottom card
     * first), empty waste and homecells, and lays the columns out as the game does.
     */
    private static KlondikeGameManager board(KlondikeDoubleGame game, String stock, String... columns) {
        // Clearing the animations and the score first stops anything left from the random deal
        // from moving cards or adding points once the fixed layout is in place.
        KlondikeGameManager gm = manager(game);
        Move.animation.clear();
        Move.score.initialize();
        gm.cardwad.clear();
        gm.open.clear();
        for (List<Card> cell : gm.homecell) {
            cell.clear();
        }
        // Stock cards are always forced face down by the added "v" and placed at the waste box.
        // Splitting an empty stock string yields one empty code, which is skipped.
        for (String code : stock.split(" ")) {
            if (!code.isEmpty()) {
                gm.cardwad.add(card("v" + code, KlondikeDoubleAssets.openRectangle));
            }
        }
        // All nine columns are rebuilt, so columns beyond the given strings end empty. Each card
        // starts one pixel below the last, and intervalResize then respaces the columns the way
        // the game does.
        for (int i = 0; i < 9; i++) {
            List<Card> column = gm.cardlist.get(i);
            column.clear();
            Rectangle r = KlondikeDoubleAssets.cardlistRectangle[i];
            for (String code : i < columns.length ? columns[i].split(" ") : new String[0]) {
                if (!code.isEmpty()) {
                    column.add(card(code, new Rectangle(r.left, r.top + column.size(), r.width, KlondikeDoubleAssets.cardHeight)));
                }
            }
        }
        // A fresh command stack means undo cannot reach back into the replaced random deal.
        gm.commandStack = new CommandStack(0);
        gm.intervalResize();
        return gm;
    }

    /**
     * Writes each column with face-down cards marked v, then the stock, the waste and each
     * homecell's size and top kind, with bars between. For example, a column holding a face-down
     * 3:9 under 1:6 gives "3:9v 1:6 |". Two equal strings mean equal piles, apart from the cards
     * under each homecell's top.
     */
    private static String deal(KlondikeGameManager gm) {
        StringBuilder sb = new StringBuilder();
        for (List<Card> column : gm.cardlist) {
            for (Card c : column) {
                sb.append(c.kind).append(':').append(c.number).append(c.isVerso ? "v " : " ");
            }
            sb.append('|');
        }
        for (Card c : gm.cardwad) {
            sb.append(c.kind).append(':').append(c.number).append(' ');
        }
        sb.append('|');
        for (Card c : gm.open) {
            sb.append(c.kind).append(':').append(c.number).append(' ');
        }
        for (List<Card> cell : gm.homecell) {
            sb.append('|').append(cell.size()).append(cell.isEmpty() ? "" : top(cell).kind);
        }
        return sb.toString();
    }

    // ---- jobs ----

    @Test
    public void easyDrawOneDealsTwoDecksFaceUpIntoNineColumnsAndOpensOneCard() {
        KlondikeDoubleGame game = open(EASY_DRAW_ONE);
        KlondikeGameManager gm = manager(game);

        // classId 1 marks the Double in the shared screen.
        assertEquals(1, game.screen.classId);
        assertEquals(9, gm.cardlist.size());
        // Two decks make 104 cards. The columns hold 1 to 9 cards, 45 in all, which leaves 59 in
        // the stock, and there is one homecell for each suit of each deck.
        assertEquals(8, gm.homecell.size());
        assertEquals(59, gm.cardwad.size());
        assertEquals(1, KlondikeDoubleAssets.cardOpenCount);
        assertTrue(KlondikeDoubleAssets.isEasy);
        // Counting kind:number pairs over the stock and the columns shows that the deal holds
        // exactly two copies of each of the 52 cards.
        Map<String, Integer> copies = new HashMap<>();
        for (Card c : gm.cardwad) {
            copies.merge(c.kind + ":" + c.number, 1, Integer::sum);
        }
        for (int i = 0; i < 9; i++) {
            assertEquals(i + 1, gm.cardlist.get(i).size());
            // i % 8 repeats homecell 0 on the ninth column; i from 0 to 7 already covers every
            // cell.
            assertTrue(gm.homecell.get(i % 8).isEmpty());
            for (Card c : gm.cardlist.get(i)) {
                assertFalse(c.isVerso);
                copies.merge(c.kind + ":" + c.number, 1, Integer::sum);
            }
        }
        assertEquals(52, copies.size());
        assertTrue(copies.values().stream().allMatch(n -> n == 2));

        // The last stock card is the top one, so one tap in this mode moves that same card face up
        // onto the waste and marks the game as started.
        Card first = top(gm.cardwad);
        tapStock(game);
        assertEquals(58, gm.cardwad.size());
        assertEquals(1, gm.open.size());
        assertSame(first, gm.open.get(0));
        assertFalse(first.isVerso);
        assertTrue(gm.isStart);
    }

    @Test
    public void stockDealsThreeAtATimeAndTurnsTheWasteBackInOrder() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        KlondikeGameManager gm = manager(game);
        // Copies the stock order before any tap, so the test can check that turning the waste back
        // restores it.
        List<Card> stock = new ArrayList<>(gm.cardwad);

        tapStock(game);
        // Three cards leave the stock, taken from index 58, then 57, then 56, so the card at index
        // 56 ends on top of the waste.
        assertEquals(56, gm.cardwad.size());
        assertSame(stock.get(56), top(gm.open));
        // After the first tap, 18 more taps of three leave 2 cards and the 19th takes those 2,
        // which empties the 59-card stock: 19 × 3 + 2 = 59.
        for (int i = 1; i < 20; i++) {
            tapStock(game);
        }
        assertTrue(gm.cardwad.isEmpty());
        assertEquals(59, gm.open.size());
        assertTrue(gm.open.stream().noneMatch(c -> c.isVerso));

        // Tapping the empty stock turns the whole waste back face down, in the order it was first
        // dealt.
        tapStock(game);
        assertEquals(stock, gm.cardwad);
        assertTrue(gm.open.isEmpty());
        assertTrue(gm.cardwad.stream().allMatch(c -> c.isVerso));
    }

    @Test
    public void columnMovesAlternateColoursGoDownByOneAndOnlyKingsFillEmptyColumns() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Column 0 hides 3:9 under 1:6. The six fits on 0:7 in column 1, but not on 3:7 in column
        // 2, on 2:9 in column 6 or on the empty column 4. The 1:12 in column 5 is the king that
        // may fill column 4.
        KlondikeGameManager gm = board(game, "2:11", "v3:9 1:6", "0:7", "3:7", "2:4 0:3", "", "1:12", "2:9", "3:8");
        Card six = top(gm.cardlist.get(0));
        Rectangle empty = KlondikeDoubleAssets.cardlistRectangle[4];

        // Each rejected drag leaves the six where it was and raises its own message: 4 for 3:7, 5
        // for 2:9, which is not one rank up, and 6 for a non-king on an empty column.
        drag(game, six, top(gm.cardlist.get(2)).rectangle);
        assertEquals(helper(game, 4), toast());
        drag(game, six, top(gm.cardlist.get(6)).rectangle);
        assertEquals(helper(game, 5), toast());
        drag(game, six, empty);
        assertEquals(helper(game, 6), toast());
        assertSame(six, top(gm.cardlist.get(0)));
        // Lifting the covered 2:4 would take the 0:3 with it, and that pair is not a run, so
        // nothing is picked up and message 7 appears.
        touch(game, gm.cardlist.get(3).get(0).rectangle.centerX, gm.cardlist.get(3).get(0).rectangle.top + 20);
        assertEquals(helper(game, 7), toast());
        assertEquals(2, gm.cardlist.get(3).size());
        assertTrue(gm.move.isEmpty());

        // A tap picks the card up and a tap on the target column places it.
        Card seven = top(gm.cardlist.get(1));
        touch(game, six.rectangle.centerX, six.rectangle.top + 20);
        touch(game, seven.rectangle.centerX, seven.rectangle.top + 20);
        assertSame(six, top(gm.cardlist.get(1)));
        // Taking the six off column 0 turns the hidden 3:9 face up.
        assertFalse(gm.cardlist.get(0).get(0).isVerso);
        // The +5 for the turned card comes and goes with every redo and undo.
        click(game.binding.undo);
        click(game.binding.redo);
        assertEquals(5, Move.score.score);
        click(game.binding.undo);
        assertEquals(0, Move.score.score);
        click(game.binding.redo);
        // Dragging the seven carries the six along as a run onto 3:8 in column 7, with the six
        // laid out lower than the seven.
        drag(game, seven, top(gm.cardlist.get(7)).rectangle);
        assertEquals(3, gm.cardlist.get(7).size());
        assertSame(six, top(gm.cardlist.get(7)));
        assertTrue(six.rectangle.top > seven.rectangle.top);
        // The king fills the empty column 4. Neither this move nor the run move changes the 5
        // earned by the turned card.
        drag(game, top(gm.cardlist.get(5)), empty);
        assertEquals(12, top(gm.cardlist.get(4)).number);
        assertTrue(gm.cardlist.get(5).isEmpty());
        assertEquals(5, Move.score.score);
    }

    @Test
    public void eightHomecellsTakeBothDecksBySuitFromAutoMovesDragsAndDoubleTaps() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Columns 0 and 1 each end in a 2:0 ace, with 1:5 face down under the first. Columns 2 and
        // 3 hold 2:1 and 2:2. Drawing three from the stock turns 1:10, 1:11 and then 2:3 onto the
        // waste.
        KlondikeGameManager gm = board(game, "1:9 2:3 1:11 1:10", "v1:5 2:0", "2:0", "2:1", "2:2", "3:1", "2:5", "0:3", "1:4");
        Rectangle[] cells = KlondikeDoubleAssets.homecellRectangle;

        // A down that moves nothing sends every fitting top card home, both aces of a suit included.
        touch(game, 700, 20);
        // Both 2:0 aces go home: one to cell 0, followed by 2:1 and 2:2, and the other alone to
        // cell 1. The 1:5 that lay under the first ace turns up.
        assertEquals(3, gm.homecell.get(0).size());
        assertEquals(1, gm.homecell.get(1).size());
        assertEquals(2, gm.homecell.get(1).get(0).kind);
        assertFalse(top(gm.cardlist.get(0)).isVerso);
        assertEquals(40, Move.score.score);

        // The rejected homecell drags: 3:1 onto a kind-2 cell gives message 0, 2:5 onto 2:2 gives
        // 1, and 0:3 onto an empty cell gives 2.
        drag(game, top(gm.cardlist.get(4)), cells[1]);
        assertEquals(helper(game, 0), toast());
        drag(game, top(gm.cardlist.get(5)), cells[0]);
        assertEquals(helper(game, 1), toast());
        drag(game, top(gm.cardlist.get(6)), cells[2]);
        assertEquals(helper(game, 2), toast());
        assertTrue(gm.homecell.get(2).isEmpty());

        tapStock(game);
        // Two seconds pass, so the stock tap does not pair with the taps on the waste.
        GameTestSupport.frames(game.screen, 1, 2.5f);
        Rectangle waste = KlondikeDoubleAssets.openRectangle;
        // These two taps on the waste form a double tap, which sends its top 2:3 onto 2:2 in cell
        // 0. That leaves two cards in the waste and adds 10 points.
        touch(game, waste.centerX, waste.centerY);
        touch(game, waste.centerX, waste.centerY);
        assertEquals(4, gm.homecell.get(0).size());
        assertEquals(3, top(gm.homecell.get(0)).number);
        assertEquals(2, gm.open.size());
        assertEquals(50, Move.score.score);

        // Taking a card back off a homecell onto a column costs ten.
        drag(game, top(gm.homecell.get(0)), top(gm.cardlist.get(7)).rectangle);
        // The 2:3 lands on 1:4 in column 7.
        assertEquals(3, gm.homecell.get(0).size());
        assertEquals(2, gm.cardlist.get(7).size());
        assertEquals(40, Move.score.score);
    }

    @Test
    public void timeRunsOnlyOnceStartedAndEveryTenSecondsCostsTwoPoints() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Four seconds of frames before any move leave the clock at zero.
        GameTestSupport.frames(game.screen, 4, 1f);
        assertEquals(0, Move.score.playTime);

        tapStock(game);
        // Twenty half-second frames after the start make 10 seconds of play, and that takes two
        // points from a score of 0.
        GameTestSupport.frames(game.screen, 20, 0.5f);
        assertEquals(10, Move.score.playTime);
        assertEquals("Time:10", Move.score.timeString);
        assertEquals(-2, Move.score.score);
        assertEquals("Score:-2", Move.score.scoreString);
    }

    @Test
    public void undoAndRedoFromTheTopAndDragBarsReverseMovesAndScore() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Column 0 holds 2:0 over a face-down 1:3, so the tap sends the ace home for a score of 10
        // and turns the 1:3 face up.
        KlondikeGameManager gm = board(game, "1:9 1:8 1:10 1:7", "v1:3 2:0");
        touch(game, 700, 20);
        assertEquals(10, Move.score.score);
        tapStock(game);
        assertEquals(3, gm.open.size());

        // Undo reverses the newest step first, the stock turn, which puts all four cards back.
        // dragUndo then reverses the ace move, so the score returns to 0 and the 1:3 is face down
        // again.
        click(game.binding.undo);
        assertEquals(4, gm.cardwad.size());
        assertTrue(gm.open.isEmpty());
        click(game.binding.dragUndo);
        assertEquals(0, Move.score.score);
        assertEquals(0, top(gm.cardlist.get(0)).number);
        assertTrue(gm.cardlist.get(0).get(0).isVerso);

        // Redo and dragRedo replay the same two steps in the same order, so the top bar and the
        // drag bar act on one history.
        click(game.binding.redo);
        assertEquals(10, Move.score.score);
        assertEquals(1, gm.homecell.get(0).size());
        assertFalse(gm.cardlist.get(0).get(0).isVerso);
        click(game.binding.dragRedo);
        assertEquals(3, gm.open.size());
        assertEquals(1, gm.cardwad.size());

        // A top card sent home by a double tap goes back to its own place on undo.
        board(game, "2:11", "1:1 2:0");
        Card ace = top(gm.cardlist.get(0));
        touch(game, ace.rectangle.centerX, ace.rectangle.top + 20);
        touch(game, ace.rectangle.centerX, ace.rectangle.top + 20);
        assertSame(ace, top(gm.homecell.get(0)));
        click(game.binding.undo);
        assertSame(ace, top(gm.cardlist.get(0)));
        // The last queued animation ends at the ace's own rectangle top, so the card slides back
        // to its column position.
        assertEquals(ace.rectangle.top, ((Animation) Move.animation.get(Move.animation.size() - 1)).end.y, 0.01f);
    }

    @Test
    public void newGameDealsAtOnceUntilStartedThenAsksToKeepRestartOrQuit() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        KlondikeGameManager gm = manager(game);
        Card before = gm.cardlist.get(0).get(0);
        // Before any move, the new game button deals at once with no dialog.
        click(game.binding.newGame);
        assertNull(game.alertDialog);
        assertNotSame(before, gm.cardlist.get(0).get(0));
        // Keeps this deal for comparison after the restart below.
        String dealt = deal(gm);

        tapStock(game);
        // Once a game has started, the button asks first. Negative keeps the game, so the three
        // turned cards stay out of the stock.
        click(game.binding.newGame);
        assertEquals(game.getString(R.string.new_game), title(game));
        clickDialog(game, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(56, gm.cardwad.size());

        // The drag bar's button opens the same dialog. Neutral lays out the same deal again and
        // records one game as played.
        click(game.binding.dragNewGame);
        clickDialog(game, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(dealt, deal(gm));
        assertEquals(1, game.db.played());

        tapStock(game);
        click(game.binding.newGame);
        // Positive deals a different game with a full stock, records a second played game and no
        // win.
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(dealt, deal(gm));
        assertEquals(59, gm.cardwad.size());
        assertEquals(2, game.db.played());
        assertEquals(0, game.db.winningCount());
    }

    @Test
    public void fillingTheEighthHomecellShowsTheWonDialogWithTheDoubleTimeBonus() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // A single king, 3:12, sits in column 0. The loop fills cell i with kind i % 4, and cell 7
        // gets only 12 cards, so this king is the last card missing.
        KlondikeGameManager gm = board(game, "", "3:12");
        for (int i = 0; i < 8; i++) {
            for (int n = 0; n < (i == 7 ? 12 : 13); n++) {
                gm.homecell.get(i).add(card(i % 4 + ":" + n, KlondikeDoubleAssets.homecellRectangle[i]));
            }
        }
        // Marking the game as started lets the ten one-second frames run the clock to 10 seconds.
        gm.isStart = true;
        GameTestSupport.frames(game.screen, 10, 1f);

        drag(game, top(gm.cardlist.get(0)), KlondikeDoubleAssets.homecellRectangle[7]);
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.klondike_double_alert_title_won), title(game));
        View won = game.alertDialog.findViewById(R.id.total_score_layout).getRootView();
        // The score of 8 is the -2 taken at ten seconds plus 10 for the king going home. The time
        // bonus is added to it, giving the total of 80008.
        assertEquals("8", text(won, R.id.score));
        assertEquals("80000", text(won, R.id.time_bouns));
        assertEquals("80008", text(won, R.id.total_score));
        assertEquals("1", text(won, R.id.game_won));
        assertEquals("100", text(won, R.id.win_percentage));

        // Positive deals a new game with a full stock and puts the screen back in state 1.
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);
        assertEquals(59, gm.cardwad.size());
        assertEquals(1, game.screen.state);
    }

    @Test
    public void noMovesDialogTriesAgainByUndoOrEndsTheGameInTheLostDialog() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // A run already in a column is no move.
        KlondikeGameManager gm = board(game, "2:11", "0:5 1:4", "0:9");

        // Turning the only stock card leaves no legal move, so the no-moves dialog appears.
        // Positive undoes that turn.
        tapStock(game);
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.klondike_double_alert_title_no_moves), title(game));
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, gm.cardwad.size());
        assertTrue(gm.open.isEmpty());

        // Ten seconds pass first. The same tap brings the dialog back, and negative ends the game,
        // which opens the lost dialog.
        GameTestSupport.frames(game.screen, 10, 1f);
        tapStock(game);
        ShadowLooper.idleMainLooper();
        clickDialog(game, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.klondike_double_alert_title_lost), title(game));
        View lost = game.alertDialog.findViewById(R.id.total_score_layout).getRootView();
        // The lost dialog hides the time bonus row.
        assertEquals(View.GONE, lost.findViewById(R.id.time_bouns_layout).getVisibility());
        // A lost game is recorded without the time bonus.
        assertEquals(text(lost, R.id.score), text(lost, R.id.high_score));
        assertEquals("1", text(lost, R.id.game_played));
        assertEquals("0", text(lost, R.id.game_won));
        assertFalse(game.db.isGameInfo(3, false));
    }

    @Test
    public void backShowsTheQuitAdWhoseButtonsCloseTheGame() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // The popup's back button stays hidden until a back press shows the popup.
        PopNativeAd popup = game.adManager.popNativeAd;
        View back = popup.binding.back;
        assertEquals(View.GONE, back.getVisibility());
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertFalse(game.isFinishing());
        // The popup's back button closes the game.
        click(back);
        assertTrue(game.isFinishing());

        game = open(DRAW_THREE);
        game.getOnBackPressedDispatcher().onBackPressed();
        // The quit button closes the game too and leaves no stored native ad.
        click(game.adManager.popNativeAd.binding.quit);
        assertTrue(game.isFinishing());
        assertNull(AdManager.mNativeAd);

        // With no ad to fill the popup, a back press closes the game at once.
        AdLoader.noFill = true;
        game = open(DRAW_THREE);
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void turningToLandscapeLaysTheNineColumnsOutAgain() {
        // Built through a controller so the test can send it a configuration change.
        ActivityController<KlondikeDoubleGame> controller =
                Robolectric.buildActivity(KlondikeDoubleGame.class, GameTestSupport.launch(1, DRAW_THREE)).setup();
        ShadowLooper.idleMainLooper();
        KlondikeDoubleGame game = controller.get();
        KlondikeGameManager gm = manager(game);
        tapStock(game);

        // Switching to landscape qualifiers and sending the new configuration rotates the
        // activity. Letting the looper run for 100 ms lets the new layout take place.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(game.getResources().getConfiguration()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1280, game.graphics.frameBuffer.getWidth());
        // In the 1280-wide frame buffer the first column starts at 199.5 and each next one is 92.5
        // further right, so column 8's card sits at 199.5 + 740 = 939.5.
        assertEquals(199.5f, KlondikeDoubleAssets.cardlistRectangle[0].left, 0.01f);
        assertEquals(199.5f + 92.5f * 8, gm.cardlist.get(8).get(0).rectangle.left, 0.01f);
        // The waste card moves to the new waste box, the screen stays in state 1, and the render
        // view is still the first child of the game layout.
        assertEquals(KlondikeDoubleAssets.openRectangle.left, top(gm.open).rectangle.left, 0.01f);
        assertEquals(1, game.screen.state);
        assertSame(game.renderView, game.binding.gameLayout.getChildAt(0));

        // A column running past the bottom is squeezed onto the screen.
        gm = board(game, "2:11", "v3:0 v3:1 v3:2 v3:3 v3:4 v3:5 v3:6 v3:7 0:12 1:11 0:10 1:9 0:8 1:7 0:6 1:5 0:4 1:3 0:2 1:1");
        // Eight face-down and twelve face-up cards at their normal spacing would pass the screen
        // bottom, as this assert shows. The game squeezes the column so the last card ends exactly
        // at the bottom.
        float bottom = KlondikeDoubleAssets.screenRectangle.bottom;
        assertTrue(KlondikeDoubleAssets.cardlistRectangle[0].top + 8 * KlondikeDoubleAssets.cardVersoMargin
                + 11 * KlondikeDoubleAssets.cardMargin + KlondikeDoubleAssets.cardHeight > bottom);
        assertEquals(bottom, top(gm.cardlist.get(0)).rectangle.bottom, 0.01f);
    }

    @Test
    public void hintMarksAColumnMoveThenTheStockAndAMoveClearsIt() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Column 0 holds 1:6 and column 1 holds 0:7, so the one column move is the six onto the
        // seven.
        KlondikeGameManager gm = board(game, "2:11", "1:6", "0:7");
        Card six = top(gm.cardlist.get(0));
        Card seven = top(gm.cardlist.get(1));

        // A hint marks the manager and both cards of the move.
        click(game.binding.hint);
        assertTrue(gm.isHint && six.isHint && seven.isHint);

        // Making the move clears every hint mark. With no column move left, the next hint marks
        // the stock's top card instead.
        drag(game, six, seven.rectangle);
        assertFalse(gm.isHint || six.isHint || seven.isHint);
        click(game.binding.hint);
        assertTrue(top(gm.cardwad).isHint);
    }

    @Test
    public void optionsSaveSoundVibrationAndTheDragBar() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Both check boxes start checked.
        click(game.binding.options);
        assertEquals(game.getString(R.string.options), title(game));
        CheckBox sound = game.alertDialog.findViewById(R.id.sound);
        CheckBox dragUi = game.alertDialog.findViewById(R.id.drag_ui);
        assertTrue(sound.isChecked() && dragUi.isChecked());
        sound.setChecked(false);
        dragUi.setChecked(false);
        // Positive applies the choices: sound off, vibration untouched and the drag bar hidden. A
        // freshly opened game also hides the bar, so the choice outlives this activity.
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);

        assertFalse(KlondikeDoubleAssets.soundEnabled);
        assertTrue(KlondikeDoubleAssets.vibeEnabled);
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        assertEquals(View.GONE, open(DRAW_THREE).binding.dragView.getVisibility());
    }

    @Test
    public void statisticsShowTheDoubleRecordAndResetClearsIt() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Four results in the order win, loss, win, win give 4 played, 3 won and 75 percent. The
        // longest winning streak is 2, the longest losing streak 1, and the current streak 2.
        game.db.saveScore(300, 100, true);
        game.db.saveScore(50, 100, false);
        game.db.saveScore(120, 100, true);
        game.db.saveScore(80, 100, true);

        click(game.binding.stats);
        View stats = game.alertDialog.findViewById(R.id.score_list).getRootView();
        assertEquals("4", text(stats, R.id.game_played));
        assertEquals("3", text(stats, R.id.game_won));
        assertEquals("75", text(stats, R.id.win_percentage));
        assertEquals("2", text(stats, R.id.winning_streak));
        assertEquals("1", text(stats, R.id.losing_streak));
        assertEquals("2", text(stats, R.id.current_streak));
        ListView list = stats.findViewById(R.id.score_list);
        assertEquals(4, list.getAdapter().getCount());
        // The list holds all four results, with the 300 entry first.
        assertEquals(300, ((Highscore) list.getAdapter().getItem(0)).score);

        // Positive resets the record, and reopening the statistics shows zero games played.
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, game.db.played());
        click(game.binding.stats);
        assertEquals("0", text(game.alertDialog.findViewById(R.id.score_list).getRootView(), R.id.game_played));
    }

    @Test
    public void helpShowsTheDoubleRules() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        click(game.binding.help);
        assertTrue(game.alertDialog.isShowing());
        assertEquals(game.getString(R.string.klondike_double_alert_title_help), title(game));
        ViewGroup custom = game.alertDialog.findViewById(androidx.appcompat.R.id.custom);
        // The help text is the first child of the first child of the dialog's custom view.
        TextView help = (TextView) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        assertEquals(game.getString(R.string.klondike_double_help_text), help.getText().toString());
    }

    @Test
    public void goMainSavesTheGameForTheNextLaunchOrQuitsAsALoss() {
        AdLoader.noFill = true;
        KlondikeDoubleGame game = open(DRAW_THREE);
        // With no game started, the button closes the game straight away.
        click(game.binding.goMain);
        assertTrue(game.isFinishing());

        game = open(DRAW_THREE);
        // Eight aces sit on top of columns 0 to 7, so the tap at 700,20 sends all eight home for a
        // score of 80. A stock turn and seven seconds of play follow, which is still short of the
        // first ten-second charge.
        board(game, "1:9 1:8 1:10 1:7", "v1:3 2:0", "0:0", "1:0", "3:0", "2:0", "0:0", "1:0", "3:0", "v0:4 0:10");
        touch(game, 700, 20);
        tapStock(game);
        GameTestSupport.frames(game.screen, 7, 1f);
        String saved = deal(manager(game));
        // A card held by a tap is saved on its pile.
        Card held = top(manager(game).cardlist.get(8));
        // The 0:10 on column 8 is picked up and still held when the game is left.
        touch(game, held.rectangle.centerX, held.rectangle.top + 20);
        assertFalse(manager(game).move.isEmpty());
        click(game.binding.goMain);
        assertEquals(game.getString(R.string.go_main), title(game));
        // Positive keeps the game and closes. The next launch brings back the same piles, with the
        // held card on its pile, the score and the clock, and records no game as played.
        clickDialog(game, DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());

        game = open(DRAW_THREE);
        assertEquals(saved, deal(manager(game)));
        assertEquals(1, manager(game).homecell.get(7).size());
        assertEquals(80, Move.score.score);
        assertEquals(7, Move.score.playTime);
        assertEquals(0, game.db.played());

        // Neutral ends the started game instead. That game counts as played, and the next launch
        // deals afresh with a full stock.
        tapStock(game);
        click(game.binding.goMain);
        clickDialog(game, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(game.isFinishing());
        assertEquals(1, game.db.played());
        game = open(DRAW_THREE);
        assertEquals(59, manager(game).cardwad.size());
    }

    @Test
    public void cardImagesSwitchTheDeckWhileTheRenderThreadWaits() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        // Creating the surface starts the render thread that the deck switch has to stop and
        // replace.
        game.renderView.surfaceCreated(game.renderView.getHolder());
        Thread before = game.renderView.renderThread;
        Card card = top(manager(game).cardlist.get(8));
        GameTestSupport.frames(game.screen, 1, 0.2f);
        // Reads a 78 by 40 pixel patch of column 8's top card, starting 20 pixels below its top
        // edge, so the same patch can be compared after the switch.
        int[] pixels = new int[78 * 40];
        game.graphics.frameBuffer.getPixels(pixels, 0, 78, (int) card.rectangle.left, (int) card.rectangle.top + 20, 78, 40);

        click(game.binding.cardImages);
        assertEquals(game.getString(R.string.card_images), title(game));
        // Choosing the second deck closes the dialog, stores index 1 under the preference key and
        // sets cardIndex. Once the surface is destroyed, the old render thread has ended and a new
        // thread object has taken its place.
        click(game.alertDialog.findViewById(R.id.card_1));
        game.renderView.surfaceDestroyed(game.renderView.getHolder());

        assertFalse(game.alertDialog.isShowing());
        assertFalse(before.isAlive());
        assertNotSame(before, game.renderView.renderThread);
        assertEquals(1, game.prefs.getInt("klondike_doubel_card_images", 0));
        assertEquals(1, KlondikeDoubleAssets.cardIndex);
        // Drawing one frame by hand shows that the new deck's pixels differ in the same patch.
        game.screen.present();
        int[] after = new int[pixels.length];
        game.graphics.frameBuffer.getPixels(after, 0, 78, (int) card.rectangle.left, (int) card.rectangle.top + 20, 78, 40);
        assertFalse(Arrays.equals(pixels, after));
    }

    @Test
    public void barsHideAfterStartUnfoldShowsThemAndABoardTouchHidesThemAgain() {
        KlondikeDoubleGame game = open(DRAW_THREE);
        assertEquals(View.VISIBLE, game.mTopControlsView.getVisibility());
        // After 1.3 seconds both control bars are hidden.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, game.mTopControlsView.getVisibility());
        assertEquals(View.GONE, game.mBottomControlsView.getVisibility());

        // Unfolding shows both bars and sets mVisible.
        click(game.binding.unfold);
        assertTrue(game.mVisible);
        assertEquals(View.VISIBLE, game.mTopControlsView.getVisibility());
        assertEquals(View.VISIBLE, game.mBottomControlsView.getVisibility());

        // A tap on the stock hides the bars again within 300 ms.
        tapStock(game);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(game.mVisible);
    }
}
