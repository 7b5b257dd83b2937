// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks, not on the
// class path): makes finished tasks.
package com.google.android.gms.tasks;

/**
 * Makes tasks that are already finished.
 */
public final class Tasks {

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
