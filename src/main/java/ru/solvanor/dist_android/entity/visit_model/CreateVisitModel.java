/*
 * Gathers the data for creating a visit: start and finish dates, coordinates, the point id and a
 * note. It can be built empty and filled by setters, or filled all at once by the six-argument
 * constructor.
 */
package ru.solvanor.dist_android.entity.visit_model;

import java.util.Date;

public class CreateVisitModel {
    /**
     * The field names start with a capital letter. A serializer that works from field names, such
     * as Gson by default, writes keys like DateStart, so renaming a field changes those keys.
     */
    private Date DateStart;
    private Date DateFinish;
    private double Longitude;
    private double Latitude;
    private long PointId;
    private String Note;

    public CreateVisitModel() {
    }

    /**
     * Longitude comes before latitude here, and both are double, so passing them swapped compiles
     * without any error.
     */
    public CreateVisitModel(Date dateStart, Date dateFinish, double longitude, double latitude, long pointId, String note) {
        DateStart = dateStart;
        DateFinish = dateFinish;
        Longitude = longitude;
        Latitude = latitude;
        PointId = pointId;
        Note = note;
    }

    public Date getDateStart() {
        return DateStart;
    }

    public void setDateStart(Date dateStart) {
        DateStart = dateStart;
    }

    public Date getDateFinish() {
        return DateFinish;
    }

    public void setDateFinish(Date dateFinish) {
        DateFinish = dateFinish;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public long getPointId() {
        return PointId;
    }

    public void setPointId(long pointId) {
        PointId = pointId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
