/*
 * Stores a visit recorded on the device in Realm and converts it to and from the VisitMode model.
 * converVisitToDB copies the dates, coordinates, sale point id and note into a new object.
 * convertVisitToModel copies them back and resolves the sale point by querying SalePointDB by that
 * id in the given realm. Neither converter touches primaryKey, id, salePointPrimaryKey,
 * sinhronizer or withoutException, so callers set those through the setters.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class VisitCreateDB  extends RealmObject {

    /**
     * Realm indexes this field as the primary key, and two stored rows cannot share a value.
     */
    @PrimaryKey
    private String primaryKey;

    /**
     * Only the setter writes this; both converters leave it as null.
     */
    private String salePointPrimaryKey;

    private long id;
    private Date DateStart;
    private Date DateFinish;
    private double Longitude;
    private double Latitude;
    /**
     * convertVisitToModel matches this against the "id" field of SalePointDB to rebuild the point.
     */
    private long PointId;
    private String Note;

    /**
     * Only the constructor and the setter write this flag; converVisitToDB leaves it false.
     */
    private boolean sinhronizer;
    private boolean withoutException;


    public VisitCreateDB() {
    }

    /**
     * Leaves primaryKey, id, salePointPrimaryKey and withoutException at their defaults: null, 0,
     * null and false.
     */
    public VisitCreateDB(Date dateStart, Date dateFinish, double longitude, double latitude, long pointId, String note, boolean sinhronizer) {
        DateStart = dateStart;
        DateFinish = dateFinish;
        Longitude = longitude;
        Latitude = latitude;
        PointId = pointId;
        Note = note;
        this.sinhronizer = sinhronizer;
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

    public boolean isSinhronizer() {
        return sinhronizer;
    }

    public void setSinhronizer(boolean sinhronizer) {
        this.sinhronizer = sinhronizer;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    /**
     * Ignores the state of the object it is called on and builds a new instance with new, not
     * through the realm. The result is unmanaged until the caller copies it into a realm.
     * visit.getPoint() must be non-null, because its id is read directly.
     */
    public VisitCreateDB converVisitToDB(VisitMode visit, Realm realm) {
        VisitCreateDB visitCreateDB = new VisitCreateDB();
        visitCreateDB.setDateStart(visit.getDateStart());
        visitCreateDB.setDateFinish(visit.getDateFinish());
        visitCreateDB.setLongitude(visit.getLongitude());
        visitCreateDB.setLatitude(visit.getLatitude());
        visitCreateDB.setPointId(visit.getPoint().getId());
        visitCreateDB.setNote(visit.getNote());
        return visitCreateDB;
    }

    public VisitMode convertVisitToModel(VisitCreateDB visitCreateDB, Realm realm) {
        VisitMode visitMode = new VisitMode();
        visitMode.setDateStart(visitCreateDB.getDateStart());
        visitMode.setDateFinish(visitCreateDB.getDateFinish());
        visitMode.setLongitude(visitCreateDB.getLongitude());
        visitMode.setLatitude(visitCreateDB.getLatitude());
        // findFirst returns null when no SalePointDB has this id, and that null is passed straight
        // to salePointDBToModel.
        SalePointDB salePoint = realm.where(SalePointDB.class).equalTo("id", visitCreateDB.getPointId()).findFirst();
        visitMode.setPoint(new SalePointDB().salePointDBToModel(salePoint, realm));
        visitMode.setNote(visitCreateDB.getNote());
        return visitMode;
    }
}
