// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings, not on the class
// path).
package com.google.android.gms.maps;

/**
 * The map's own controls and gestures. The stand-in map draws no controls and takes no gestures
 * but taps, so these settings change nothing.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
