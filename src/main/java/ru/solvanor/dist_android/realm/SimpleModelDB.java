package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

/**
 * Realm-stored id/name/note triple with no primary key, so rows are never de-duplicated by id.
 */
public class SimpleModelDB extends RealmObject {
    private int id;
    private String name;
    private String note;

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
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
     * Convert to db simple model db.
     *
     * @param realm    the realm
     * @param category the category
     * @return the simple model db
     */
    public SimpleModelDB convertToDB(Realm realm, SimpleModel category) {
        // This is allowed without a key value only because the class has no @PrimaryKey. It needs
        // an open write transaction and appends a new row on every call.
        SimpleModelDB categoryDB = realm.createObject(SimpleModelDB.class);
        categoryDB.setId((int) category.getId());
        categoryDB.setName(category.getName());
        categoryDB.setNote(category.getNote());
        return categoryDB;
    }

    /**
     * Convert category db to model model category.
     *
     * @param category the category
     * @return the model category
     */
    public SimpleModel convertCategoryDBToModel(SimpleModelDB category) {
        // Fields are read from the managed object, so its realm must be open on the calling
        // thread.
        SimpleModel categoryModel = new SimpleModel();
        categoryModel.setName(category.getName());
        categoryModel.setNote(category.getNote());
        categoryModel.setId(category.getId());
        return categoryModel;
    }


}
