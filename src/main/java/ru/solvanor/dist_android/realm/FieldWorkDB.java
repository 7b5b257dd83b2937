/*
 * Stores a field work record and converts it to and from ModelFieldWork: user, region, start and
 * finish dates, coordinates, and three flags for created, changed and deleted. Both write methods
 * create a managed row keyed by a new random UUID and must run inside a write transaction.
 * createNewFieldWorkDB sets the flags from its arguments and returns nothing, while
 * convertFieldWorkToDB copies the flags from the model and returns the row.
 * convertFieldWorkDBToModel copies every field, the local key included.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.model_field_work.ModelFieldWork;

public class FieldWorkDB extends RealmObject {

    /**
     * id comes from the model and is separate from primaryKey, the local UUID.
     */
    private long id;
    private long userId;
    private long regionId;
    private Date dateStart;
    private Date dateFinish;
    private double latitude;
    private double longitude;
    /**
     * hasChanged, hasCreated and hasDeleted are plain booleans set by callers. Nothing in this
     * class reads them to decide anything.
     */
    private boolean hasChanged;
    private boolean hasCreated;
    private boolean hasDeleted;
    @PrimaryKey
    private String primaryKey;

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

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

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

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCreated) {
        this.hasCreated = hasCreated;
    }

    public boolean isHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(boolean hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    /**
     * The flags passed here override whatever the model holds, so the caller chooses by argument
     * whether a model is stored as created, changed or deleted. The caller gets no handle on the
     * new row.
     */
    public void createNewFieldWorkDB(ModelFieldWork model, Realm realm, boolean hasChanged, boolean hasCreated, boolean hasDeleted) {
        FieldWorkDB entity = realm.createObject(FieldWorkDB.class, UUID.randomUUID().toString());

        entity.setId(model.getId());
        entity.setDateFinish(model.getDateFinish());
        entity.setDateStart(model.getDateStart());
        entity.setLongitude(model.getLongitude());
        entity.setLatitude(model.getLatitude());
        entity.setUserId(model.getUserId());
        entity.setRegionId(model.getRegionId());
        entity.setHasChanged(hasChanged);
        entity.setHasCreated(hasCreated);
        entity.setHasDeleted(hasDeleted);
    }

    public FieldWorkDB convertFieldWorkToDB(Realm realm, ModelFieldWork model) {
        // The class has a primary key, so Realm needs a value for it on creation
        FieldWorkDB entity = realm.createObject(FieldWorkDB.class, UUID.randomUUID().toString());

        // The model's primaryKey is not used. Converting a model that was read from the database
        // therefore writes a second row with a new key rather than updating the first.
        entity.setId(model.getId());
        entity.setUserId(model.getUserId());
        entity.setRegionId(model.getRegionId());
        entity.setLatitude(model.getLatitude());
        entity.setLongitude(model.getLongitude());
        entity.setDateStart(model.getDateStart());
        entity.setDateFinish(model.getDateFinish());
        entity.setHasDeleted(model.isHasDeleted());
        entity.setHasCreated(model.isHasCreated());
        entity.setHasChanged(model.isHasChanged());

        return entity;
    }

    public ModelFieldWork convertFieldWorkDBToModel(FieldWorkDB fieldWork) {
        ModelFieldWork entity = new ModelFieldWork();

        entity.setId(fieldWork.getId());
        entity.setUserId(fieldWork.getUserId());
        entity.setRegionId(fieldWork.getRegionId());
        entity.setLatitude(fieldWork.getLatitude());
        entity.setLongitude(fieldWork.getLongitude());
        entity.setDateStart(fieldWork.getDateStart());
        entity.setDateFinish(fieldWork.getDateFinish());
        // Copying the UUID key lets a model be matched back to this row, though neither write
        // method above reads it.
        entity.setPrimaryKey(fieldWork.getPrimaryKey());
        entity.setHasChanged(fieldWork.isHasChanged());
        entity.setHasCreated(fieldWork.isHasCreated());
        entity.setHasDeleted(fieldWork.isHasDeleted());

        return entity;
    }
}
