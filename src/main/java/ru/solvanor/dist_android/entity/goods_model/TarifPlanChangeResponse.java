package ru.solvanor.dist_android.entity.goods_model;

/**
 * The service task ServiceTask/Create stored for a tariff change.
 */
public class TarifPlanChangeResponse {

    private String type;
    private String number;
    private String smsNumber;
    private String text;

    public String getType() {
        return type;
    }
}
