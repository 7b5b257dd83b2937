// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.DefaultClusterRenderer);
// the served library needs the Play services maps, which are replaced here.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a ClusterManager's items, each as its own marker at its position, after
 * onBeforeClusterItemRendered has set its looks. Items are not grouped into cluster markers: the
 * stand-in map has no zoom gestures or buttons, so a group could never be opened again.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private final GoogleMap map;
    private final List<Marker> markers = new ArrayList<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Replaces the markers drawn before with those of the given items.
     */
    public void render(List<T> items) {
        clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            onBeforeClusterItemRendered(item, options);
            markers.add(map.addMarker(options));
        }
    }

    /**
     * Takes this renderer's markers off the map.
     */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
