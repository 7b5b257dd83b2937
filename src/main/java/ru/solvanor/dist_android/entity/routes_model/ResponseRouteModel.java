/*
 * Route holding full objects, the agent User and a list of SalePointModel entries, on top of
 * SimpleModel's base fields.
 */
package ru.solvanor.dist_android.entity.routes_model;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class ResponseRouteModel extends SimpleModel{

    private User agent;

    /**
     * Starts as an empty list, so getSalePoints returns null only if setSalePoints was given null.
     */
    private List<SalePointModel> salePoints = new ArrayList<>();

    public User getAgent() {
        return agent;
    }

    public void setAgent(User agent) {
        this.agent = agent;
    }

    public List<SalePointModel> getSalePoints() {
        return salePoints;
    }

    public void setSalePoints(List<SalePointModel> salePoints) {
        this.salePoints = salePoints;
    }
}
