package com.zalnetix.Solitaire;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar$4;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager$$ExternalSyntheticLambda15;
import com.google.firebase.messaging.Store;

/**
 * Tracks Play Games sign-in and switches between the sign-in button and the signed-in view.
 */
public final class PlayGameManager {
    public final AppCompatActivity activity;
    public final SignInButton signInButton;
    public final View notSignInView;
    public GamesSignInClient mGoogleSignInClient = null;
    public boolean isAuthenticated = false;
    public boolean isGooglePlayServicesAvailable = true;

    public PlayGameManager(AppCompatActivity activity, SignInButton signInButton, View notSignInView)
    {
        this.activity = activity;
        this.signInButton = signInButton;
        signInButton.setOnClickListener(new Toolbar$4(this, 7));
        this.notSignInView = notSignInView;

        // Check if google play service is available (0 is ConnectionResult.SUCCESS)
        isGooglePlayServicesAvailable =
                GoogleApiAvailability.zab.isGooglePlayServicesAvailable(
                        activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                        == 0;
        // The SDK is initialised only when services are available; otherwise mGoogleSignInClient
        // stays null, so later calls check isGooglePlayServicesAvailable first.
        if (isGooglePlayServicesAvailable)
        {
            PlayGamesSdk.initialize(activity);
            mGoogleSignInClient = PlayGames.getGamesSignInClient(activity);
            // Check if user is authenticated
            mGoogleSignInClient.isAuthenticated().addOnCompleteListener(
                    task -> {
                        // A failed task counts as not authenticated.
                        boolean isAuthenticated =
                                (task.isSuccessful() &&
                                        ((AuthenticationResult) task.getResult()).isAuthenticated());
                        this.isAuthenticated = isAuthenticated;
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

    public final void getLeaderboards(String leaderboards)
    {
        // The leaderboard intent is requested only when signed in; Store receives it on success.
        if (isAuthenticated())
        {
            PlayGames.getLeaderboardsClient(activity)
                    .getLeaderboardIntent(leaderboards)
                    .addOnSuccessListener(new Store(this));
        }
    }

    public final void showLeaderboard(String clazz)
    {
        if (isAuthenticated())
        {
            getLeaderboards(clazz);
        } else if (isGooglePlayServicesAvailable)
        {
            // After a sign-in attempt, the authentication result decides whether the leaderboard
            // opens.
            mGoogleSignInClient.signIn();
            // Check if user is authenticated
            mGoogleSignInClient.isAuthenticated().addOnCompleteListener(
                    new InAppMessageStreamManager$$ExternalSyntheticLambda15(22, this, clazz));
        }
    }

    public final void showLeaderboard(int score, String clazz)
    {
        // Signed in: submit the score first, then open the leaderboard.
        if (isAuthenticated())
        {
            if (isAuthenticated())
            {
                PlayGames.getLeaderboardsClient(activity).submitScore(clazz, score);
            }
            viewVisibility();
            getLeaderboards(clazz);
        } else
        {
            if (isGooglePlayServicesAvailable)
            {
                // Not signed in: the score waits in the listener and is submitted only after a
                // successful sign-in.
                mGoogleSignInClient.signIn();
                // Check if user is authenticated
                mGoogleSignInClient.isAuthenticated().addOnCompleteListener(
                        new PlayGameManager$$ExternalSyntheticLambda0(score, this, clazz));
            }
        }
    }

    public final void viewVisibility()
    {
        // Without services both views are hidden; otherwise exactly one of the button and
        // notSignInView shows. notSignInView may be null.
        if (!isGooglePlayServicesAvailable)
        {
            signInButton.setVisibility(View.GONE);
            if (notSignInView != null)
            {
                notSignInView.setVisibility(View.GONE);
            }
        } else
        {
            signInButton.setVisibility(isAuthenticated ? View.GONE : View.VISIBLE);
            if (notSignInView != null)
            {
                notSignInView.setVisibility(isAuthenticated ? View.VISIBLE : View.GONE);
            }
        }
    }
}
