/*
 * Loads sale points whose salesAgent is null from Realm, converts each to a SalePointModel and
 * gives the list to a TradePointTabView, or calls emptyTradePoint when there are none.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.SalePointDB;

class TradePointTabPresenter {
    private TradePointTabView tradePointTabView;
    private Realm realm;

    TradePointTabPresenter(TradePointTabView tradePointTabView) {
        this.tradePointTabView = tradePointTabView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Each call closes the Realm and nulls it after use, so this null check opens the default
     * instance again on the next tab change or activity result.
     */
    void initTradePointTabView() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<SalePointDB> realmResults = realm.where(SalePointDB.class).isNull("salesAgent").findAll();
        List<SalePointModel> tradePointModelList = new ArrayList<>();
        if (realmResults != null && realmResults.size() > 0) {
            for (SalePointDB salePointDB : realmResults) {
                tradePointModelList.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
            }
            tradePointTabView.initTradePointTabView(tradePointModelList);
        } else {
            tradePointTabView.emptyTradePoint();
        }
        realm.close();
        realm = null;
    }
}
