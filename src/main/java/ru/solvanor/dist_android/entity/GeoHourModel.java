/*
 * Plain holder for a working day and its shifts, filled through setters and read through getters,
 * with no logic of its own. The day's shift list and each shift's goods list start empty rather
 * than null, so a freshly built object can be iterated or added to at once. A setter can still
 * replace either list with null.
 */
package ru.solvanor.dist_android.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A mobile agent's working day ("geo-hour"): its mode ("MTA" or "BTS"), the date it was opened and
 * the shifts recorded in it, each with the position, time and the goods (codes) handled there.
 */
public class GeoHourModel {

    private String status;
    private Date date;
    /**
     * getShifts returns this same list, so adding through it changes the model.
     */
    private List<Shifts> shifts = new ArrayList<>();

    public static class Shifts {

        /**
         * Key of the owning day; this class writes it but never reads it back.
         */
        private String geoHourPrimaryKey;
        /**
         * Primitive coordinates read 0.0 until set, unlike time, which stays null.
         */
        private double latitude;
        private double longitude;
        private Date time;
        /**
         * Like shifts, getGoods hands out the live list rather than a copy.
         */
        private List<String> goods = new ArrayList<>();

        public void setGeoHourPrimaryKey(String geoHourPrimaryKey) {
            this.geoHourPrimaryKey = geoHourPrimaryKey;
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

        public Date getTime() {
            return time;
        }

        public void setTime(Date time) {
            this.time = time;
        }

        public List<String> getGoods() {
            return goods;
        }

        public void setGoods(List<String> goods) {
            this.goods = goods;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<Shifts> getShifts() {
        return shifts;
    }

    public void setShifts(List<Shifts> shifts) {
        this.shifts = shifts;
    }
}
