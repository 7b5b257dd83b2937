// Stand-in for Google Play services maps (com.google.android.gms.maps.model.Marker, not on the
// class path).
package com.google.android.gms.maps.model;

/**
 * A marker on a map, made by GoogleMap.addMarker. Changes are shown on the map at once.
 */
public final class Marker {

    /**
     * The map that shows the marker.
     */
    public interface Host {

        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private BitmapDescriptor icon;
    private boolean removed;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (!removed) {
            host.onMarkerChanged(this);
        }
    }

    /**
     * An info window shows a marker's title and snippet. Markers here are given neither, and as on
     * the real map a marker without them opens no window.
     */
    public void showInfoWindow() {
    }

    /**
     * Takes the marker off the map; later calls do nothing.
     */
    public void remove() {
        if (!removed) {
            removed = true;
            host.onMarkerRemoved(this);
        }
    }
}
