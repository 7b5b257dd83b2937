package ru.solvanor.dist_android.entity;

import java.util.Date;

/**
 * Body of ServiceTask/Create that moves a mobile agent's goods to another (type "17"): the numbers
 * of the agent they come from, the one they go to and the sales representative, when, and whether
 * the task is done yet.
 */
public class MtaAttacherModel {

    private String type;
    private String number;
    private String smsNumber;
    private String numberSecond;
    private String text;
    private boolean status;
    private Date date;

    public void setType(String type) {
        this.type = type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setNumberSecond(String numberSecond) {
        this.numberSecond = numberSecond;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
