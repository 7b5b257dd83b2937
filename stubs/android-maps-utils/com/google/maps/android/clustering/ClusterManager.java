// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterManager); the served
// library needs the Play services maps, which are replaced here.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items and hands them to its renderer each time the camera comes to rest; it is set as
 * the map's camera-idle listener for that.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {

    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /**
     * Replaces the renderer; the markers of the old one are taken off the map.
     */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.clear();
        this.renderer = renderer;
    }

    /**
     * The item shows from the next time the camera comes to rest.
     */
    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Renders the items now, as the camera coming to rest does. */
    public void cluster() {
        renderer.render(items);
    }

    @Override
    public void onCameraIdle() {
        renderer.render(items);
    }
}
