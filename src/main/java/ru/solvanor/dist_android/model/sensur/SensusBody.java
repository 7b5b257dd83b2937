/*
 * Carries one survey record: the caller fills it through the setters, and Gson writes each field
 * under its @SerializedName key, so renaming a Java field leaves the JSON unchanged. The getters
 * and setters pass values straight through with no checks or limits. Unset primitive fields go out
 * as 0 or 0.0, so the body cannot tell an unset value from a real zero.
 */
package ru.solvanor.dist_android.model.sensur;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of Sensus/Create: a mobile agent's survey of a competitor at a point: how busy the place is
 * (patency, the tag of the chosen level), how many promo items were seen, a comment, where and
 * when.
 */
public class SensusBody {

    @Expose
    @SerializedName("userId")
    private long userId;
    /**
     * Same int type as CompetitorsItems.getId, the id of a competitor listed by Competitor/Get.
     */
    @Expose
    @SerializedName("competitorId")
    private int competitorId;
    /**
     * Holds the tag of the chosen busyness level, not a count of people.
     */
    @Expose
    @SerializedName("patency")
    private int patency;
    @Expose
    @SerializedName("promoCount")
    private int promoCount;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * Plain text rather than a date type, so the caller must format it the way the server reads
     * it.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Latitude and longitude stay 0.0 unless set, and 0.0 is sent like any other coordinate.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(int competitorId) {
        this.competitorId = competitorId;
    }

    public int getPatency() {
        return patency;
    }

    public void setPatency(int patency) {
        this.patency = patency;
    }

    public int getPromoCount() {
        return promoCount;
    }

    public void setPromoCount(int promoCount) {
        this.promoCount = promoCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
