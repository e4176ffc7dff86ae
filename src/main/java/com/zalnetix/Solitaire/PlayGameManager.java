package com.zalnetix.Solitaire;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Tracks Play Games sign-in and switches between the sign-in button and the signed-in view.
 */
public final class PlayGameManager {
    public final AppCompatActivity activity;
    public final SignInButton signInButton;
    public final View signedInView;
    public GamesSignInClient signInClient = null;
    public boolean isAuthenticated = false;
    public boolean isGooglePlayServicesAvailable = true;

    public PlayGameManager(AppCompatActivity activity, SignInButton signInButton, View signedInView)
    {
        this.activity = activity;
        this.signInButton = signInButton;
        signInButton.setOnClickListener(v -> {
            // The button signs in, then shows whichever view the new state calls for.
            signInClient.signIn().addOnCompleteListener(
                    task -> {
                        this.isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
                        viewVisibility();
                    });
        });
        this.signedInView = signedInView;

        // Check if google play service is available (0 is ConnectionResult.SUCCESS)
        isGooglePlayServicesAvailable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                        activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                        == 0;
        // The SDK is initialised only when services are available; otherwise signInClient
        // stays null, so later calls check isGooglePlayServicesAvailable first.
        if (isGooglePlayServicesAvailable)
        {
            PlayGamesSdk.initialize(activity);
            signInClient = PlayGames.getGamesSignInClient(activity);
            // Check if user is authenticated
            signInClient.isAuthenticated().addOnCompleteListener(
                    task -> {
                        // A failed task counts as not authenticated.
                        this.isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
                        viewVisibility();
                    });
        } else
        {
            viewVisibility();
        }
    }

    public final boolean isAuthenticated()
    {
        // Authenticated only counts while Google Play services are available
        return isAuthenticated && isGooglePlayServicesAvailable;
    }

    /**
     * Whether this device can use Play Games at all (Google Play services are available); the
     * leaderboard buttons do nothing otherwise.
     */
    public final boolean isSupported()
    {
        return isGooglePlayServicesAvailable;
    }

    public final void openLeaderboard(String leaderboardId)
    {
        // The leaderboard intent is requested only when signed in; the listener below starts it
        // on success.
        if (isAuthenticated())
        {
            PlayGames.getLeaderboardsClient(activity)
                    .getLeaderboardIntent(leaderboardId)
                    .addOnSuccessListener((Intent intent) -> {
                        // The result returns to the activity under request code 9004. The error
                        // dialog is shown only if the activity is not finishing.
                        try {
                            activity.startActivityForResult(intent, 9004);
                        } catch (Exception e) {
                            String string = activity.getString(R.string.leaderboards_exception);
                            if (!activity.isFinishing()) {
                                new AlertDialog.Builder(activity).setMessage(string).setNeutralButton(android.R.string.ok, null).show();
                            }
                        }
                    });
        }
    }

    public final void showLeaderboard(String leaderboardId)
    {
        if (isAuthenticated())
        {
            openLeaderboard(leaderboardId);
        } else if (isGooglePlayServicesAvailable)
        {
            // After a sign-in attempt, the authentication result decides whether the leaderboard
            // opens.
            signInClient.signIn().addOnCompleteListener(
                    task -> {
                        this.isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
                        viewVisibility();
                        if (this.isAuthenticated)
                        {
                            openLeaderboard(leaderboardId);
                        }
                    });
        }
    }

    public final void showLeaderboard(int score, String leaderboardId)
    {
        // Signed in: submit the score first, then open the leaderboard.
        if (isAuthenticated())
        {
            if (isAuthenticated())
            {
                PlayGames.getLeaderboardsClient(activity).submitScore(leaderboardId, score);
            }
            viewVisibility();
            openLeaderboard(leaderboardId);
        } else
        {
            if (isGooglePlayServicesAvailable)
            {
                // Not signed in: the score waits in the listener and is submitted only after a
                // successful sign-in.
                signInClient.signIn().addOnCompleteListener(
                        new SignInScoreListener(score, this, leaderboardId));
            }
        }
    }

    public final void viewVisibility()
    {
        // Without services both views are hidden; otherwise exactly one of the button and
        // signedInView shows. signedInView may be null.
        if (!isGooglePlayServicesAvailable)
        {
            signInButton.setVisibility(View.GONE);
            if (signedInView != null)
            {
                signedInView.setVisibility(View.GONE);
            }
        } else
        {
            signInButton.setVisibility(isAuthenticated ? View.GONE : View.VISIBLE);
            if (signedInView != null)
            {
                signedInView.setVisibility(isAuthenticated ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The sign-in result of showLeaderboard(int, String): on success the waiting score is submitted
     * and the leaderboard opens.
     */
    private static final class SignInScoreListener implements OnCompleteListener<AuthenticationResult>
    {
        public final PlayGameManager playGameManager;
        public final String leaderboardId;
        public final int score;

        public SignInScoreListener(int score, PlayGameManager playGameManager, String leaderboardId) {
            this.playGameManager = playGameManager;
            this.leaderboardId = leaderboardId;
            this.score = score;
        }

        @Override
        public void onComplete(Task<AuthenticationResult> task) {
            boolean authenticated = false;
            // A failed or unauthenticated result clears isAuthenticated, so the sign-in button shows
            // again.
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                authenticated = true;
            }
            playGameManager.isAuthenticated = authenticated;
            // The score is submitted before the leaderboard opens, and only on success.
            if (authenticated) {
                if (playGameManager.isAuthenticated()) {
                    PlayGames.getLeaderboardsClient(playGameManager.activity).submitScore(leaderboardId, this.score);
                }
                playGameManager.viewVisibility();
                playGameManager.openLeaderboard(leaderboardId);
            }
            // Visibility is refreshed on every outcome.
            playGameManager.viewVisibility();
        }
    }
}
