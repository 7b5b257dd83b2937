package ru.solvanor.dist_android.entity;

import java.util.Date;

/**
 * One SIM card or device of a monobrand shop's report: the goods name, its code and when it was
 * activated.
 */
public class ReportMonobrand {

    private String good;
    private String code;
    private Date dateActivation;

    public String getGood() {
        return good;
    }

    public String getCode() {
        return code;
    }

    public Date getDateActivation() {
        return dateActivation;
    }
}
