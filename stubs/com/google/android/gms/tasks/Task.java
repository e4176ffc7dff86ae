// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which is not served
// here: a small Task that is either complete when made or completed later by a
// TaskCompletionSource, and calls its listeners once it is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/** A piece of work holding its result once done. Listeners added before then wait for it. */
public class Task<TResult> {
    private TResult result;
    private boolean complete;
    private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();

    Task() {
    }

    Task(TResult result) {
        setResult(result);
    }

    final void setResult(TResult result) {
        this.result = result;
        complete = true;
        for (OnCompleteListener<TResult> listener : completeListeners) listener.onComplete(this);
        for (OnSuccessListener<? super TResult> listener : successListeners) listener.onSuccess(result);
        completeListeners.clear();
        successListeners.clear();
    }

    public boolean isSuccessful() {
        return complete;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) listener.onComplete(this);
        else completeListeners.add(listener);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) listener.onSuccess(result);
        else successListeners.add(listener);
        return this;
    }
}
