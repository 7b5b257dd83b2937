/*
 * Stores a region (code, id, name, note) in Realm and converts it to and from RegionModel.
 * convertToDb creates a new managed row on each call, since the class has no primary key.
 * convertRegionDBToModel copies the same four fields into a fresh model.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.sale_point.RegionModel;

public class RegionDB extends RealmObject {

    private String code;
    private int id;
    private String name;
    private String note;

    public RegionDB() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public RegionDB convertToDb(Realm realm,RegionModel regionModel){
        // Without a primary key, repeated calls with the same model add duplicate rows. The call
        // needs an open write transaction.
        RegionDB regionDB = realm.createObject(RegionDB.class);
        regionDB.setCode(regionModel.getCode());
        // The id field is an int, so the model's id is cast down before storing.
        regionDB.setId((int) regionModel.getId());
        regionDB.setName(regionModel.getName());
        regionDB.setNote(regionModel.getNote());
        return regionDB;
    }


    public RegionModel convertRegionDBToModel(RegionDB regionDB){
        RegionModel regionModel = new RegionModel();
        regionModel.setCode(regionDB.getCode());
        regionModel.setId(regionDB.getId());
        regionModel.setName(regionDB.getName());
        regionModel.setNote(regionDB.getNote());
        return regionModel;
    }
}
