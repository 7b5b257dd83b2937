/*
 * Route form that carries only ids, a list of sale point ids and one agent id, plus SimpleModel's
 * base fields.
 */
package ru.solvanor.dist_android.entity.routes_model;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;

public class RouteEditModel extends SimpleModel {

    /**
     * Empty by default; the getter hands out the live list, so adding to it changes this model.
     */
    private List<Long> salePoints = new ArrayList<>();

    private long agentId;

    public List<Long> getSalePoints() {
        return salePoints;
    }

    public void setSalePoints(List<Long> salePoints) {
        this.salePoints = salePoints;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }
}
