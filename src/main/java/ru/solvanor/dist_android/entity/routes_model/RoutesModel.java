/*
 * Route that keeps the full SalePointModel list and agent User alongside the agentId and a string
 * primaryKey, and can reduce a route to a bare SimpleModel. The list has no default here, so
 * getSalePoints returns null until it is set.
 */
package ru.solvanor.dist_android.entity.routes_model;

import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class RoutesModel extends SimpleModel {

    private List<SalePointModel> salePoints;

    private long agentId;

    private String primaryKey;

    private User agent;

    public List<SalePointModel> getSalePoints() {
        return salePoints;
    }

    public void setSalePoints(List<SalePointModel> salePoints) {
        this.salePoints = salePoints;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public User getAgent() {
        return agent;
    }

    public void setAgent(User agent) {
        this.agent = agent;
    }

    /**
     * Reads only from the argument, not from this object, copying id, name and note into a new
     * SimpleModel; a route with id 5 and name A yields a SimpleModel with id 5, name A and the
     * same note, dropping points, agent and key. A null argument throws NullPointerException.
     */
    public SimpleModel convertToSimple(RoutesModel model){
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setId(model.getId());
        simpleModel.setName(model.getName());
        simpleModel.setNote(model.getNote());
        return simpleModel;
    }
}
