// Stand-in for the Fabric SDK (io.fabric.sdk.android:fabric), which is not served. There is no
// Fabric service here, so with() accepts the kits and sets up the one process-wide instance.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Process-wide entry point of the kits.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    /**
     * The first call creates the instance; later calls return the same one.
     */
    public static synchronized Fabric with(Context context, com.crashlytics.android.Crashlytics... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
