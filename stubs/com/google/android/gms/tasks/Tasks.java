// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which is not served
// here: a small Task that is complete when made or completed later by a TaskCompletionSource.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
