// Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest, not
// on the class path).
package com.google.android.gms.location;

/**
 * The accuracy and rate of location wanted. SettingsApi checks the device's settings against the
 * priority.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    int getPriority() {
        return priority;
    }

    /**
     * The rate of updates. The client here sends no updates, so the rate is not used.
     */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /**
     * The fastest rate of updates; not used, like setInterval.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
