// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks, not on the
// class path).
package com.google.android.gms.tasks;

/**
 * Called when a task has finished, successfully or not.
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
