package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

/**
 * Realm-stored sale point type. It has no primary key, so rows are never de-duplicated by id.
 */
public class SalePointTypesDb extends RealmObject {
    private long id;
    private String name;
    private String note;

    /**
     * Gets id.
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets note.
     *
     * @return the note
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets note.
     *
     * @param note the note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Convert to db sale point types db.
     *
     * @param realm    the realm
     * @param category the category
     * @return the sale point types db
     */
    public SalePointTypesDb convertToDB(Realm realm, SimpleModel category) {
        // createObject without a key value works only because this class has no @PrimaryKey. It
        // needs an open write transaction, and each call appends another row even for an id
        // already stored.
        SalePointTypesDb salePointTypesDb = realm.createObject(SalePointTypesDb.class);
        salePointTypesDb.setId((int) category.getId());
        salePointTypesDb.setName(category.getName());
        salePointTypesDb.setNote(category.getNote());

        return salePointTypesDb;

    }

    /**
     * Convert sale point types db to simple model.
     *
     * @param salePoint the sale point
     * @return the simple model
     */
    public SimpleModel convertToModel(SalePointTypesDb salePoint) {
        // Reading the managed fields requires the realm that owns salePoint to be open on the
        // calling thread.
        SimpleModel category = new SimpleModel();
        category.setId(salePoint.getId());
        category.setNote(salePoint.getNote());
        category.setName(salePoint.getName());

        return category;
    }
}
