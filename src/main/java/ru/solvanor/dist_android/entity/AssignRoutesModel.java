package ru.solvanor.dist_android.entity;

import java.util.List;

/**
 * Body of Routes/AssignSalePoints: the route and the ids of the trade points it is to hold.
 */
public class AssignRoutesModel {

    private long routeId;
    private List<Long> salePoints;

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public void setSalePoints(List<Long> salePoints) {
        this.salePoints = salePoints;
    }
}
