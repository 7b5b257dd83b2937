// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult, not on the
// class path).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The result of a call to a Play services API. The results made here are known when they are
 * handed out; the callback still receives them on the main thread, after setResultCallback has
 * returned.
 */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
