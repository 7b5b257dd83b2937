/*
 * Stores a sale point direction entry (id, name, note) in Realm and converts it to and from
 * SimpleModel. convertToDB creates a new managed row on each call, since there is no primary key.
 * convertToModel copies the three fields into a fresh SimpleModel.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

public class SalaPointDirectionDB extends RealmObject {

    private long id;
    private String name;
    private String note;


    public SalaPointDirectionDB() {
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

    public SalaPointDirectionDB convertToDB(Realm realm, SimpleModel model) {
        // With no primary key, repeated calls add duplicate rows. The call needs an open write
        // transaction.
        SalaPointDirectionDB salaPointDirectionDB = realm.createObject(SalaPointDirectionDB.class);
        salaPointDirectionDB.setId((int) model.getId());
        salaPointDirectionDB.setName(model.getName());
        salaPointDirectionDB.setNote(model.getNote());
        return salaPointDirectionDB;
    }

    /**
     * Reads only the passed-in row, so it works on any instance, including an unmanaged one.
     */
    public SimpleModel convertToModel(SalaPointDirectionDB salaPointDirectionDB) {
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setId(salaPointDirectionDB.getId());
        simpleModel.setNote(salaPointDirectionDB.getNote());
        simpleModel.setName(salaPointDirectionDB.getName());
        return simpleModel;
    }
}
