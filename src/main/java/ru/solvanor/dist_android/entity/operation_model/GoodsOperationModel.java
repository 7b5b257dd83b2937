package ru.solvanor.dist_android.entity.operation_model;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

/**
 * A goods item on a warehouse's stock (OperationDocument/GetBalanceByWarehouse): the goods and how
 * many of it the warehouse holds. id, name and note from SimpleModel.
 */
public class GoodsOperationModel extends SimpleModel {

    private GoodsModel good;
    private int balance;

    public GoodsModel getGood() {
        return good;
    }

    public void setGood(GoodsModel good) {
        this.good = good;
    }

    public int getBalance() {
        return balance;
    }
}
