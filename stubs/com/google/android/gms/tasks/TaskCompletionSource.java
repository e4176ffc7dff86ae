// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which is not served
// here: the producer side of a Task that completes later.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }
}
