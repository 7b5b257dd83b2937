/*
 * Loads the goods of one sale point for the goods screen. initView turns the sale point's primary
 * key into its numeric id with a local Realm query, closes Realm, and then requests goods from the
 * API, filtered by that id and by isActivated false. Loading is shown on subscribe and hidden on
 * termination. A successful, non-empty list goes to initView; an empty list, a failed response or
 * a thrown error goes to errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.mobile_agent_goods;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.realm.SalePointDB;

class MobileAgentGoodsPresenter {
    private MobileAgentGoodsView mobileAgentGoodsView;
    private Realm realm;

    public MobileAgentGoodsPresenter(MobileAgentGoodsView mobileAgentGoodsView) {
        this.mobileAgentGoodsView = mobileAgentGoodsView;
        // This Realm instance is closed once initView has read the sale point, and is used on
        // the thread that created it.
        realm = Realm.getDefaultInstance();
    }

    public void initView(String salePointPrimaryKey) {
        // The constructor opens Realm, but this branch reopens it if an earlier call has already
        // closed it and set the field to null.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        SalePointDB salePoint = realm.where(SalePointDB.class).equalTo("primaryKey", salePointPrimaryKey).findFirst();
        // The id is copied into a primitive before close, because a Realm-managed object can no
        // longer be read once its Realm is closed.
        long salePointId = salePoint.getId();
        realm.close();
        realm = null;
        getAvailableGoods(salePointId);
    }

    private void getAvailableGoods(long salePointId) {
        GsonObjectFilter isGoodsFilter = new GsonObjectFilter("salePointId", "=", String.valueOf(salePointId));
        GsonObjectFilter isActivetedFilter = new GsonObjectFilter("isActivated", "=", "false");
        List<GsonObjectFilter> filterList = new ArrayList<>();
        filterList.add(isGoodsFilter);
        filterList.add(isActivetedFilter);
        // Page 0 with a size of 100000 asks for everything in one request. The two filters are
        // sent as JSON; for a sale point id of 42 their values are "42" and "false".
        App.getGoodApi().getList(0, 100000, new Gson().toJson(filterList))
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mobileAgentGoodsView.showLoading())
                .doOnTerminate(() -> mobileAgentGoodsView.hideLoading())
                .subscribe(goodsModelResponseModel -> goodsResponse(goodsModelResponseModel),
                        throwable -> error(throwable));
    }

    private void goodsResponse(ResponseModel<ResponseModelList<GoodsModel>> goodsModelResponseModel) {
        // A successful response with zero items counts as a failure and shows the fixed empty-list
        // message.
        if (goodsModelResponseModel.isSuccess() && goodsModelResponseModel.getResponse().getItems().size() != 0) {
            mobileAgentGoodsView.initView(goodsModelResponseModel.getResponse().getItems());
        } else {
            mobileAgentGoodsView.errorResponse("Список пустой");
        }
    }

    private void error(Throwable throwable) {
        mobileAgentGoodsView.errorResponse(throwable.getMessage());
    }
}
