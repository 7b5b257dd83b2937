// Stand-in for Google Play services location
// (com.google.android.gms.location.LocationSettingsResult, not on the class path).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of a location settings check.
 */
public final class LocationSettingsResult {

    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
