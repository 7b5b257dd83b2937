// Stand-in for Google Play services maps
// (com.google.android.gms.maps.model.BitmapDescriptorFactory, not on the class path).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Makes marker images.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
