/*
 * Field-work record shared by the server mapping and the local copy. Only the seven server fields
 * carry @Expose and @SerializedName; primaryKey and the three has* flags carry neither. A Gson
 * instance set to exclude fields without @Expose leaves them out of the JSON.
 * SendModelFieldWork.convertToSendModelFieldWork copies six of the server fields, all except id,
 * into a create body.
 */
package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A field-work record: a user working in a region from dateStart to dateFinish, and where it
 * started. primaryKey and the has* flags describe the local copy (created, changed or deleted on
 * the device and not yet sent). Serializable, as the list hands it to the field-work screen.
 */
public class ModelFieldWork implements Serializable {

    /**
     * A primitive long, so it reads 0 when the JSON has no id.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("regionId")
    private long regionId;
    /**
     * The two dates are nullable objects, and the JSON text is turned into a Date by the Gson date
     * settings. Date is Serializable, so the whole record can still be serialized.
     */
    @Expose
    @SerializedName("dateStart")
    private Date dateStart;
    @Expose
    @SerializedName("dateFinish")
    private Date dateFinish;
    /**
     * Primitive doubles, so absent coordinates read as 0.0, which is a real place and cannot be
     * told apart from an unset value.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Null until setPrimaryKey is called; a record read from the server gets no value for it from
     * the JSON mapping.
     */
    private String primaryKey;
    /**
     * The three flags are separate booleans, all false by default. Nothing in this class stops two
     * of them from being true at once.
     */
    private boolean hasChanged;
    private boolean hasCreated;
    private boolean hasDeleted;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * The accessor names keep the "isHas" form that the has* field names give them.
     */
    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

    public boolean isHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(boolean hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateFinish() {
        return dateFinish;
    }

    public void setDateFinish(Date dateFinish) {
        this.dateFinish = dateFinish;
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
}
