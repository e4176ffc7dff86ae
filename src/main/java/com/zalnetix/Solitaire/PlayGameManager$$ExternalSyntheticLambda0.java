package com.zalnetix.Solitaire;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * onComplete treats the fields as manager, leaderboard id and score.
 */
public final class PlayGameManager$$ExternalSyntheticLambda0 implements OnCompleteListener
{
    public final Object receiver;
    public final Object argument;
    public final int number;

    public PlayGameManager$$ExternalSyntheticLambda0(int number, Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
        this.number = number;
    }

    @Override
    public void onComplete(Task task) {
        PlayGameManager playGameManager = (PlayGameManager) this.receiver;
        String str = (String) this.argument;
        boolean authenticated = false;
        // A failed or unauthenticated result clears isAuthenticated, so the sign-in button shows
        // again.
        if (task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated()) {
            authenticated = true;
        }
        playGameManager.isAuthenticated = authenticated;
        // The score is submitted before the leaderboard opens, and only on success.
        if (authenticated) {
            if (playGameManager.isAuthenticated()) {
                PlayGames.getLeaderboardsClient(playGameManager.activity).submitScore(str, this.number);
            }
            playGameManager.viewVisibility();
            playGameManager.getLeaderboards(str);
        }
        // Visibility is refreshed on every outcome.
        playGameManager.viewVisibility();
    }
}
