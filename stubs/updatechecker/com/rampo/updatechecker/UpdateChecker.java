// Stand-in for rampo's UpdateChecker (not served). The real checker reads the app's page in the
// store. No store can be reached from here, so every check ends in returnNetworkError(); it never
// reports an update it has not seen.
package com.rampo.updatechecker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A check of the store for a newer version of the app. start() is static and runs the check made
 * last; its answer comes on the main thread, unless the activity has finished by then.
 */
public class UpdateChecker {

    private static UpdateChecker pending;

    private final Activity activity;
    private final UpdateCheckerResult result;

    public UpdateChecker(Activity activity, UpdateCheckerResult result) {
        this.activity = activity;
        this.result = result;
        pending = this;
    }

    public static void start() {
        final UpdateChecker checker = pending;
        pending = null;
        if (checker == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!checker.activity.isFinishing()) {
                checker.result.returnNetworkError();
            }
        });
    }
}
