// Stand-in for Google Play services maps (com.google.android.gms.maps.model.MarkerOptions, not on
// the class path).
package com.google.android.gms.maps.model;

/**
 * What a new marker looks like and where it stands. A marker with no icon gets the map's default
 * pin; markers with a higher z-index are drawn over those with a lower one.
 */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getZIndex() {
        return zIndex;
    }
}
