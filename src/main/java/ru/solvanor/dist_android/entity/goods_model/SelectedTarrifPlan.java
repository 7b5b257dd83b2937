package ru.solvanor.dist_android.entity.goods_model;

/**
 * Body of ServiceTask/Create that changes a SIM card's tariff (type "ChangeTarif"): the SIM number,
 * the number the SMS goes to and the tariff code (text).
 */
public class SelectedTarrifPlan {

    private String type;
    private String number;
    private String smsNumber;
    private String text;

    public void setType(String type) {
        this.type = type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setText(String text) {
        this.text = text;
    }
}
