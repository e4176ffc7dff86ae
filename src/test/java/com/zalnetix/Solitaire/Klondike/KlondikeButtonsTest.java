/*
 * Exercises Klondike's on-screen buttons and their dialogs under Robolectric, with native
 * graphics. open() starts a game from the launcher in a given mode and runs its first frames.
 * tap() and drag() feed touches, and click() presses a button and returns the dialog the game
 * holds in alertDialog. Results are read back through the game's database helper, its preferences,
 * the KlondikeGameManager piles and the static KlondikeAssets options, which resetStatics()
 * restores after each test. Saved games are compared through board(), which turns every pile into
 * text.
 */
package com.zalnetix.Solitaire.Klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.GameTestSupport;
import com.zalnetix.Solitaire.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Klondike's buttons and dialogs (issue 4), each opened from the launcher's Klondike entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlondikeButtonsTest {

    /**
     * KlondikeAssets keeps these options in static fields, so a test that changes them would
     * otherwise leave them changed for the next test.
     */
    @After
    public void resetStatics() {
        KlondikeAssets.soundEnabled = true;
        KlondikeAssets.vibeEnabled = true;
        KlondikeAssets.cardIndex = 0;
    }

    private static KlondikeGame open(int mode) {
        KlondikeGame game = GameTestSupport.start(KlondikeGame.class, GameTestSupport.launch(0, mode));
        // 40 frames of 0.05 s run 2 s of game time before the test acts on the board.
        GameTestSupport.frames(game.screen, 40, 0.05f);
        return game;
    }

    private static KlondikeGameManager manager(KlondikeGame game) {
        return (KlondikeGameManager) game.screen.gameManager;
    }

    /** Taps the board inside r (frame-buffer coordinates) and runs a frame. */
    private static void tap(KlondikeGame game, Rectangle r) {
        // Touching 20 units inside the rectangle's top-left corner lands on it whatever its size.
        // The frame afterwards lets the screen act on the touch.
        GameTestSupport.touch(game.renderView, (MultiTouchHandler) game.input.touchHandler, r.left + 20, r.top + 20);
        GameTestSupport.frames(game.screen, 1, 0.016f);
    }

    private static AlertDialog click(KlondikeGame game, View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        // Returns the game's current dialog, which is null when the press opened none (goMain with
        // no game in progress).
        return game.alertDialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first for a TextView with exactly this text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The native quit ad may stand in the way of leaving; its back button leaves the game. */
    private static void passQuitAd(KlondikeGame game) {
        PopNativeAd popup = game.adManager.popNativeAd;
        if (popup.isShowing()) {
            popup.binding.back.performClick();
        }
        // Idled in either case, so a finish posted by the back press has run before the caller
        // checks isFinishing.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The order is cardwad, open, then every homecell pile, then every cardlist pile. board()
     * relies on this order staying fixed.
     */
    private static List<List<Card>> piles(KlondikeGameManager m) {
        List<List<Card>> piles = new ArrayList<>();
        piles.add(m.cardwad);
        piles.add(m.open);
        piles.addAll(m.homecell);
        piles.addAll(m.cardlist);
        return piles;
    }

    /** Each pile of the board as "kind:number:verso " texts, in order. */
    private static List<String> board(KlondikeGameManager m) {
        // Two boards compare equal only if every pile holds the same cards, in the same order,
        // with the same isVerso flags.
        List<String> out = new ArrayList<>();
        for (List<Card> pile : piles(m)) {
            StringBuilder b = new StringBuilder();
            for (Card c : pile) {
                b.append(c.kind).append(':').append(c.number).append(':').append(c.isVerso).append(' ');
            }
            out.add(b.toString());
        }
        return out;
    }

    /**
     * True if any hint mark is set: on cardwad, on an empty column, on a home cell or on any card.
     */
    private static boolean anyHint(KlondikeGameManager m) {
        boolean hint = m.isHintWad;
        for (boolean b : m.isHintEmpty) hint |= b;
        for (boolean b : m.isHintHomecell) hint |= b;
        for (List<Card> pile : piles(m)) {
            for (Card c : pile) hint |= c.isHint;
        }
        return hint;
    }

    @Test
    public void hintShowsTheNextMoveUntilTheNextMove() {
        KlondikeGame game = open(0);
        KlondikeGameManager m = manager(game);
        // A copy of the board before the hint, used to prove the hint is drawn.
        Bitmap before = game.renderView.frameBuffer.copy(Bitmap.Config.RGB_565, false);

        click(game, game.binding.hint);
        assertTrue(m.isHint);
        assertTrue(anyHint(m));
        GameTestSupport.frames(game.screen, 1, 0.016f);
        assertFalse("the hint shows on the board", before.sameAs(game.renderView.frameBuffer));

        // Drawing from cardwad is a move: one card goes to open, and every hint mark is cleared.
        tap(game, KlondikeAssets.cardwadRectangle);
        assertEquals(1, m.open.size());
        assertFalse(m.isHint);
        assertFalse(anyHint(m));
    }

    @Test
    public void optionsAreSavedAndAppliedAtOnce() {
        KlondikeGame game = open(0);
        AlertDialog dialog = click(game, game.binding.options);
        CheckBox sound = dialog.findViewById(R.id.sound);
        CheckBox vibration = dialog.findViewById(R.id.vibration);
        CheckBox dragUi = dialog.findViewById(R.id.drag_ui);
        assertTrue(sound.isChecked() && vibration.isChecked() && dragUi.isChecked());
        assertEquals(View.VISIBLE, game.binding.dragView.getVisibility());

        // Unticks all three options. OK then applies them at once to the statics, to the drag bar
        // and to the database.
        sound.performClick();
        vibration.performClick();
        dragUi.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(KlondikeAssets.soundEnabled);
        assertFalse(KlondikeAssets.vibeEnabled);
        assertEquals(View.GONE, game.binding.dragView.getVisibility());
        assertFalse(game.db.isSound() || game.db.isVibe() || game.db.isUi());

        // Kept in OPTIONS: the options dialog and the next game start from them.
        dialog = click(game, game.binding.options);
        assertFalse(((CheckBox) dialog.findViewById(R.id.sound)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A game in another mode also starts with the saved options.
        KlondikeGame next = open(1);
        assertEquals(View.GONE, next.binding.dragView.getVisibility());
        assertFalse(KlondikeAssets.soundEnabled);
    }

    @Test
    public void statisticsShowScoresStreaksAndResetEmptiesThem() {
        KlondikeGame game = open(0);
        // Results, oldest first: won, won, lost, won, won, won, lost, lost.
        int[] scores = {100, 300, 50, 200, 400, 600, 10, 20};
        boolean[] won = {true, true, false, true, true, true, false, false};
        for (int i = 0; i < scores.length; i++) {
            game.db.saveScore(scores[i], 60, won[i]);
        }

        AlertDialog dialog = click(game, game.binding.stats);
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.score_list);
        // The five listed scores run from 600 down to 100.
        assertEquals(5, list.getAdapter().getCount());
        View best = list.getAdapter().getView(0, null, list);
        assertEquals("600", text(best, R.id.score));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(best, R.id.date));
        assertEquals("100", text(list.getAdapter().getView(4, null, list), R.id.score));
        View view = dialog.getWindow().getDecorView();
        assertEquals("8", text(view, R.id.game_played));
        assertEquals("5", text(view, R.id.game_won));
        // 5 wins of 8 games is 62.5 %, shown as 62.
        assertEquals("62", text(view, R.id.win_percentage));
        // The longest run of wins is 3 (games four to six). The longest run of losses is 2 (the
        // last two games).
        assertEquals("3", text(view, R.id.winning_streak));
        assertEquals("2", text(view, R.id.losing_streak));
        // The last two games were lost, so the current streak is negative: -2.
        assertEquals("-2", text(view, R.id.current_streak));

        // OK on the statistics dialog resets them, leaving no played games.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(0, game.db.played());

        dialog = click(game, game.binding.stats);
        view = dialog.getWindow().getDecorView();
        assertEquals(0, ((ListView) dialog.findViewById(R.id.score_list)).getAdapter().getCount());
        assertEquals("0", text(view, R.id.game_played));
        assertEquals("0", text(view, R.id.win_percentage));
        assertEquals("0", text(view, R.id.current_streak));
    }

    @Test
    public void helpShowsItsDialog() {
        KlondikeGame game = open(0);
        AlertDialog dialog = click(game, game.binding.help);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), game.getString(R.string.klondike_help_text)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goMainSavesDropsOrCancelsAGameInProgressAndLeavesOtherwise() {
        // With no game in progress it leaves without asking.
        KlondikeGame game = open(0);
        // Null means goMain opened no dialog.
        assertNull(click(game, game.binding.goMain));
        passQuitAd(game);
        assertTrue(game.isFinishing());

        // Cancel keeps playing; save keeps the game for the next time this mode opens.
        game = open(0);
        // A draw puts a game in progress. 30 frames of 0.1 s then run its clock to at least 2 s.
        tap(game, KlondikeAssets.cardwadRectangle);
        GameTestSupport.frames(game.screen, 30, 0.1f);
        AlertDialog dialog = click(game, game.binding.goMain);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        List<String> saved = board(manager(game));
        int time = Move.score.playTime;
        assertTrue(time >= 2);
        // Save (positive) leaves without counting a played game.
        click(game, game.binding.goMain).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passQuitAd(game);
        assertTrue(game.isFinishing());
        assertEquals(0, game.db.played());

        // Mode 1 has its own board, while reopening mode 0 restores the saved board and its play
        // time.
        KlondikeGame other = open(1);
        assertNotEquals(saved, board(manager(other)));
        game = open(0);
        assertEquals(saved, board(manager(game)));
        assertEquals(time, Move.score.playTime);

        // No save records a lost game and deletes the save.
        tap(game, KlondikeAssets.cardwadRectangle);
        // No save (neutral) counts one lost game, and isGameInfo(1, false) is false afterwards.
        click(game, game.binding.goMain).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        passQuitAd(game);
        assertTrue(game.isFinishing());
        assertEquals(1, game.db.played());
        assertEquals(0, game.db.winningCount());
        assertFalse(game.db.isGameInfo(1, false));
    }

    @Test
    public void cardImagesChooserSwitchesFaceSets() {
        KlondikeGame game = open(0);
        Bitmap face = KlondikeAssets.card[0][0].bitmap;
        Bitmap board = game.renderView.frameBuffer.copy(Bitmap.Config.RGB_565, false);
        // surfaceCreated starts a render thread, so the test can see that switching sets replaces
        // it.
        game.renderView.surfaceCreated(game.renderView.getHolder());
        Thread thread = game.renderView.renderThread;
        AlertDialog dialog = click(game, game.binding.cardImages);
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_0)).isChecked());
        // Picking set 1 closes the dialog, stores 1 under klondike_card_images, reloads the face
        // bitmaps and changes the button's picture.
        dialog.findViewById(R.id.rb_1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, game.prefs.getInt("klondike_card_images", 0));
        assertFalse(face.sameAs(KlondikeAssets.card[0][0].bitmap));
        GameTestSupport.frames(game.screen, 1, 0.016f);
        assertFalse(board.sameAs(game.renderView.frameBuffer));
        assertEquals(R.drawable.card_1, shadowOf(game.binding.cardImage.getDrawable()).getCreatedFromResId());
        assertNotSame(thread, game.renderView.renderThread);
        game.renderView.surfaceDestroyed(game.renderView.getHolder());

        // The next game starts with the chosen set; its picture switches back.
        game = open(0);
        assertEquals(R.drawable.card_1, shadowOf(game.binding.cardImage.getDrawable()).getCreatedFromResId());
        assertFalse(face.sameAs(KlondikeAssets.card[0][0].bitmap));
        game.renderView.surfaceCreated(game.renderView.getHolder());
        dialog = click(game, game.binding.cardImages);
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_1)).isChecked());
        // The card_0 view also picks set 0, and the first face bitmap comes back.
        dialog.findViewById(R.id.card_0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, game.prefs.getInt("klondike_card_images", 1));
        assertTrue(face.sameAs(KlondikeAssets.card[0][0].bitmap));
        assertEquals(R.drawable.card_0, shadowOf(game.binding.cardImage.getDrawable()).getCreatedFromResId());
        game.renderView.surfaceDestroyed(game.renderView.getHolder());
    }

    @Test
    public void unfoldShowsAndHidesTheBarsWhichHideByThemselvesAtFirst() {
        // Started without open()'s frames, so the bars' own hide timer can be watched: visible at
        // first, gone after 600 ms.
        KlondikeGame game = GameTestSupport.start(KlondikeGame.class, GameTestSupport.launch(0, 0));
        View top = game.binding.fullscreenTopControls;
        View bottom = game.binding.fullscreenBottomControls;
        assertEquals(View.VISIBLE, top.getVisibility());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());

        // Unfold shows both bars with an animation and starts the unfold drawable. After 300 ms
        // the bars are still up.
        game.binding.unfold.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertNotNull(top.getAnimation());
        assertNotNull(bottom.getAnimation());
        assertTrue(((AnimationDrawable) game.binding.unfoldImageView.getDrawable()).isRunning());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, top.getVisibility());

        // A second press animates the bars out; 300 ms later both are gone.
        game.binding.unfold.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertNotNull(top.getAnimation());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void dragBarMovesOnlyByItsHandle() {
        KlondikeGame game = open(0);
        View bar = game.binding.dragView;
        ViewGroup layout = (ViewGroup) bar.getParent();
        int top = bar.getTop();

        // From a button of the bar, and from the board, nothing moves.
        View button = game.binding.dragUndo;
        // A press on a bar button leaves the bar's top where it was, and so does a press on the
        // board.
        drag(layout, bar.getLeft() + button.getLeft() + 5, top + button.getTop() + 5, 80);
        assertEquals(top, bar.getTop());
        drag(layout, 20, 20, 80);
        assertEquals(top, bar.getTop());

        // From the handle, the bar follows.
        View handle = game.binding.icMove;
        // The press is 5 px above the handle's bottom edge; an 80 px drag moves the bar down by
        // 80.
        drag(layout, bar.getLeft() + handle.getLeft() + 5, top + handle.getTop() + handle.getHeight() - 5, 80);
        assertEquals(top + 80, bar.getTop());
    }

    @Test
    public void savedGamesAreKeptPerDrawCountAndEasyMode() {
        // Easy draw three: a fanned open pile with its top card held, a running clock and score,
        // saved on the way out with every card.
        KlondikeGame game = open(3);
        // Mode 3: two draws, then a tap on open, leave one card held in move.
        tap(game, KlondikeAssets.cardwadRectangle);
        tap(game, KlondikeAssets.cardwadRectangle);
        tap(game, KlondikeAssets.openRectangle);
        assertEquals(1, manager(game).move.size());
        // 120 frames of 0.1 s add 12 s of play time before the game is saved.
        GameTestSupport.frames(game.screen, 120, 0.1f);
        int score = Move.score.score;
        int time = Move.score.playTime;
        click(game, game.binding.goMain).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passQuitAd(game);
        List<String> saved = board(manager(game));
        // Each card text ends with a space, so splitting the joined piles gives 52 pieces, the
        // full deck.
        assertEquals(52, String.join("", saved).split(" ").length);
        // Two draws of three put 6 cards in open. The held card still counts there, which is why
        // all 52 cards are in the piles.
        assertEquals(6, manager(game).open.size());

        // Draw three without easy has its own game, and dropping it leaves the easy one alone.
        game = open(1);
        assertNotEquals(saved, board(manager(game)));
        tap(game, KlondikeAssets.cardwadRectangle);
        click(game, game.binding.goMain).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        passQuitAd(game);
        // Dropping mode 1's game leaves isGameInfo(3, false) false.
        assertFalse(game.db.isGameInfo(3, false));

        game = open(3);
        assertEquals(saved, board(manager(game)));
        assertEquals(score, Move.score.score);
        assertEquals(time, Move.score.playTime);
        // Only the dropped game counts as played; saving mode 3's game did not count.
        assertEquals(1, game.db.played());
    }

    @Test
    public void streaksAndPercentageCountOnlyTheGamesSinceReset() {
        KlondikeGame game = open(0);
        // Two wins are recorded, then the statistics dialog's OK resets them.
        game.db.saveScore(10, 60, true);
        game.db.saveScore(20, 60, true);
        click(game, game.binding.stats).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Two lost games in a row, numbered after the removed ones.
        game.db.saveScore(30, 60, false);
        game.db.saveScore(40, 60, false);
        View stats = click(game, game.binding.stats).getWindow().getDecorView();
        assertEquals("0", text(stats, R.id.winning_streak));
        assertEquals("2", text(stats, R.id.losing_streak));
        assertEquals("-2", text(stats, R.id.current_streak));
        assertEquals("0", text(stats, R.id.win_percentage));

        // A win after them turns the current streak; 1 of 3 is 33 %.
        game.db.saveScore(50, 60, true);
        stats = click(game, game.binding.stats).getWindow().getDecorView();
        assertEquals("1", text(stats, R.id.winning_streak));
        assertEquals("2", text(stats, R.id.losing_streak));
        assertEquals("1", text(stats, R.id.current_streak));
        assertEquals("33", text(stats, R.id.win_percentage));
        assertEquals("3", text(stats, R.id.game_played));
    }

    /**
     * Sends a down, two moves and an up, 10 ms apart, straight down by dy from (x, y), to the
     * layout that holds the bar.
     */
    private static void drag(ViewGroup layout, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
