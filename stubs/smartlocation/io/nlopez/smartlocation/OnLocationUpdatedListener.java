// Stand-in for io.nlopez.smartlocation:library (not served): receives the locations a location
// request delivers.
package io.nlopez.smartlocation;

import android.location.Location;

/**
 * Called on the main thread with each location; null when none can be had.
 */
public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
