// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings, not on the class
// path).
package com.google.android.gms.maps;

/**
 * The map's own controls and gestures. The stand-in map shows the my-location button and the
 * zoom buttons, and can be dragged; it draws no compass and has no map toolbar.
 */
public final class UiSettings {

    private final Runnable onChange;
    private boolean myLocationButtonEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean scrollGesturesEnabled = true;

    UiSettings(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * The button shows while the my-location layer is on as well.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        onChange.run();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        onChange.run();
    }

    /**
     * Dragging is the only gesture of the stand-in map.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    /**
     * The compass shows only on a rotated map, which the stand-in never draws.
     */
    public void setCompassEnabled(boolean enabled) {
    }

    /**
     * The stand-in map has no toolbar to open directions in another app.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }

    boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
