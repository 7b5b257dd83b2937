package ru.solvanor.dist_android.entity.smartcare_model;

/**
 * Body of Good/GetOffersBySimCard: the subscriber's number (MSISDN, 12 digits) whose SmartCare
 * offers are asked for.
 */
public class PostSmartCareModel {

    private Long msisdn;

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }
}
