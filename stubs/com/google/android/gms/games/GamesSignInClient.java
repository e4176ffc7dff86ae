// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which is not served here:
// only the members the app calls, with plain local behaviour (no account, no network).
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Sign-in state of the one (imaginary) player. The player is not signed in, and a sign-in attempt
 * fails, unless a test sets {@link #signedIn} or {@link #signInSucceeds}.
 */
public class GamesSignInClient {
    /** Test switch: whether the player is signed in now. */
    public static boolean signedIn = false;
    /** Test switch: whether a signIn() call signs the player in. */
    public static boolean signInSucceeds = false;

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedIn));
    }

    /** Finishes later, on the main thread, as the sign-in screen would. */
    public Task<AuthenticationResult> signIn() {
        TaskCompletionSource<AuthenticationResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (signInSucceeds) {
                signedIn = true;
            }
            source.setResult(new AuthenticationResult(signedIn));
        });
        return source.getTask();
    }
}
