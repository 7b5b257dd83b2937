// Stand-in for Google Play services (com.google.android.gms.common.api.ResultCallback, not on the
// class path).
package com.google.android.gms.common.api;

/**
 * Receives the result of a PendingResult.
 */
public interface ResultCallback<R> {

    void onResult(R result);
}
