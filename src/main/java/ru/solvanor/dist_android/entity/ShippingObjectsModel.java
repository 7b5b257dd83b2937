/*
 * Mutable holder of three strings (a number, an object id and a type), filled by the constructor
 * and changed through setters. Nothing is validated, so any of them may be null.
 */
package ru.solvanor.dist_android.entity;

public class ShippingObjectsModel {
    private String number;
    private String idObj;
    private String type;

    public ShippingObjectsModel(String number, String idObj, String type) {
        this.number = number;
        this.idObj = idObj;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIdObj() {
        return idObj;
    }

    public void setIdObj(String idObj) {
        this.idObj = idObj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
