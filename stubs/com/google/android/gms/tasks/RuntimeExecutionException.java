// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which is not served
// here: a small Task that is complete when made and calls its listeners at once.
package com.google.android.gms.tasks;

/** Thrown by getResult() of a failed task; the cause is the task's exception. */
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
