package ru.solvanor.dist_android.entity.goods_model;

/**
 * The service task ServiceTask/Create stored for a tariff change.
 */
public class TarifPlanChangeResponse {

    private String type;

    public String getType() {
        return type;
    }
}
