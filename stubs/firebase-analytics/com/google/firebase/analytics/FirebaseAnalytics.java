// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served.
// There is no Firebase project to send events to; getInstance hands out the one instance.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * The analytics client of the process.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * Returns the same instance for every context.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
