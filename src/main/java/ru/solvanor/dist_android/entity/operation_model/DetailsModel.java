/*
 * Describes one line of a goods operation: the good's numeric and string keys, a type, a count and
 * a balance amount. Two methods build new instances, one from a stored DetailModelDB record and
 * one from a GoodsModel, and neither changes the instance it is called on. Being Serializable lets
 * OperationMoveModel, which holds a list of these, serialize as a whole.
 */
package ru.solvanor.dist_android.entity.operation_model;

import java.io.Serializable;

import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.realm.DetailModelDB;

/************************************************
 * This class for serialize items of situation. *
 ************************************************/
public class DetailsModel implements Serializable {
    private int count;
    private long goodId;
    private String type;
    private double balanceAmount;
    private String goodPKId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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


    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getGoodPKId() {
        return goodPKId;
    }

    public void setGoodPKId(String goodPKId) {
        this.goodPKId = goodPKId;
    }

    /**
     * Copies all five fields from the database record into a new object.
     */
    public DetailsModel convertToModel(DetailModelDB modelDB) {
        DetailsModel detailsModel = new DetailsModel();
        detailsModel.setGoodId(modelDB.getGoodId());
        detailsModel.setGoodPKId(modelDB.getGoodDBIdPK());
        detailsModel.setType(modelDB.getType());
        detailsModel.setCount(modelDB.getCount());
        detailsModel.setBalanceAmount(modelDB.getBalanceAmount());
        return detailsModel;
    }

    /**
     * The balance is the goods price times the count of the instance this is called on, while the
     * new object's own count is left at 0. Example: receiver count 3 and price 120.5 give
     * balanceAmount 361.5.
     */
    public DetailsModel convertToSimple(GoodsModel goodsModel) {
        DetailsModel detailsModel = new DetailsModel();
        detailsModel.setGoodId(goodsModel.getId());
        detailsModel.setGoodPKId(goodsModel.getIdPK());
        detailsModel.setType(goodsModel.getType());
        detailsModel.setBalanceAmount(goodsModel.getPrice() * getCount());
        return detailsModel;
    }
}
