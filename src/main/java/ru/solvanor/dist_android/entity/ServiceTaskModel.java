package ru.solvanor.dist_android.entity;

/**
 * Body of ServiceTask/Create for a SIM card: its number, the number the service SMS goes to, and
 * the task type (2 activation, 3 and up a plan change).
 */
public class ServiceTaskModel {

    private String number;
    private String smsNumber;
    private int type;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
