package ru.solvanor.dist_android.entity.user_model;

/**
 * Last reported position of a user, as the server sends it back (values as strings).
 */
public class UserGeoDataModel {

    private String userId;
    private String latitude;
    private String longitude;

    public String getUserId() {
        return userId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
