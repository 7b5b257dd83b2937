// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterItem); the served
// library needs the Play services maps, which are replaced here.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item placed on the map by a ClusterManager.
 */
public interface ClusterItem {

    LatLng getPosition();
}
