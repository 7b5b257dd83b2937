/*
 * Stores a simple id/name/note record in Realm and converts it both ways with SimpleModel. One
 * method creates a managed Realm row from a model, and the other copies a row back into a new
 * SimpleModel. Both converters read only their arguments, so they can be called on any instance.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

public class AdventismentTypeDB extends RealmObject {
    private long id;
    private String name;
    private String note;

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

    /**
     * realm.createObject requires an open Realm write transaction, and each call adds a new
     * managed row. The id is copied as a full long, with no narrowing.
     */
    public AdventismentTypeDB convertAdventismentTypeToDB(Realm realm, SimpleModel entity) {

        AdventismentTypeDB adventismentTypeDB = realm.createObject(AdventismentTypeDB.class);
        adventismentTypeDB.setId(entity.getId());
        adventismentTypeDB.setName(entity.getName());
        adventismentTypeDB.setNote(entity.getNote());
        return adventismentTypeDB;
    }

    /**
     * Copies name, note and id into a fresh SimpleModel built with new rather than through Realm.
     */
    public SimpleModel convertAdventismentTypeToModel(AdventismentTypeDB adventismentTypeDB) {

        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setName(adventismentTypeDB.getName());
        simpleModel.setNote(adventismentTypeDB.getNote());
        simpleModel.setId(adventismentTypeDB.getId());
        return simpleModel;
    }


}
