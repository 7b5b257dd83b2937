package ru.solvanor.dist_android.entity.visit_model;

import java.util.Date;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;

/**
 * A visit of a trade point: who (user) visited which point, where they stood and when the visit
 * started and finished. id, name and note from SimpleModel; primaryKey is the device's key of a
 * visit not yet sent.
 */
public class VisitMode extends SimpleModel {

    private Date dateStart;
    private Date dateFinish;
    private double latitude;
    private double longitude;
    private SalePointModel point;
    private User user;
    private String primaryKey;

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

    public SalePointModel getPoint() {
        return point;
    }

    public void setPoint(SalePointModel point) {
        this.point = point;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
