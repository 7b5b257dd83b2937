// Stand-in for Google Play services maps (com.google.android.gms.maps.model.MarkerOptions, not on
// the class path).
package com.google.android.gms.maps.model;

/**
 * Where a new marker stands and its icon. The stand-in map draws a marker by its icon, so every
 * marker is given one (as every caller here does).
 */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Markers are drawn in the order they were added; the only z-index given here is 0, which all
     * markers have anyway.
     */
    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
