package ru.solvanor.dist_android.entity.geohour;

/**
 * The geo-hour a shift position belongs to, as GeoHour/GetGeoHourShiftsByRegionCode nests it: whose
 * it is.
 */
public class GeoHourMapModel {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
