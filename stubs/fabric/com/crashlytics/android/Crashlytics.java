// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics), which is not served:
// the crash-reporting kit handed to Fabric.with. There is no Fabric service to report to.
package com.crashlytics.android;

/**
 * The crash-reporting kit. It is only created and handed to Fabric.with.
 */
public class Crashlytics {
}
