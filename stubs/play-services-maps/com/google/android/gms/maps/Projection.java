// Part of the stand-in for Google Play services maps: the Web Mercator projection the stand-in
// map draws with, north up.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * World coordinates run from 0 to 1 west to east and north to south; at zoom z the world is
 * TILE * density * 2^z pixels wide.
 */
final class Projection {

    static final double TILE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double worldX, double worldY) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, worldX * 360 - 180);
    }

    /**
     * The pixel of the point on a map of the given size.
     */
    static float[] toScreen(LatLng point, CameraPosition camera, int width, int height, float density) {
        double scale = TILE * density * Math.pow(2, camera.zoom);
        return new float[]{
                (float) ((worldX(point.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0),
                (float) ((worldY(point.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0)};
    }

    /**
     * The point under the pixel on a map of the given size.
     */
    static LatLng fromScreen(float x, float y, CameraPosition camera, int width, int height, float density) {
        double scale = TILE * density * Math.pow(2, camera.zoom);
        return latLng(worldX(camera.target.longitude) + (x - width / 2.0) / scale,
                worldY(camera.target.latitude) + (y - height / 2.0) / scale);
    }
}
