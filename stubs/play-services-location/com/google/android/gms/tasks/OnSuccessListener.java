// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks, not on the
// class path).
package com.google.android.gms.tasks;

/**
 * Called with the result of a task that succeeded.
 */
public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
