// Stand-in for Google Play services maps (com.google.android.gms.maps.OnMapReadyCallback, not on
// the class path).
package com.google.android.gms.maps;

/**
 * Receives the map once it can be used, on the main thread.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
