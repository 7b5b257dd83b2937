/*
 * Mutable request body for creating or editing a trade point, filled field by field through its
 * setters. Related records are given as plain ids: category, type, region, seller and agent as
 * scalars, and directions and routes as id lists. categoryId, typeId, directions and routes can be
 * set but have no getters here. Any field left unset stays null, 0, 0.0 or false.
 */
package ru.solvanor.dist_android.entity.sale_point;

import java.util.List;

/**
 * Body of SalePoint/Create and Edit: a trade point with its category, type, region, seller and
 * agent given by id, the ids of its directions and routes, and the brand number as text (BrandEnum
 * value). sellerPrimaryKey is the local key of a seller not yet sent.
 */
public class SalePointEditModel {

    private String name;
    private String note;
    private String address;
    private String phone;
    /**
     * Primitive doubles: a point whose coordinates are never set is sent at 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private long categoryId;
    private long typeId;
    private long regionId;
    /**
     * sellerPrimaryKey sits alongside this id for a seller that has no server id yet, and then
     * this id stays 0.
     */
    private long sellerId;
    /**
     * An int, while the other ids are longs, so setAgentId needs an int and a long id must be
     * narrowed first.
     */
    private int agentId;
    /**
     * Both lists hold Long ids and keep the caller's list reference as given.
     */
    private List<Long> directions;
    private List<Long> routes;
    private int status;
    private String workSchedule;
    private String brand;
    /**
     * The field keeps the "is" prefix, while the accessors are isSpecial/setSpecial and
     * isDirect/setDirect.
     */
    private boolean isSpecial;
    private boolean isDirect;
    private String ownerName;
    private String ownerPhone;
    private String sellerPrimaryKey;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    /**
     * The caller's list is stored as is, so edits made to it later also show up in the body.
     */
    public void setDirections(List<Long> directions) {
        this.directions = directions;
    }

    public void setRoutes(List<Long> routes) {
        this.routes = routes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWorkSchedule() {
        return workSchedule;
    }

    public void setWorkSchedule(String workSchedule) {
        this.workSchedule = workSchedule;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    /**
     * The parameter has no "is" prefix but writes the is-prefixed field.
     */
    public void setSpecial(boolean special) {
        this.isSpecial = special;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public void setDirect(boolean direct) {
        this.isDirect = direct;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getSellerPrimaryKey() {
        return sellerPrimaryKey;
    }

    /**
     * Stores the given key exactly as passed; null clears it.
     */
    public void setSellerPrimaryKey(String sellerPrimaryKey) {
        this.sellerPrimaryKey = sellerPrimaryKey;
    }
}
