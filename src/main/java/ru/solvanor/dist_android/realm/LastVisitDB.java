/*
 * Stores a user's last visit to a point in Realm: start and finish times, coordinates, and the
 * user and point as int ids. converToDB creates a managed row from a LastVisit and must run inside
 * a write transaction. convertDBToModel rebuilds a LastVisit, resolving the user by querying
 * UserDB and rebuilding the point from its stored id alone.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;

import ru.solvanor.dist_android.entity.sale_point.LastVisit;

public class LastVisitDB extends RealmObject{

    private Date dateStart;
    private double longitude;
    private double latitude;

    private int user;
    private int point;
    private Date dateFinish;

    private long id;
    private String name;

    private String note;

    public LastVisitDB() {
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


    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Date getDateFinish() {
        return dateFinish;
    }

    public void setDateFinish(Date dateFinish) {
        this.dateFinish = dateFinish;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public LastVisitDB converToDB(Realm realm, LastVisit lastVisit){

        // LastVisitDB has no primary key, so this form of createObject takes no key. Each call
        // adds another row rather than replacing an earlier one.
        LastVisitDB lastVisitDB = realm.createObject(LastVisitDB.class);

        lastVisitDB.setDateFinish(lastVisit.getDateFinish());
        lastVisitDB.setDateStart(lastVisit.getDateStart());
        lastVisitDB.setId(lastVisit.getId());
        lastVisitDB.setLatitude(lastVisit.getLatitude());
        lastVisitDB.setLongitude(lastVisit.getLongitude());
        lastVisitDB.setName(lastVisit.getName());
        lastVisitDB.setNote(lastVisit.getNote());
        // Both casts narrow a long to int, so an id above Integer.MAX_VALUE wraps; for example,
        // 2147483648 becomes -2147483648. The point field takes the sale point id here.
        lastVisitDB.setPoint(lastVisit.getPoint() != null ? (int) lastVisit.getPoint().getId() : 0);
        // Unlike the point, there is no null fallback here. lastVisit.getUser() must be non-null,
        // or the getId() call throws a NullPointerException.
        lastVisitDB.setUser((int)lastVisit.getUser().getId());

        return lastVisitDB;
    }

    /**
     * lastVisitDB is dereferenced at once, so it must be non-null. The returned LastVisit is a
     * plain object, not managed by Realm.
     */
    public LastVisit convertDBToModel(LastVisitDB lastVisitDB, Realm realm){

        LastVisit lastVisit = new LastVisit();

        lastVisit.setDateStart(lastVisitDB.getDateStart());
        lastVisit.setLongitude(lastVisitDB.getLongitude());
        lastVisit.setLatitude(lastVisitDB.getLatitude());

        // Compares the stored int user against the UserDB id field. When no user row matches, the
        // LastVisit's user is left unset.
        UserDB userDB = realm.where(UserDB.class).equalTo("id", lastVisitDB.getUser()).findFirst();

        if (userDB != null){

            lastVisit.setUser(new UserDB().convertToUserModel(userDB));

        }

        // Only the stored point id reaches the model, with the other two arguments null. A point
        // saved as 0 because it was missing is still passed on here as id 0.
        lastVisit.setPoint(new ru.solvanor.dist_android.entity.SimpleModel().addNewSimpleModel(lastVisitDB.getPoint(), null, null));
        lastVisit.setDateFinish(lastVisitDB.getDateFinish());
        lastVisit.setId(lastVisitDB.getId());
        lastVisit.setName(lastVisitDB.getName());
        lastVisit.setNote(lastVisitDB.getNote());

        return lastVisit;
    }

}
