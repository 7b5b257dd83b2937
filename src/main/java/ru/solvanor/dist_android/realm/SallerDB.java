/*
 * Stores a seller as a Realm record and converts between it and SellerModel. convertToDB must run
 * inside an open Realm write transaction, because it creates a managed object keyed by a fresh
 * random UUID and then copies the model's fields onto it. convertSellerDBToModel goes the other
 * way, copying the stored fields, including the UUID key, into a new plain SellerModel. Neither
 * converter reads or writes the hasCreated or withoutException flags, so these only change through
 * their setters.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public class SallerDB extends RealmObject {
    private boolean hasCreated;
    private String surName;
    private String middleName;
    private String workPhone;
    private String personalPhone;
    private String personalNumber;
    private boolean sex;
    /**
     * Numeric id taken from the model; it is separate from primaryKey, so several records may
     * share the same id.
     */
    private int id;
    private String name;
    private String note;
    private String motivationalNumber;
    private Date birthDay;
    private boolean isBoss;
    private boolean isActive;
    /**
     * Set by convertToDB from its caller's argument rather than from the model, so the caller
     * decides whether a newly stored seller counts as changed.
     */
    private boolean hasChanged;
    @PrimaryKey
    @Required
    private String primaryKey;
    private boolean withoutException;

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }


    /**
     * Convert to db seller db.
     *
     * @param realm      the realm
     * @param newSeller  the new seller
     * @param hasChanged the has changed
     * @return the seller db
     */
    public SallerDB convertToDB(Realm realm, SellerModel newSeller, boolean hasChanged) {
        // Each call inserts a new row under a new UUID, so converting the same seller twice yields
        // two records with different keys instead of updating one; the model's own primary key is
        // never copied here.
        SallerDB sallerDB = realm.createObject(SallerDB.class, UUID.randomUUID().toString());
        // The model's id is cast to int to fit this field's type.
        sallerDB.setId((int) newSeller.getId());
        sallerDB.setMiddleName(newSeller.getMiddleName());
        sallerDB.setName(newSeller.getName());
        sallerDB.setNote(newSeller.getNote());
        sallerDB.setPersonalNumber(newSeller.getPersonalNumber());
        sallerDB.setPersonalPhone(newSeller.getPersonalPhone());
        sallerDB.setSex(newSeller.isSex());
        sallerDB.setSurName(newSeller.getSurName());
        sallerDB.setWorkPhone(newSeller.getWorkPhone());
        sallerDB.setMotivationalNumber(newSeller.getMotivationalNumber());
        sallerDB.setBirthDay(newSeller.getBirthDay());
        sallerDB.setBoss(newSeller.isBoss());
        sallerDB.setActive(newSeller.isActive());
        // hasCreated is not set, so it keeps Realm's default of false on the new record.
        sallerDB.setHasChanged(hasChanged);
        return sallerDB;
    }

    /**
     * Convert to model model seller.
     *
     * @param seller the seller
     * @return the model seller
     */
    public SellerModel convertSellerDBToModel(SallerDB seller) {
        // Only reads from the given record and never touches the instance it is called on, so any
        // SallerDB instance can perform the conversion.
        SellerModel sellerModel = new SellerModel();
        sellerModel.setId(seller.getId());
        sellerModel.setName(seller.getName());
        sellerModel.setMiddleName(seller.getMiddleName());
        sellerModel.setSurName(seller.getSurName());
        sellerModel.setWorkPhone(seller.getWorkPhone());
        sellerModel.setPersonalPhone(seller.getPersonalPhone());
        sellerModel.setPersonalNumber(seller.getPersonalNumber());
        sellerModel.setSex(seller.isSex());
        sellerModel.setNote(seller.getNote());
        sellerModel.setMotivationalNumber(seller.getMotivationalNumber());
        sellerModel.setBirthDay(seller.getBirthDay());
        sellerModel.setBoss(seller.isBoss());
        sellerModel.setActive(seller.isActive());
        // The key is carried into the model, so a later lookup by primaryKey can find this same
        // row again.
        sellerModel.setPrimaryKey(seller.getPrimaryKey());
        return sellerModel;
    }
}
