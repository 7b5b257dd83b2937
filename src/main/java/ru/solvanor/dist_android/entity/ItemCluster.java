package ru.solvanor.dist_android.entity;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A trade point on the clustered map: its position, whether a visit to it is under way and its
 * status (0 not active), from which CustomClusterRenderer picks the marker icon.
 */
public class ItemCluster implements ClusterItem {

    private final LatLng position;
    private boolean visitStarted;
    private int status;

    public ItemCluster(double latitude, double longitude, int status) {
        this.position = new LatLng(latitude, longitude);
        this.status = status;
    }

    public ItemCluster(double latitude, double longitude, boolean visitStarted, int status) {
        this.position = new LatLng(latitude, longitude);
        this.visitStarted = visitStarted;
        this.status = status;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisitStarted() {
        return visitStarted;
    }

    public int getStatus() {
        return status;
    }
}
