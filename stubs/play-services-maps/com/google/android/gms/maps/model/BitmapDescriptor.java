// Stand-in for Google Play services maps (com.google.android.gms.maps.model.BitmapDescriptor, not
// on the class path).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * An image for a marker.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The image, as the map draws it.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
