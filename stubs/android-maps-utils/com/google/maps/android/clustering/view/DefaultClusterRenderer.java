// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.DefaultClusterRenderer);
// the served library needs the Play services maps, which are replaced here.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a ClusterManager's items. Items are grouped by squares of about 100 dp at the camera's
 * zoom; a square holding MIN_CLUSTER_SIZE or more items is drawn as one marker at their middle
 * showing their count, and every other item as its own marker at its position, after
 * onBeforeClusterItemRendered has had the chance to style it.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;
    private static final double CELL_DP = 100;
    private static final double TILE_DP = 256;

    private final GoogleMap map;
    private final IconGenerator iconGenerator;
    private final List<Marker> markers = new ArrayList<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.iconGenerator = new IconGenerator(context);
    }

    /**
     * Called before each single item's marker is added, to set its looks.
     */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Replaces the markers drawn before with those of the given items at the camera's zoom.
     */
    public void render(List<T> items) {
        clear();
        double cellsPerWorld = TILE_DP * Math.pow(2, map.getCameraPosition().zoom) / CELL_DP;
        Map<Long, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double x = (position.longitude + 180) / 360;
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            long cell = (long) Math.floor(x * cellsPerWorld) * 1_000_003L + (long) Math.floor(y * cellsPerWorld);
            List<T> members = cells.get(cell);
            if (members == null) {
                members = new ArrayList<>();
                cells.put(cell, members);
            }
            members.add(item);
        }
        for (List<T> members : cells.values()) {
            if (members.size() >= MIN_CLUSTER_SIZE) {
                double latitude = 0;
                double longitude = 0;
                for (T item : members) {
                    latitude += item.getPosition().latitude;
                    longitude += item.getPosition().longitude;
                }
                markers.add(map.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude / members.size(), longitude / members.size()))
                        .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(members.size()))))));
            } else {
                for (T item : members) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    markers.add(map.addMarker(options));
                }
            }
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
