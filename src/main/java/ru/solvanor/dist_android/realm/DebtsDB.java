/*
 * Maps one debt entry, a type label with a count, between the DebtsModel entity and Realm storage.
 * createNewDebtsDB makes a managed row in the given realm. convertDebtsToDB makes an unmanaged
 * copy that is not stored until it is copied into a realm. convertDebtsToModel goes back the other
 * way.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.DebtsModel;

public class DebtsDB extends RealmObject {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Realm's createObject works only inside an open write transaction on this realm.
     */
    public DebtsDB createNewDebtsDB(DebtsModel debtsModel, Realm realm) {
        DebtsDB debtsDB = realm.createObject(DebtsDB.class);
        debtsDB.setType(debtsModel.getType());
        debtsDB.setCount(debtsModel.getCount());
        return debtsDB;
    }

    public DebtsDB convertDebtsToDB(DebtsModel debtsModel) {
        DebtsDB debtsDB = new DebtsDB();
        debtsDB.setType(debtsModel.getType());
        debtsDB.setCount(debtsModel.getCount());
        return debtsDB;
    }

    public DebtsModel convertDebtsToModel(DebtsDB debtsDB) {
        DebtsModel debtsModel = new DebtsModel();
        debtsModel.setCount(debtsDB.getCount());
        debtsModel.setType(debtsDB.getType());
        return debtsModel;
    }
}
