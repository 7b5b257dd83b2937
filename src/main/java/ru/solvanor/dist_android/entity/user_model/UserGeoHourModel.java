/*
 * Holds one user's geo-hour record as Gson fills it. The nested GeoHourMapModel is read from the
 * JSON key geoHour, while the other fields are matched by their own names. Latitude and longitude
 * are kept as strings, so any arithmetic on them needs parsing first.
 */
package ru.solvanor.dist_android.entity.user_model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.solvanor.dist_android.entity.geohour.GeoHourMapModel;

public class UserGeoHourModel {
    private String geoHourId;
    /**
     * Without this annotation Gson would look for a key named geoHourMapModel; the field can be
     * renamed freely, but changing the string breaks the mapping.
     */
    @SerializedName("geoHour")
    private GeoHourMapModel geoHourMapModel;
    private String latitude;
    private String longitude;
    private Date shiftTime;
    /**
     * Boxed, so it stays null when the key is absent. getDeleted then returns null, and unboxing
     * it in a condition throws NullPointerException.
     */
    private Boolean isDeleted;


    public String getGeoHourId() {
        return geoHourId;
    }

    public void setGeoHourId(String geoHourId) {
        this.geoHourId = geoHourId;
    }

    public GeoHourMapModel getGeoHourMapModel() {
        return geoHourMapModel;
    }

    public void setGeoHourMapModel(GeoHourMapModel geoHourMapModel) {
        this.geoHourMapModel = geoHourMapModel;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Date getShiftTime() {
        return shiftTime;
    }

    public void setShiftTime(Date shiftTime) {
        this.shiftTime = shiftTime;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }
}
