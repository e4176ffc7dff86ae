/*
 * Drives the Klondike activity end to end under Robolectric and checks piles, face-up flags, score
 * and time strings, toasts, vibrations, dialogs and frame-buffer pixels. Each test calls open to
 * start the game in a mode, may empty the board and lay out chosen cards, and then plays through
 * simulated taps and drags, toolbar clicks and dialog buttons. open sets the game and gm fields
 * that every other helper reads, so it must run first. Move keeps its animation list and score in
 * static fields, which setUp and tearDown reset so that one test's state does not reach the next.
 * tearDown also resets the ad flags that the back-button test changes.
 */
package com.zalnetix.Solitaire.Klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvira.myadmanager.AdManager;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.Rectangle;
import com.google.android.gms.ads.AdLoader;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.GameTestSupport;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Klondike played from the launcher's entry: deals, touches, buttons, dialogs and the drawn board. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikePlayTest {
    /** A point on the portrait board that is no pile, stock, waste or homecell. */
    private static final float EMPTY_X = 460, EMPTY_Y = 100;

    /**
     * Set by open, or by the configuration test, which keeps its own controller; a second open in
     * one test replaces it.
     */
    private KlondikeGame game;
    /**
     * The screen's manager cast to the Klondike one. Its lists are the stock (cardwad), the waste
     * (open), the seven columns (cardlist) and the four homecells; the tests read and rewrite them
     * directly.
     */
    private KlondikeGameManager gm;

    @Before
    public void setUp() {
        // Animations left over from another test would otherwise play during this test's frames
        // and stay last in the list that the undo check reads.
        Move.animation.clear();
        // The score is static: no part of a second is carried over from another test.
        Move.score.tickTime = 0;
    }

    @After
    public void tearDown() {
        // The back-button test sets noFill and keeps an ad in the static field. Both are reset so
        // that later tests load ads normally and start with no ad already in hand.
        AdLoader.noFill = false;
        AdManager.mNativeAd = null;
        Move.animation.clear();
    }

    /** Opens Klondike in a mode (0-3) from the launcher's menu; the deal's animations end. */
    private void open(int mode) {
        // The two launch values are passed through as they stand; open then reads the manager from
        // the new screen, so gm always belongs to the current game.
        game = GameTestSupport.start(KlondikeGame.class, GameTestSupport.launch(0, mode));
        gm = (KlondikeGameManager) game.screen.gameManager;
        frames();
    }

    /** Ten 16 ms frames: every card animation (0.15 s) ends. */
    private void frames() {
        // 10 × 0.016 = 0.16 s, just past the 0.15 s a card takes; fewer frames could leave a card
        // between spots when positions are asserted.
        GameTestSupport.frames(game.screen, 10, 0.016f);
    }

    /** A tap (two values) or a drag (more) in frame-buffer coordinates, then the frames. */
    private void touch(float... points) {
        // The handler is cast because GameTestSupport feeds it events; the frames that follow let
        // any move the touch started finish animating.
        GameTestSupport.touch(game.renderView, (MultiTouchHandler) game.input.touchHandler, points);
        frames();
    }

    private void tap(Rectangle r) {
        touch(r.centerX, r.centerY);
    }

    /** Drags from the visible top strip of one card onto the middle of another spot. */
    private void drag(Card from, Rectangle to) {
        // Pressing 5 px below the card's top edge hits the strip that stays visible when later
        // cards overlap it, so a covered card can still be picked with the cards on it.
        touch(from.rectangle.centerX, from.rectangle.top + 5, to.centerX, to.centerY);
    }

    /** Empties the board; lay it out again with put(...) and column(...). */
    private void clearBoard() {
        // Only the four pile groups are emptied, in place, so gm's list objects stay the same;
        // saveCardwad and the score are left as dealt.
        gm.cardwad.clear();
        gm.open.clear();
        for (List<Card> l : gm.cardlist) l.clear();
        for (List<Card> l : gm.homecell) l.clear();
    }

    /**
     * Unlike column, this does no relayout, so the rectangle passed must already be the spot's own
     * (stock, waste or homecell) for touches to hit it; verso true means face down.
     */
    private static Card put(List<Card> list, Rectangle at, int kind, int number, boolean verso) {
        Card card = new Card(at, kind, number, verso);
        list.add(card);
        return card;
    }

    /** Adds a card on top of a column and lays the columns out again. */
    private Card column(int c, int kind, int number, boolean verso) {
        List<Card> list = gm.cardlist.get(c);
        Rectangle slot = KlondikeAssets.cardlistRectangle[c];
        // The top is offset one pixel per card already in the column only as a starting place;
        // intervalResize then sets the real spacing.
        Card card = put(list, new Rectangle(slot.left, slot.top + list.size(), KlondikeAssets.cardWidth,
                KlondikeAssets.cardHeight), kind, number, verso);
        // Without the relayout, card rectangles would not match what the game hit-tests. Each call
        // stacks a new top card, so the order of column calls sets what lies beneath.
        gm.intervalResize();
        return card;
    }

    private String helper(int index) {
        // Expected helper texts come from the same string array the game uses, so the checks
        // follow the resources rather than fixed wording.
        return game.getResources().getStringArray(R.array.klondike_helpers)[index];
    }

    private static String toastText() {
        // The toast is posted to the main looper and only exists once the looper has run.
        ShadowLooper.idleMainLooper();
        // The toast uses a custom view whose first child is the TextView holding the message.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    private long vibration() {
        // The shadow reports the length of the last vibration, 0 if none: 30 ms after a refused
        // column move and 70 ms for the no-moves alert.
        return shadowOf((Vibrator) game.vibrator.vibrator).getMilliseconds();
    }

    private void click(int button) {
        game.alertDialog.getButton(button).performClick();
        // Dialog listeners post further work, such as the next dialog, so the looper is run before
        // anything is read.
        ShadowLooper.idleMainLooper();
    }

    private String dialogText(int id) {
        return ((TextView) game.alertDialog.findViewById(id)).getText().toString();
    }

    private static String faces(List<Card> cards) {
        StringBuilder sb = new StringBuilder();
        // Writes each card as kind/number plus v (face down) or r (face up); for example kind 1,
        // number 4, face up gives "1/4r ". Strings are compared because a restored or restarted
        // game holds new Card objects.
        for (Card c : cards) sb.append(c.kind).append('/').append(c.number).append(c.isVerso ? 'v' : 'r').append(' ');
        return sb.toString();
    }

    @Test
    public void dealsNewGameOrRestoresTheSavedGameOfItsMode() {
        open(1);
        // Mode 1 turns three cards at a time.
        assertEquals(3, KlondikeAssets.cardOpenCount);
        // 52 − (1+2+…+7 = 28) leaves 24 cards in the stock.
        assertEquals(24, gm.cardwad.size());
        for (int c = 0; c < 7; c++) {
            List<Card> col = gm.cardlist.get(c);
            assertEquals(c + 1, col.size());
            // Column c holds c+1 cards; all but its last start face down.
            for (int i = 0; i < col.size(); i++) assertEquals(i < c, col.get(i).isVerso);
        }
        // One stock tap leaves the game different from a fresh deal, so a restore can be told
        // apart from a new one.
        tap(KlondikeAssets.cardwadRectangle);
        String open = faces(gm.open), columns = faces(gm.cardlist.get(6));
        // Going to the menu saves the game in progress.
        game.binding.goMain.performClick();
        click(AlertDialog.BUTTON_POSITIVE);

        open(1);
        assertEquals(open, faces(gm.open));
        assertEquals(columns, faces(gm.cardlist.get(6)));
        // 24 − 3 turned by the one tap = 21, so the saved stock came back as well.
        assertEquals(21, gm.cardwad.size());
        // The draw-one mode has no saved game of its own: a new deal.
        open(0);
        // A draw-one count after the draw-three mode shows the static count is set again by each
        // mode's start.
        assertEquals(1, KlondikeAssets.cardOpenCount);
        assertTrue(gm.open.isEmpty());
        assertEquals(24, gm.cardwad.size());
    }

    @Test
    public void stockTapDealsOneOrThreeAndEmptyStockTakesTheWasteBack() {
        open(0);
        List<Card> stock = new ArrayList<>(gm.cardwad);
        tap(KlondikeAssets.cardwadRectangle);
        assertEquals(23, gm.cardwad.size());
        assertEquals(1, gm.open.size());
        // The stock's top is its last element, index 23, and it lands face up on the waste.
        assertSame(stock.get(23), gm.open.get(0));
        assertFalse(gm.open.get(0).isVerso);
        // With the first tap, 24 taps in all empty the stock.
        for (int i = 0; i < 23; i++) tap(KlondikeAssets.cardwadRectangle);
        assertTrue(gm.cardwad.isEmpty());
        tap(KlondikeAssets.cardwadRectangle);
        // The whole list is compared, so the waste returns to the stock in its original order, not
        // just its count.
        assertEquals(stock, gm.cardwad);
        assertTrue(gm.open.isEmpty());
        for (Card c : gm.cardwad) assertTrue(c.isVerso);

        open(1);
        stock = new ArrayList<>(gm.cardwad);
        tap(KlondikeAssets.cardwadRectangle);
        // 24 − 3 = 21.
        assertEquals(21, gm.cardwad.size());
        // The three top cards turn over together: the third from the top lies on the waste.
        assertEquals(stock.subList(21, 24), List.of(gm.open.get(2), gm.open.get(1), gm.open.get(0)));
    }

    @Test
    public void cardsMoveByDragTapThenTapAndDoubleTapWithHelpersWhenRefused() {
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 12, true);
        // Kinds 0 and 2 act as one colour and 1 and 3 as the other, as the refusals below show;
        // numbers run from 0 (ace) to 12 (king).
        Card six = column(0, 0, 5, false);
        Card hidden = column(1, 3, 9, true);
        Card five = column(1, 1, 4, false);
        Card four = column(2, 3, 3, false);
        Card otherFour = column(3, 2, 3, false);
        // An ace of kind 1 sits in homecell 0, so the waste's two of kind 1 fits there.
        put(gm.homecell.get(0), KlondikeAssets.homecellRectangle[0], 1, 0, false);
        Card two = put(gm.open, KlondikeAssets.openRectangle, 1, 1, false);

        // Taking the five off column 1 leaves the face-down card on top, and the move turns it
        // face up.
        drag(five, six.rectangle);
        assertEquals(List.of(six, five), gm.cardlist.get(0));
        assertFalse(hidden.isVerso);
        // The lifted finger no longer counts as down.
        assertFalse(((MultiTouchHandler) game.input.touchHandler).isTouched[0]);
        // A black four on a black five is refused with a helper, the error sound and a vibration.
        drag(four, five.rectangle);
        // Helper 4 answers a black card on a black one; red on red uses helper 3.
        assertEquals(helper(4), toastText());
        assertSame(KlondikeAssets.cardUpError, KlondikeAssets.runnable.sound);
        assertEquals(30, vibration());
        assertEquals(List.of(four), gm.cardlist.get(2));
        // Tap the card, then tap where it goes.
        tap(otherFour.rectangle);
        tap(five.rectangle);
        assertEquals(List.of(six, five, otherFour), gm.cardlist.get(0));
        // A double tap on the waste sends its card to the homecell it fits.
        tap(KlondikeAssets.openRectangle);
        tap(KlondikeAssets.openRectangle);
        // The ace plus the two.
        assertEquals(2, gm.homecell.get(0).size());
        assertSame(two, gm.homecell.get(0).get(1));
        assertTrue(gm.open.isEmpty());
    }

    @Test
    public void emptyTapSendsWhatFitsToTheHomecells() {
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 12, true);
        // Homecell 0 holds the ace of kind 0, so the column's two of kind 0 can follow it.
        put(gm.homecell.get(0), KlondikeAssets.homecellRectangle[0], 0, 0, false);
        Card hidden = column(0, 3, 9, true);
        Card two = column(0, 0, 1, false);
        Card ace = column(1, 1, 0, false);
        Card five = column(2, 3, 4, false);
        Card wasteAce = put(gm.open, KlondikeAssets.openRectangle, 2, 0, false);
        // Resets the score to 0 so that the 30 below counts only what the sweep moved.
        Move.score.initialize();

        touch(EMPTY_X, EMPTY_Y);
        assertSame(two, gm.homecell.get(0).get(1));
        // The waste ace fills the first free homecell, index 1, before column 1's ace takes index
        // 2.
        assertEquals(List.of(wasteAce), gm.homecell.get(1));
        assertEquals(List.of(ace), gm.homecell.get(2));
        assertEquals(List.of(hidden), gm.cardlist.get(0));
        assertFalse(hidden.isVerso);
        // The five stays: no homecell holds its suit's lower cards.
        assertEquals(List.of(five), gm.cardlist.get(2));
        assertEquals(30, Move.score.score);
    }

    @Test
    public void scoreAndTimeAreKeptAndShownOnTheBoard() {
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 12, true);
        Card six = column(0, 0, 5, false);
        Card two = column(1, 2, 1, false);
        Card three = column(2, 1, 2, false);
        put(gm.homecell.get(0), KlondikeAssets.homecellRectangle[0], 2, 0, false);
        Card five = put(gm.open, KlondikeAssets.openRectangle, 1, 4, false);

        // Waste to column: 0 → 5.
        drag(five, six.rectangle);
        assertEquals("Score:5", Move.score.scoreString);
        // Column to homecell adds 10: 5 → 15.
        drag(two, KlondikeAssets.homecellRectangle[0]);
        assertEquals("Score:15", Move.score.scoreString);
        // Homecell back to a column takes the 10 off again: 15 → 5.
        drag(two, three.rectangle);
        assertEquals("Score:5", Move.score.scoreString);
        assertEquals(List.of(three, two), gm.cardlist.get(2));
        // Ten one-second frames: the clock reads 10, and the score drops from 5 to 3 over that
        // time.
        GameTestSupport.frames(game.screen, 10, 1f);
        assertEquals("Time:10", Move.score.timeString);
        assertEquals("Score:3", Move.score.scoreString);
    }

    @Test
    public void undoAndRedoFromTheTopBarAndTheDragBar() {
        open(0);
        // The stock's top, index 23, is the card the tap turns.
        Card top = gm.cardwad.get(23);
        tap(KlondikeAssets.cardwadRectangle);
        game.binding.undo.performClick();
        assertEquals(24, gm.cardwad.size());
        assertTrue(gm.open.isEmpty());
        assertTrue(top.isVerso);
        game.binding.redo.performClick();
        assertEquals(List.of(top), gm.open);
        assertFalse(top.isVerso);
        // The drag bar's undo and redo buttons act on the same history as the top bar's.
        game.binding.dragUndo.performClick();
        assertSame(top, gm.cardwad.get(23));
        game.binding.dragRedo.performClick();
        assertEquals(List.of(top), gm.open);
    }

    @Test
    public void newGameAsksToQuitRestartOrKeepPlayingAndRecordsTheLoss() {
        open(0);
        // saveCardwad keeps the deal as it was dealt, so its faces tell a restart of the same deal
        // from a new one.
        String deal = faces(gm.saveCardwad);
        tap(KlondikeAssets.cardwadRectangle);
        game.binding.newGame.performClick();
        // Negative keeps playing: the waste card stays and no game is recorded.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, gm.open.size());
        assertEquals(0, game.db.played());

        game.binding.newGame.performClick();
        // Neutral restarts the same deal and records the abandoned game as played.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(deal, faces(gm.saveCardwad));
        assertTrue(gm.open.isEmpty());
        assertEquals(24, gm.cardwad.size());
        assertEquals(1, game.db.played());

        tap(KlondikeAssets.cardwadRectangle);
        game.binding.newGame.performClick();
        // Positive deals anew; the played count rises to 2 with no wins.
        click(AlertDialog.BUTTON_POSITIVE);
        assertNotEquals(deal, faces(gm.saveCardwad));
        assertTrue(gm.open.isEmpty());
        // No move has been made on the new deal yet, which is why the next new-game click skips
        // the dialog.
        assertFalse(gm.isStart);
        assertEquals(2, game.db.played());
        assertEquals(0, game.db.winningCount());
        // With no game in progress the new deal comes at once.
        deal = faces(gm.saveCardwad);
        game.binding.newGame.performClick();
        assertFalse(game.alertDialog.isShowing());
        assertNotEquals(deal, faces(gm.saveCardwad));
    }

    @Test
    public void winShowsTheWonDialogWithTimeBonusAndStatistics() {
        open(0);
        clearBoard();
        Card king = column(0, 3, 12, false);
        for (int k = 0; k < 4; k++) {
            // Homecells 0–2 get all 13 cards of their kind; homecell 3 gets ace to queen (12
            // cards), so the king of kind 3 finishes the game.
            for (int n = 0; n < (k < 3 ? 13 : 12); n++) {
                put(gm.homecell.get(k), KlondikeAssets.homecellRectangle[k], k, n, false);
            }
        }
        // The board was laid out by hand, so the game is marked as started for the win to be
        // handled as a finished game.
        gm.isStart = true;
        // The score of 60 shown below is this 50 plus 10 for the king's homecell move.
        Move.score.initialize(100, 50);
        drag(king, KlondikeAssets.homecellRectangle[3]);
        ShadowLooper.idleMainLooper();
        assertEquals(13, gm.homecell.get(3).size());
        assertTrue(game.alertDialog.isShowing());
        assertEquals(game.getString(R.string.klondike_alert_title_won), dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals("60", dialogText(R.id.score));
        assertEquals("100", dialogText(R.id.time));
        assertEquals("7000", dialogText(R.id.time_bouns));
        // Total = 60 score + 7000 time bonus = 7060; as the first recorded game it is also the
        // high score, and one win out of one game played is 100 %.
        assertEquals("7060", dialogText(R.id.total_score));
        assertEquals("7060", dialogText(R.id.high_score));
        assertEquals("1", dialogText(R.id.game_played));
        assertEquals("1", dialogText(R.id.game_won));
        assertEquals("100", dialogText(R.id.win_percentage));
    }

    @Test
    public void noMovesDialogTriesAgainByUndoOrEndsInTheLostDialog() {
        open(0);
        clearBoard();
        Card five = put(gm.cardwad, KlondikeAssets.cardwadRectangle, 1, 4, true);
        // A king on column 0 and a six-five run on column 1: once the only stock card reaches the
        // waste, its five of kind 1 has nowhere to go.
        column(0, 0, 12, false);
        // A run already in a column is no move.
        column(1, 0, 5, false);
        column(1, 1, 4, false);
        tap(KlondikeAssets.cardwadRectangle);
        ShadowLooper.idleMainLooper();
        assertEquals(70, vibration());
        assertEquals(game.getString(R.string.klondike_alert_title_no_moves), dialogText(androidx.appcompat.R.id.alertTitle));
        // Positive tries again by undoing the stock tap, so the five goes back into the stock.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(five), gm.cardwad);

        GameTestSupport.frames(game.screen, 10, 1f);
        tap(KlondikeAssets.cardwadRectangle);
        ShadowLooper.idleMainLooper();
        // Negative gives up and opens the lost dialog.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.klondike_alert_title_lost), dialogText(androidx.appcompat.R.id.alertTitle));
        assertEquals(View.GONE, game.alertDialog.findViewById(R.id.time_bouns_layout).getVisibility());
        // A lost game is recorded without the time bonus.
        assertEquals(dialogText(R.id.score), dialogText(R.id.high_score));
        assertEquals("1", dialogText(R.id.game_played));
        assertEquals("0", dialogText(R.id.game_won));
    }

    @Test
    public void backClosesTheGameAfterTheLoadedAdPopup() {
        open(0);
        // The stand-in ad loaded, so back shows the ad popup; its back button closes the game.
        assertNotNull(AdManager.mNativeAd);
        game.getOnBackPressedDispatcher().onBackPressed();
        // With an ad in hand, back shows the popup first and does not finish the activity.
        assertFalse(game.isFinishing());
        assertTrue(game.adManager.popNativeAd.isShowing());
        // From here on no ad loads (the popup's back button asks for a new one): back closes at once.
        AdLoader.noFill = true;
        game.adManager.popNativeAd.binding.back.performClick();
        assertTrue(game.isFinishing());

        // noFill stays true, so the reopened game loads no ad and back finishes it at once.
        AdManager.mNativeAd = null;
        open(0);
        game.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void configurationChangeLaysTheBoardOutAgain() {
        // The activity is built here rather than through open so that its controller can apply a
        // configuration change.
        ActivityController<KlondikeGame> controller =
                Robolectric.buildActivity(KlondikeGame.class, GameTestSupport.launch(0, 0)).setup();
        ShadowLooper.idleMainLooper();
        game = controller.get();
        gm = (KlondikeGameManager) game.screen.gameManager;
        Card last = gm.cardlist.get(6).get(6);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The relayout after the change is posted to the main looper; 100 ms of idling lets it
        // run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        frames();
        assertEquals(1280, game.renderView.frameBuffer.getWidth());
        assertEquals(164, KlondikeAssets.cardlistRectangle[0].left, 0.01);
        // The same Card object is still in its place: the board is laid out again, not dealt
        // again.
        assertSame(last, gm.cardlist.get(6).get(6));
        assertEquals(KlondikeAssets.cardlistRectangle[6].left, last.rectangle.left, 0.01);
        assertEquals(712, Move.score.timeY, 0.01);
        assertEquals(1, game.screen.state);
    }

    /** The colour a solid placeholder image takes in the RGB_565 frame buffer. */
    private static int colour(AndroidPixmap pixmap) {
        // A 1×1 RGB_565 bitmap gives colours the same 565 precision as the frame buffer, so pixels
        // compare exactly.
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        // Drawing at −10, −10 places the image's (10, 10) pixel on the single pixel, away from any
        // border.
        new Canvas(one).drawBitmap(pixmap.bitmap, -10, -10, null);
        return one.getPixel(0, 0);
    }

    @Test
    public void renderLoopDrawsColumnsStockAndHomecellsIntoTheFrameBuffer() {
        open(0);
        Bitmap fb = game.renderView.frameBuffer;
        int back = colour(KlondikeAssets.cardVerso);
        for (int c = 0; c < 7; c++) {
            List<Card> col = gm.cardlist.get(c);
            // Column c has c+1 cards, so index c is its top card.
            Card top = col.get(c);
            assertEquals("column " + c, colour(KlondikeAssets.card[top.kind][top.number]),
                    fb.getPixel((int) top.rectangle.centerX, (int) top.rectangle.centerY));
            Rectangle slot = KlondikeAssets.cardlistRectangle[c];
            // Column 0 holds one face-up card; every other column starts with a face-down card
            // whose back shows 10 px inside the slot.
            if (c > 0) assertEquals("column " + c, back, fb.getPixel((int) slot.left + 10, (int) slot.top + 10));
        }
        Rectangle stock = KlondikeAssets.cardwadRectangle;
        assertEquals(back, fb.getPixel((int) stock.centerX, (int) stock.centerY));
        for (Rectangle home : KlondikeAssets.homecellRectangle) {
            assertEquals(colour(KlondikeAssets.homecell), fb.getPixel((int) home.centerX, (int) home.centerY));
        }
        // The time is written in white at the top left.
        int white = 0;
        // Counts pure-white pixels in the strip x 9–119, y 5–31; more than 20 means some text was
        // drawn there.
        for (int x = 9; x < 120; x++) for (int y = 5; y < 32; y++) if (fb.getPixel(x, y) == 0xFFFFFFFF) white++;
        assertTrue(white > 20);
    }

    private void refused(Card card, Rectangle to, int helperIndex) {
        drag(card, to);
        assertEquals(helper(helperIndex), toastText());
    }

    @Test
    public void columnsTakeOtherColoursOneLowerAndKingsOnEmptyOnly() {
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 11, true);
        Card redSix = column(0, 0, 5, false);
        Card blackSix = column(1, 1, 5, false);
        Card blackFive = column(2, 3, 4, false);
        Card redFive = column(3, 2, 4, false);
        Card king = column(4, 3, 12, false);
        Card blackEight = column(6, 1, 7, false);

        // Black on black: helper 4.
        refused(blackFive, blackSix.rectangle, 4);
        refused(redFive, redSix.rectangle, 3);
        // Helper 5 answers a card that is not one lower than the target; helper 6 answers a
        // non-king on an empty column.
        refused(redFive, blackEight.rectangle, 5);
        refused(redFive, KlondikeAssets.cardlistRectangle[5], 6);
        // After four refusals the red five is still alone in its column.
        assertEquals(List.of(redFive), gm.cardlist.get(3));
        drag(blackFive, redSix.rectangle);
        drag(redFive, blackSix.rectangle);
        drag(king, KlondikeAssets.cardlistRectangle[5]);
        assertEquals(List.of(redSix, blackFive), gm.cardlist.get(0));
        assertEquals(List.of(blackSix, redFive), gm.cardlist.get(1));
        assertEquals(List.of(king), gm.cardlist.get(5));
        // The king's move leaves its old column empty.
        assertTrue(gm.cardlist.get(4).isEmpty());
        // Cards that do not go down in other colours are not lifted together.
        Card blackSeven = column(6, 3, 6, false);
        // Pressing the eight would lift the eight and a black seven, two cards of one colour, so
        // the lift is refused with helper 7 and nothing is moved.
        touch(blackEight.rectangle.centerX, blackEight.rectangle.top + 5);
        assertEquals(helper(7), toastText());
        assertTrue(gm.move.isEmpty());
        assertEquals(List.of(blackEight, blackSeven), gm.cardlist.get(6));
    }

    @Test
    public void homecellsTakeTheSameSuitOneHigherAndOnlyASingleTopCard() {
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 11, true);
        Rectangle home = KlondikeAssets.homecellRectangle[0];
        Card ace = put(gm.homecell.get(0), home, 0, 0, false);
        Card redTwo = column(0, 2, 1, false);
        Card three = column(1, 0, 2, false);
        Card five = column(2, 1, 4, false);
        Card four = column(2, 0, 3, false);

        // Helper 0 answers a card of another suit; this refusal gives no vibration.
        refused(redTwo, home, 0);
        assertEquals(0, vibration());
        // Helper 1 answers a card that is not one higher than the homecell's top.
        refused(three, home, 1);
        // Helper 2 answers a non-ace on an empty homecell.
        refused(redTwo, KlondikeAssets.homecellRectangle[1], 2);
        // A run picked up by a tap does not go onto a homecell: it goes back to its column.
        touch(five.rectangle.centerX, five.rectangle.top + 5);
        tap(home);
        assertEquals(List.of(five, four), gm.cardlist.get(2));
        assertEquals(List.of(ace), gm.homecell.get(0));

        Card two = column(3, 0, 1, false);
        drag(two, home);
        assertEquals(List.of(ace, two), gm.homecell.get(0));
        // A double tap on a covered card leaves it in its column.
        Card cover = column(1, 3, 1, false);
        touch(three.rectangle.centerX, three.rectangle.top + 5);
        touch(three.rectangle.centerX, three.rectangle.top + 5);
        assertEquals(List.of(three, cover), gm.cardlist.get(1));
        assertEquals(List.of(ace, two), gm.homecell.get(0));
        // A top card sent home by a double tap goes back to its own place on undo.
        column(5, 0, 1, false);
        Card blackAce = column(5, 1, 0, false);
        touch(blackAce.rectangle.centerX, blackAce.rectangle.top + 5);
        touch(blackAce.rectangle.centerX, blackAce.rectangle.top + 5);
        assertEquals(1, gm.cardlist.get(5).size());
        game.binding.undo.performClick();
        assertSame(blackAce, gm.cardlist.get(5).get(1));
        // The last animation queued by the undo ends at the ace's column position, so the card
        // flies back to where it was taken from.
        assertEquals(blackAce.rectangle.top, Move.animation.get(Move.animation.size() - 1).end.y, 0.01);
    }

    @Test
    public void columnsRunningPastTheScreenBottomAreSqueezedOntoIt() {
        RuntimeEnvironment.setQualifiers("+land");
        open(0);
        clearBoard();
        put(gm.cardwad, KlondikeAssets.cardwadRectangle, 3, 11, true);
        // Six face-down cards, then twelve face-up cards from 12 down to 1 whose kinds alternate
        // between 0 and 1, so the run keeps changing colour.
        for (int n = 0; n < 6; n++) column(0, 3, n, true);
        Card last = null;
        for (int n = 12; n > 0; n--) last = column(0, n % 2, n, false);
        float bottom = KlondikeAssets.screenRectangle.bottom;
        // At normal spacing the column would end past the screen bottom, so the bottom card being
        // exactly on the bottom shows the spacing was squeezed.
        assertTrue(KlondikeAssets.cardlistRectangle[0].top + 6 * KlondikeAssets.cardVersoMargin
                + 11 * KlondikeAssets.cardMargin + KlondikeAssets.cardHeight > bottom);
        assertEquals(bottom, last.rectangle.bottom, 0.01);
        // The squeeze holds after a move onto the column.
        Card ace = column(1, 2, 0, false);
        drag(ace, last.rectangle);
        // 18 cards were already there, so the ace is the 19th, at index 18.
        assertSame(ace, gm.cardlist.get(0).get(18));
        assertEquals(bottom, ace.rectangle.bottom, 0.01);
    }

    @Test
    public void easyModesDealEveryColumnCardFaceUp() {
        open(2);
        assertTrue(KlondikeAssets.isEasy);
        assertEquals(1, KlondikeAssets.cardOpenCount);
        for (List<Card> col : gm.cardlist) for (Card c : col) assertFalse(c.isVerso);
        open(3);
        assertTrue(KlondikeAssets.isEasy);
        assertEquals(3, KlondikeAssets.cardOpenCount);
        open(1);
        assertFalse(KlondikeAssets.isEasy);
        // The first card of column 6 is face down again outside the easy modes.
        assertTrue(gm.cardlist.get(6).get(0).isVerso);
    }

    @Test
    public void undoAndRedoReverseEveryKindOfMove() {
        open(1);
        clearBoard();
        Rectangle stockSpot = KlondikeAssets.cardwadRectangle;
        // d is put last and is the stock's top.
        Card a = put(gm.cardwad, stockSpot, 0, 9, true), b = put(gm.cardwad, stockSpot, 1, 8, true);
        Card c = put(gm.cardwad, stockSpot, 2, 7, true), d = put(gm.cardwad, stockSpot, 3, 6, true);
        // In three-card mode the first tap turns d, c and b; the second turns only a, the one card
        // left; the third puts the waste back into the stock.
        tap(stockSpot);
        tap(stockSpot);
        tap(stockSpot);
        assertEquals(List.of(a, b, c, d), gm.cardwad);
        game.binding.undo.performClick();
        // Each undo reverses one tap, from the last back to the first.
        assertEquals(List.of(d, c, b, a), gm.open);
        game.binding.undo.performClick();
        assertEquals(List.of(d, c, b), gm.open);
        game.binding.undo.performClick();
        assertEquals(List.of(a, b, c, d), gm.cardwad);
        for (Card card : gm.cardwad) assertTrue(card.isVerso);
        game.binding.redo.performClick();
        assertEquals(List.of(d, c, b), gm.open);

        // Column to column, turning the card beneath face up (+5).
        Move.score.initialize();
        Card hidden = column(0, 3, 9, true);
        Card five = column(0, 1, 4, false);
        Card six = column(1, 0, 5, false);
        // Column to column scores nothing; turning the hidden card adds 5.
        drag(five, six.rectangle);
        game.binding.undo.performClick();
        assertEquals(List.of(hidden, five), gm.cardlist.get(0));
        assertTrue(hidden.isVerso);
        assertEquals(0, Move.score.score);
        game.binding.redo.performClick();
        assertFalse(hidden.isVerso);
        assertEquals(5, Move.score.score);
        game.binding.undo.performClick();
        assertEquals(0, Move.score.score);

        // Column to homecell (+10), then homecell back to a column (-10).
        Card hidden2 = column(2, 3, 8, true);
        Card ace = column(2, 2, 0, false);
        Card blackTwo = column(3, 1, 1, false);
        // Column to homecell: +10.
        drag(ace, KlondikeAssets.homecellRectangle[0]);
        assertEquals(10, Move.score.score);
        game.binding.undo.performClick();
        assertEquals(List.of(hidden2, ace), gm.cardlist.get(2));
        assertTrue(hidden2.isVerso);
        assertEquals(0, Move.score.score);
        game.binding.redo.performClick();
        // Homecell to column: −10, back to 0; undoing it gives the 10 back.
        drag(ace, blackTwo.rectangle);
        assertEquals(0, Move.score.score);
        game.binding.undo.performClick();
        assertEquals(List.of(ace), gm.homecell.get(0));
        assertEquals(10, Move.score.score);
    }
}
