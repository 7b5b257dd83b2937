// Stand-in for Google Play services maps (com.google.android.gms.maps.CameraUpdate, not on the
// class path).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A move of the camera, made by CameraUpdateFactory and applied by GoogleMap.
 */
public final class CameraUpdate {

    /**
     * Works out the new camera position from the current one and the map's size in pixels.
     */
    interface Target {

        CameraPosition resolve(CameraPosition current, int width, int height, float density);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
