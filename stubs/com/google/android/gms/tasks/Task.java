// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which is not served
// here: a small Task that is complete when made and calls its listeners at once.
package com.google.android.gms.tasks;

/** A finished, successful piece of work holding its result. Listeners added to it run at once. */
public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }
}
