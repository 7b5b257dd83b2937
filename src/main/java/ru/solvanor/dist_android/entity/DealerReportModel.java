package ru.solvanor.dist_android.entity;

import java.util.Date;

/**
 * One SIM card of a dealer's report: its code, when it was activated, when the bonus was counted,
 * the points and the ARPU bonus it brought.
 */
public class DealerReportModel {

    private String code;
    private Date activationDate;
    private Date bonusDate;
    private int point;
    private float arpuBonus;

    public String getCode() {
        return code;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public Date getBonusDate() {
        return bonusDate;
    }

    public int getPoint() {
        return point;
    }

    public float getArpuBonus() {
        return arpuBonus;
    }
}
