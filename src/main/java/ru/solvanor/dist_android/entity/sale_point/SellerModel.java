/*
 * Seller person record on SimpleModel: surname and middle name, work and personal phones, a
 * personal number, a sex flag, a motivational number, boss and active flags, a birth date, a
 * string primaryKey and a withoutException flag. Its members are direct field getters and setters
 * with no validation, so unset fields keep null or false.
 */
package ru.solvanor.dist_android.entity.sale_point;

import java.util.Date;

import ru.solvanor.dist_android.entity.SimpleModel;

public class SellerModel extends SimpleModel {

    private String surName;

    private String middleName;

    private String workPhone;

    private String personalPhone;

    private String personalNumber;

    /**
     * sex is a boolean, so it holds only two values and is false when unset; this class does not
     * fix which value means which.
     */
    private boolean sex;

    private String motivationalNumber;

    /**
     * The setters setBoss and setActive drop the is prefix of the fields isBoss and isActive.
     */
    private boolean isBoss;

    /**
     * The birth date is stored and returned as the same Date reference, so changing the returned
     * object changes this model.
     */
    private Date birthDay;

    private boolean isActive;

    private String primaryKey;

    private boolean withoutException;

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getPersonalPhone() {
        return personalPhone;
    }

    public void setPersonalPhone(String personalPhone) {
        this.personalPhone = personalPhone;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getMotivationalNumber() {
        return motivationalNumber;
    }

    public void setMotivationalNumber(String motivationalNumber) {
        this.motivationalNumber = motivationalNumber;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
