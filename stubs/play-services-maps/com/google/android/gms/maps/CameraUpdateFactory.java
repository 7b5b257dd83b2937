// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdateFactory, not on
// the class path).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    /**
     * Centres the camera on the point at the zoom level, keeping tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the camera on the bounds at the highest zoom that shows all of them inside the map
     * with padding pixels to spare on each side; tilt and bearing become 0. The map must have been
     * laid out, else this throws IllegalStateException when applied.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double fitX = Math.max(width - 2 * padding, 1) / (Math.max(east - west, 1e-12) * Projection.TILE * density);
            double fitY = Math.max(height - 2 * padding, 1) / (Math.max(south - north, 1e-12) * Projection.TILE * density);
            float zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
            LatLng center = Projection.latLng((west + east) / 2, (north + south) / 2);
            return new CameraPosition(center, zoom, 0, 0);
        });
    }
}
