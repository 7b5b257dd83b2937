/*
 * Stores a bonus type as an id/name/note row in Realm and converts it both ways with SimpleModel.
 * The converters use only their arguments, so callers can run them on a scratch instance.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

public class BonusTypeDB extends RealmObject {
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
     * Needs an open Realm write transaction, and each call creates a new row. The id goes through
     * an int cast, so 4294967297 would be stored as 1.
     */
    public BonusTypeDB convertBonusTypeToDB(Realm realm, SimpleModel entity) {

        BonusTypeDB bonusTypeDB = realm.createObject(BonusTypeDB.class);
        bonusTypeDB.setId((int) entity.getId());
        bonusTypeDB.setName(entity.getName());
        bonusTypeDB.setNote(entity.getNote());
        return bonusTypeDB;
    }

    /**
     * Copies name, note and id into a newly constructed SimpleModel.
     */
    public SimpleModel convertBonusTypeToModel(BonusTypeDB bonusTypeDB) {

        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setName(bonusTypeDB.getName());
        simpleModel.setNote(bonusTypeDB.getNote());
        simpleModel.setId(bonusTypeDB.getId());
        return simpleModel;
    }
}
