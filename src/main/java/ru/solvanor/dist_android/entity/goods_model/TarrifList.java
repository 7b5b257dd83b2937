package ru.solvanor.dist_android.entity.goods_model;

/**
 * A tariff the operator offers (OfferPlan/Get): its code and its name.
 */
public class TarrifList {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
