/*
 * Visit record with start and finish dates, a longitude and latitude pair, the visiting User and
 * the visited point held as a SimpleModel, built either empty and filled by setters or in one call
 * through the full constructor.
 */
package ru.solvanor.dist_android.entity.sale_point;

import java.util.Date;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class LastVisit extends SimpleModel {
    private Date dateStart;

    private double longitude;

    private double latitude;

    private User user;

    private SimpleModel point;

    private Date dateFinish;

    /**
     * The no-argument form leaves dates, user and point null and both coordinates at 0.0.
     */
    public LastVisit(){}

    /**
     * Values after note go straight into this class's fields while id, name and note go through
     * SimpleModel's setters; longitude comes before latitude, so swapping them stores a wrong
     * position without error. The Date arguments are kept by reference, so later changes the
     * caller makes to them show up here.
     */
    public LastVisit(long id, String name, String note, Date dateStart, double longitude, double latitude, User user, SimpleModel point, Date dateFinish) {
        this.dateStart = dateStart;
        this.longitude = longitude;
        this.latitude = latitude;
        this.user = user;
        this.point = point;
        this.dateFinish = dateFinish;
        setId(id);
        setName(name);
        setNote(note);
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SimpleModel getPoint() {
        return point;
    }

    public void setPoint(SimpleModel point) {
        this.point = point;
    }

    public Date getDateFinish() {
        return dateFinish;
    }

    public void setDateFinish(Date dateFinish) {
        this.dateFinish = dateFinish;
    }
}
