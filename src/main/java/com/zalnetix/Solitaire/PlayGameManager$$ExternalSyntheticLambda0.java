package com.zalnetix.Solitaire;

import androidx.emoji2.text.EmojiProcessor;

import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.grpc.NameResolver$Args$Builder;

/**
 * execute treats the fields as builder, transport context and count; onComplete treats them as
 * manager, leaderboard id and score.
 */
public final class PlayGameManager$$ExternalSyntheticLambda0 implements SynchronizationGuard$CriticalSection, OnCompleteListener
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
    public Object execute() {
        NameResolver$Args$Builder builder = (NameResolver$Args$Builder) this.receiver;
        AutoValue_TransportContext autoValue_TransportContext = (AutoValue_TransportContext) this.argument;
        ((EmojiProcessor) builder.serviceConfigParser).schedule(autoValue_TransportContext, this.number + 1, false);
        return null;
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
