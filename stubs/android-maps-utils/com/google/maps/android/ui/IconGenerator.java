// Stand-in for android-maps-utils (com.google.maps.android.ui.IconGenerator); the served library
// needs the Play services maps, which are replaced here.
package com.google.maps.android.ui;

import android.content.Context;

/**
 * Draws marker icons with a text. The code makes one but draws no icon with it, and the stand-in
 * cluster renderer shows no cluster badges, so it has nothing to draw.
 */
public class IconGenerator {

    public IconGenerator(Context context) {
    }
}
