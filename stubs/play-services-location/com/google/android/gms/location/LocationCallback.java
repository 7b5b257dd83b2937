// Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback,
// not on the class path).
package com.google.android.gms.location;

/**
 * Receives location updates requested from a FusedLocationProviderClient. The client here gives
 * only the last known location, so no updates are ever sent to it.
 */
public class LocationCallback {
}
