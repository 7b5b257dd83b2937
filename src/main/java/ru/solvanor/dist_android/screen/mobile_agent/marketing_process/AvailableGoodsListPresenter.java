/*
 * Loads the goods for the available-goods screen and reports them to the view. Users whose roles
 * include "MSA" are served synchronously from the local Realm database. Any other user triggers a
 * network request by user id, whose result becomes updateRecyclerView when successful and
 * non-empty, or couldNotFindGoods otherwise. The Realm instance opened in the constructor belongs
 * to the constructing thread and stays open until onDestroy, so getAvailableGoods must run on that
 * thread and before onDestroy.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.GoodsModelDB;

class AvailableGoodsListPresenter {

    private AvailableGoodsListView availableGoodsListView;
    private Realm realm;

    AvailableGoodsListPresenter(AvailableGoodsListView availableGoodsListView) {
        this.availableGoodsListView = availableGoodsListView;
        realm = Realm.getDefaultInstance();
    }

    public void initView() {
        availableGoodsListView.initView();
    }

    void getAvailableGoods(User currentUser) {           // MSA takes not activated goods from the local database
        if (currentUser.getRoles().contains("MSA")) {
            RealmResults<GoodsModelDB> goodsModelDBS = realm.where(GoodsModelDB.class)
                    .equalTo("isActivated", false)
                    .findAll();
            final List<GoodsModel> goodsModels = new ArrayList<>();
            // Each row is copied into a plain GoodsModel while Realm is still open; no loading
            // dialog is shown on this path.
            for (GoodsModelDB model : goodsModelDBS)
                goodsModels.add(new GoodsModelDB().convertGoodsToModel(model, realm));
            availableGoodsListView.updateRecyclerView(goodsModels);
        } else {
            // Other roles query the server by user id. Loading is shown on subscribe and hidden on
            // completion or error; failures also produce a toast through error.
            App.getGoodApi().getGoodsByDealer(currentUser.getId())
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> availableGoodsListView.showLoading())
                    .doOnComplete(() -> availableGoodsListView.hideLoading())
                    .doOnError(throwable -> availableGoodsListView.hideLoading())
                    .subscribe(response ->
                                    responseGoods(response),
                            throwable -> error(throwable));
        }
    }

    private void error(Throwable throwable) {
        // Failures reach the user as a toast carrying the throwable's message.
        availableGoodsListView.showInfo(throwable.getMessage(), true);
    }

    private void responseGoods(ResponseModel<List<GoodsModel>> response) {
        // A successful but empty list is treated like a failure, so the view shows its no-goods
        // state.
        if (response.isSuccess() && response.getResponse().size() > 0) {
            availableGoodsListView.updateRecyclerView(response.getResponse());
        } else {
            availableGoodsListView.couldNotFindGoods();
        }
    }

    void onDestroy() {
        realm.close();
    }
}
