/*
 * Stores a visit in Realm with the user and sale point kept as integer ids rather than linked
 * objects. convertVisitToDB creates a managed row in the given realm and fills it from a
 * VisitMode. convertToVisitModel rebuilds a VisitMode by looking up UserDB and SalePointDB by
 * those ids.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Date;

import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class VisitModelDB extends RealmObject {

    private Date dateStart;
    private Date dateFinish;
    private double longitude;
    private double latitude;
    /**
     * Holds the user id narrowed from long to int by convertVisitToDB.
     */
    private int user;
    /**
     * Holds the sale point id narrowed from long to int, in the same way.
     */
    private int point;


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

    public VisitModelDB convertVisitToDB(VisitMode visitMode, Realm realm) {
        // Realm's createObject needs an open write transaction on this realm. The row is created
        // before the null check, so a null visitMode still stores a row with default values.
        VisitModelDB visitModelDB = realm.createObject(VisitModelDB.class);
        if (visitMode != null) {
            // The int cast keeps only the low 32 bits; for example, an id of 4294967297 is stored
            // as 1.
            visitModelDB.setUser((int) visitMode.getUser().getId());
            visitModelDB.setPoint((int)visitMode.getPoint().getId());
            visitModelDB.setLongitude(visitMode.getLongitude());
            visitModelDB.setLatitude(visitMode.getLatitude());
            visitModelDB.setDateStart(visitMode.getDateStart());
            visitModelDB.setDateFinish(visitMode.getDateFinish());
        }
        return visitModelDB;
    }

    public VisitMode convertToVisitModel(VisitModelDB visitModelDB, Realm realm) {
        VisitMode visitMode = new VisitMode();
        // A null argument yields an empty VisitMode instead of null.
        if (visitModelDB != null) {
            // Either lookup returns null when no row has the stored id, and that null is handed to
            // the converter.
            UserDB userDB = realm.where(UserDB.class).equalTo("id", visitModelDB.getUser()).findFirst();
            SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("id", visitModelDB.getPoint()).findFirst();
            visitMode.setUser(new UserDB().convertToUserModel(userDB));
            visitMode.setPoint(new SalePointDB().salePointDBToModel(salePointDB, realm));
            visitMode.setLatitude(visitModelDB.getLatitude());
            visitMode.setLongitude(visitModelDB.getLongitude());
            visitMode.setDateFinish(visitModelDB.getDateFinish());
            visitMode.setDateStart(visitModelDB.getDateStart());
        }
        return visitMode;
    }
}
