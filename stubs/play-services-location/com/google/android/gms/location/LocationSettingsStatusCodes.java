// Stand-in for Google Play services location
// (com.google.android.gms.location.LocationSettingsStatusCodes, not on the class path).
package com.google.android.gms.location;

/**
 * Status codes of a location settings check.
 */
public final class LocationSettingsStatusCodes {

    /** The settings already give what the requests need. */
    public static final int SUCCESS = 0;
    /** The user can change the settings; the status carries the screen to do it. */
    public static final int RESOLUTION_REQUIRED = 6;
}
