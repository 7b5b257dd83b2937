package ru.solvanor.dist_android.entity;

/**
 * Body of UserGeoData/Create: where a mobile agent is at the given date.
 */
public class LocationMta {

    private long userId;
    private Double latitude;
    private Double longitude;
    private String date;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
