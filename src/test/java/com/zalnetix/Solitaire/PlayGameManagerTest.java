/*
 * Robolectric tests of the Play Games sign-in and leaderboard buttons, each run once per launch
 * row: row 0 opens plain Klondike and row 1 the Double. Static flags on GamesSignInClient and
 * GoogleApiAvailabilityLight decide whether sign-in succeeds, whether the player is already signed
 * in and whether Play services exist. LeaderboardsClient.submittedScores records each score sent,
 * and reset clears all of these before and after every test. The win helper forces a won board and
 * returns the won dialog, and assertLeaderboardOpened checks that exactly one leaderboard intent
 * followed.
 */
package com.zalnetix.Solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.zalnetix.Solitaire.Klondike.KlondikeGame;
import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.Klondike.KlondikeScreen;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayGameManagerTest {
    /**
     * Indexed by row, so LEADERBOARDS[row] is the id of the board that row's game submits to.
     */
    private static final int[] LEADERBOARDS = {R.string.leaderboard_klondike__high_scores,
            R.string.leaderboard_klondike_double__high_scores};

    @Before
    @After
    public void reset() {
        // These flags are static and would otherwise carry one test's sign-in state into the next.
        GamesSignInClient.signedIn = false;
        GamesSignInClient.signInSucceeds = false;
        GoogleApiAvailabilityLight.servicesAvailable = true;
        LeaderboardsClient.submittedScores.clear();
    }

    private static AppCompatActivity open(int row) {
        Class<? extends AppCompatActivity> game = row == 0 ? KlondikeGame.class : KlondikeDoubleGame.class;
        // Both games open in mode 0.
        return GameTestSupport.start(game, GameTestSupport.launch(row, 0));
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Puts every card on the homecells, 13 to a cell, with the given score, and lets redo find the win. */
    private static AlertDialog win(AppCompatActivity game, int score) {
        boolean klondike = game instanceof KlondikeGame;
        // Each game has its own Move class, so the score is set on the one that matches the game.
        KlondikeScreen screen = klondike ? ((KlondikeGame) game).screen : ((KlondikeDoubleGame) game).screen;
        (klondike ? com.zalnetix.Solitaire.Klondike.Move.score : com.zalnetix.Solitaire.KlondikeDouble.Move.score).score = score;
        KlondikeGameManager manager = (KlondikeGameManager) screen.gameManager;
        List<Card> cards = new ArrayList<>(manager.cardwad);
        cards.addAll(manager.open);
        manager.cardwad.clear();
        manager.open.clear();
        for (List<Card> column : manager.cardlist) {
            cards.addAll(column);
            column.clear();
        }
        for (List<Card> homecell : manager.homecell) {
            cards.addAll(homecell);
            homecell.clear();
        }
        // Gathers every card from all piles and puts 13 in each cell in order. That fills four
        // cells with Klondike's 52 cards and eight with the Double's 104.
        for (int i = 0; i < cards.size(); i++) {
            manager.homecell.get(i / 13).add(cards.get(i));
        }
        click(game.findViewById(R.id.redo));
        // The won dialog is the latest dialog shown after the redo click.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Asserts that the leaderboard of row's game opened once, for result 9004. */
    private static void assertLeaderboardOpened(AppCompatActivity game, int row) {
        // The intent is read twice: first as started for a result, to check the request code, then
        // as the next started activity, to check its action and board id. No further activity may
        // follow.
        assertEquals(9004, shadowOf(game).getNextStartedActivityForResult().requestCode);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_VIEW_LEADERBOARD, intent.getAction());
        assertEquals(game.getString(LEADERBOARDS[row]), intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void signInButtonShowsWhileSignedOutAndSignsIn() {
        for (int row = 0; row < 2; row++) {
            // Each row opens a fresh game signed out, so sign-in from the previous row does not
            // carry over.
            GamesSignInClient.signedIn = false;
            AppCompatActivity game = open(row);
            View sign = game.findViewById(R.id.sign);
            View playService = game.findViewById(R.id.play_service);
            assertEquals(View.VISIBLE, sign.getVisibility());
            assertEquals(View.GONE, playService.getVisibility());

            GamesSignInClient.signInSucceeds = true;
            click(sign);
            assertEquals(View.GONE, sign.getVisibility());
            assertEquals(View.VISIBLE, playService.getVisibility());
        }
    }

    @Test
    public void leaderboardButtonSignsInFirstThenSubmitsTheHighScoreAndOpensTheLeaderboard() {
        for (int row = 0; row < 2; row++) {
            GamesSignInClient.signedIn = false;
            AppCompatActivity game = open(row);
            // Dismissing the won dialog leaves the game's own leaderboard button as the one under
            // test.
            win(game, 300 + row).dismiss();

            GamesSignInClient.signInSucceeds = true;
            // Signed out, the click signs in first, then submits the score set by win, opens the
            // board and hides the sign button.
            click(game.findViewById(R.id.leaderboard));
            assertEquals(Map.of(game.getString(LEADERBOARDS[row]), 300L + row), LeaderboardsClient.submittedScores);
            assertLeaderboardOpened(game, row);
            assertEquals(View.GONE, game.findViewById(R.id.sign).getVisibility());

            // Signed in now: straight to the leaderboard.
            LeaderboardsClient.submittedScores.clear();
            // A second click submits the same best score again and opens the board without another
            // sign-in.
            click(game.findViewById(R.id.leaderboard));
            assertEquals(Map.of(game.getString(LEADERBOARDS[row]), 300L + row), LeaderboardsClient.submittedScores);
            assertLeaderboardOpened(game, row);
            LeaderboardsClient.submittedScores.clear();
        }
    }

    @Test
    public void wonDialogSubmitsTheScoreAndOpensTheLeaderboardWhenSignedIn() {
        for (int row = 0; row < 2; row++) {
            GamesSignInClient.signedIn = true;
            AppCompatActivity game = open(row);
            String leaderboard = game.getString(LEADERBOARDS[row]);
            AlertDialog won = win(game, 300);
            // The first score sets the best, so the dialog opens the leaderboard only when asked.
            assertNull(shadowOf(game).getNextStartedActivity());
            click(won.findViewById(R.id.leaderboard));
            assertEquals(Map.of(leaderboard, 300L), LeaderboardsClient.submittedScores);
            assertLeaderboardOpened(game, row);

            // Play again and beat it: the new best is submitted and shown at once.
            click(won.getButton(AlertDialog.BUTTON_POSITIVE));
            // The second win at 500 beats 300, so the score is submitted and the board opens with
            // no click.
            win(game, 500);
            assertEquals(Map.of(leaderboard, 500L), LeaderboardsClient.submittedScores);
            assertLeaderboardOpened(game, row);
            LeaderboardsClient.submittedScores.clear();
        }
    }

    @Test
    public void failedSignInUnopenableLeaderboardAndMissingPlayServicesOpenNothing() {
        for (int row = 0; row < 2; row++) {
            GamesSignInClient.signInSucceeds = false;
            GoogleApiAvailabilityLight.servicesAvailable = true;
            AppCompatActivity game = open(row);
            View leaderboard = game.findViewById(R.id.leaderboard);
            // Sign-in fails here, so the sign button stays visible and nothing is started.
            click(leaderboard);
            assertEquals(View.VISIBLE, game.findViewById(R.id.sign).getVisibility());
            assertNull(shadowOf(game).getNextStartedActivity());

            // No app on the device shows leaderboards: the error dialog says so.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            GamesSignInClient.signInSucceeds = true;
            click(leaderboard);
            // The error dialog's message is the leaderboards_exception text.
            assertEquals(game.getString(R.string.leaderboards_exception), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // Turns the check off again so the later rows start activities as before.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

            // Without Play services there is nothing to sign in to, and the leaderboard buttons
            // (the game's and the won dialog's, which asks isSupported) do nothing.
            GamesSignInClient.signedIn = false;
            GoogleApiAvailabilityLight.servicesAvailable = false;
            game = open(row);
            // Without Play services both the sign button and the services button stay hidden.
            assertEquals(View.GONE, game.findViewById(R.id.sign).getVisibility());
            assertEquals(View.GONE, game.findViewById(R.id.play_service).getVisibility());
            click(game.findViewById(R.id.leaderboard));
            // Neither the game's button nor the won dialog's button starts an activity or submits
            // a score.
            click(win(game, 300).findViewById(R.id.leaderboard));
            assertNull(shadowOf(game).getNextStartedActivity());
            assertTrue(LeaderboardsClient.submittedScores.isEmpty());
        }
    }
}
