/*
 * Collects a field-work visit for sending, filled through setters only, so the caller must format
 * the dates as text before setting them.
 */
package ru.solvanor.dist_android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of RegionVisit/Create as sent from the field-work screen: the dates as ISO text with zone
 * offset.
 */
public class CreateFieldWorkBody {

    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("regionId")
    private long regionId;
    @Expose
    @SerializedName("dateStart")
    private String dateStart;
    @Expose
    @SerializedName("dateFinish")
    private String dateFinish;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateFinish(String dateFinish) {
        this.dateFinish = dateFinish;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
