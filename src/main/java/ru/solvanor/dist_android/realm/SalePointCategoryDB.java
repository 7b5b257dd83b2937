/*
 * Stores a sale point category (id, name, note) in Realm and converts it to and from SimpleModel.
 * convertToDB adds a new managed row on each call, since there is no primary key. convertToModel
 * copies the three fields into a new SimpleModel.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

public class SalePointCategoryDB extends RealmObject {

    private long id;
    private String name;
    private String note;

    public SalePointCategoryDB() {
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

    public SalePointCategoryDB convertToDB(Realm realm, SimpleModel model) {
        // No primary key means converting the same category twice gives two rows. The call needs
        // an open write transaction.
        SalePointCategoryDB salePointCategoryDB = realm.createObject(SalePointCategoryDB.class);
        salePointCategoryDB.setId((int) model.getId());
        salePointCategoryDB.setName(model.getName());
        salePointCategoryDB.setNote(model.getNote());
        return salePointCategoryDB;
    }

    /**
     * Uses only the argument row, never this instance's own fields.
     */
    public SimpleModel convertToModel(SalePointCategoryDB salePointCategoryDB) {
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setId(salePointCategoryDB.getId());
        simpleModel.setNote(salePointCategoryDB.getNote());
        simpleModel.setName(salePointCategoryDB.getName());
        return simpleModel;
    }
}
