/*
 * Stores a new product record in the default Realm database on the calling thread, then reports
 * code 100 to the view. The Realm instance opened in the constructor stays open until onDestroy,
 * so createNewGood is only usable between those two calls.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good;

import android.content.Context;
import android.widget.Toast;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.realm.GoodsModelDB;

public class RegisterNewGoodsPresenter {

    private RegisterNewGoodsView registerNewGoodsView;
    private Context context;
    private Realm realm;

    public RegisterNewGoodsPresenter(Context context, RegisterNewGoodsView registerNewGoodsView) {
        this.context = context;
        this.registerNewGoodsView = registerNewGoodsView;
        realm = Realm.getDefaultInstance();
    }

    void createNewGood(String name, String code, String model, String type, String note, int count,Date date, int userId) {
        // The values pass through a GoodsModel first and are then copied field by field into the
        // database object.
        GoodsModel newItem = new GoodsModel(code, model,null, type);

        newItem.setName(name);
        newItem.setNote(note);

        realm.beginTransaction();
        // Each record gets a random UUID as its key, so repeated calls with the same code create
        // separate rows.
        GoodsModelDB goodsModelDB = realm.createObject(GoodsModelDB.class, UUID.randomUUID().toString());
        goodsModelDB.setCode(newItem.getCode());
        goodsModelDB.setModel(newItem.getModel());
        goodsModelDB.setType(newItem.getType());
        goodsModelDB.setName(newItem.getName());
        goodsModelDB.setNote(newItem.getNote());
        goodsModelDB.setAgentId(userId);
        goodsModelDB.setDateLoad(date);
        realm.commitTransaction();
        // Reports success only after the commit has finished.
        registerNewGoodsView.successCreateGood(100);
    }

    private void responseCreate(ResponseModel<GoodsModel> body) {
    }

    private void errorResponse(Throwable t) {
        Toast.makeText(context, "Проблема с интернетом!",
                Toast.LENGTH_SHORT).show();
    }

    void onDestroy() {
        // After this call the presenter can no longer write.
        realm.close();
    }
}
