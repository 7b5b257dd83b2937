/*
 * Stores one line of an operation and converts it to and from DetailsModel: a good id, a type
 * label, a count, a balance amount and the primary key of a goods row. convertDitailModelToDB
 * creates a managed row, so it needs a write transaction. convertDitailModelToModel copies the
 * fields back one by one. editDetailModelDB finds the stored line for a given goods row.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.operation_model.DetailsModel;

public class DetailModelDB extends RealmObject {
    private double balanceAmount;
    private long goodId;
    private String type;
    private int count;
    private String goodDBIdPK;

    /**
     * Leaves balanceAmount at 0 and goodDBIdPK null. Realm itself uses the empty constructor
     * below.
     */
    public DetailModelDB(long goodId, String type, int count) {
        this.goodId = goodId;
        this.type = type;
        this.count = count;
    }

    public DetailModelDB() {
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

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

    public String getGoodDBIdPK() {
        return goodDBIdPK;
    }

    public void setGoodDBIdPK(String goodDBIdPK) {
        this.goodDBIdPK = goodDBIdPK;
    }

    public DetailModelDB convertDitailModelToDB(DetailsModel detailsModel, Realm realm) {
        DetailModelDB detailModelDB = realm.createObject(DetailModelDB.class);
        detailModelDB.setGoodId(detailsModel.getGoodId());
        detailModelDB.setType(detailsModel.getType());
        detailModelDB.setCount(detailsModel.getCount());
        detailModelDB.setBalanceAmount(detailsModel.getBalanceAmount());
        detailModelDB.setGoodDBIdPK(detailsModel.getGoodPKId());
        return detailModelDB;
    }

    public DetailsModel convertDitailModelToModel(DetailModelDB detailModelDB) {
        DetailsModel detailsModel = new DetailsModel();
        detailsModel.setGoodId(detailModelDB.getGoodId());
        detailsModel.setType(detailModelDB.getType());
        detailsModel.setCount(detailModelDB.getCount());
        detailsModel.setBalanceAmount(detailModelDB.getBalanceAmount());
        detailsModel.setGoodPKId(detailModelDB.getGoodDBIdPK());
        return detailsModel;
    }

    /**
     * Only looks up: it matches goodDBIdPK against the goods row's key and returns the first hit
     * unchanged, or null if nothing matches. When several rows match, this query does not set
     * which one comes first.
     */
    public DetailModelDB editDetailModelDB(GoodsModelDB goodsModelDB, Realm realm){

        DetailModelDB detailModelDB = realm.where(DetailModelDB.class).equalTo("goodDBIdPK", goodsModelDB.getIdGoodsPK()).findFirst();

        return detailModelDB;
    }
}
