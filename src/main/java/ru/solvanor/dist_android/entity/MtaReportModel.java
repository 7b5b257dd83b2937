package ru.solvanor.dist_android.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One SIM card of a mobile agent's report: its code, when it was activated, the number of charges,
 * whether it counts as incremental, the agent's bonus for it, its tariff category, the kind of
 * bonus and when it was processed. Serializable, as the report list is kept in saved state.
 */
public class MtaReportModel implements Serializable {

    private String code;
    private Date dateActivation;
    private int chargeAP_cnt;
    private boolean incremental;
    private float mtaBonus;
    private String category;
    private String bonusType;
    private String processingDate;

    public String getCode() {
        return code;
    }

    public Date getDateActivation() {
        return dateActivation;
    }

    public int getChargeAP_cnt() {
        return chargeAP_cnt;
    }

    public boolean getIncremental() {
        return incremental;
    }

    public float getMtaBonus() {
        return mtaBonus;
    }

    public String getCategory() {
        return category;
    }

    public String getBonusType() {
        return bonusType;
    }

    public String getProcessingDate() {
        return processingDate;
    }
}
