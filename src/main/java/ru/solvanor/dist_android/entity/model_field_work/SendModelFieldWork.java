/*
 * Request body for creating field work: the userId, regionId, dates and coordinates of a
 * ModelFieldWork, under the same JSON names. It has no setters, so the only way to fill it is
 * convertToSendModelFieldWork.
 */
package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Body of RegionVisit/Create: a field-work record without its id and local flags.
 */
public class SendModelFieldWork {

    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("regionId")
    private long regionId;
    @Expose
    @SerializedName("dateStart")
    private Date dateStart;
    @Expose
    @SerializedName("dateFinish")
    private Date dateFinish;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Ignores the receiver's own fields and returns a new object, so any instance can be used, for
     * example a new SendModelFieldWork(). A null model throws NullPointerException at the first
     * getter. The Date objects are shared with the source record, not copied.
     */
    public SendModelFieldWork convertToSendModelFieldWork(ModelFieldWork model) {
        SendModelFieldWork sendModel = new SendModelFieldWork();
        sendModel.userId = model.getUserId();
        sendModel.regionId = model.getRegionId();
        sendModel.dateStart = model.getDateStart();
        sendModel.dateFinish = model.getDateFinish();
        sendModel.latitude = model.getLatitude();
        sendModel.longitude = model.getLongitude();
        // id and the local key and flags are never copied, so the server gets no id of its own
        // from this body.
        return sendModel;
    }

    public long getUserId() {
        return userId;
    }

    public long getRegionId() {
        return regionId;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateFinish() {
        return dateFinish;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
