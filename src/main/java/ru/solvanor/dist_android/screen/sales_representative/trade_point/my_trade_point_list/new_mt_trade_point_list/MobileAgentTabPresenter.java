/*
 * Loads the sale points that have a sales agent from Realm, converts each to a SalePointModel and
 * hands the list to a MobileAgentTabView, or tells it the list is empty.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.SalePointDB;

class MobileAgentTabPresenter {
    private MobileAgentTabView mobileAgentTabView;
    private Realm realm;

    MobileAgentTabPresenter(MobileAgentTabView mobileAgentTabView) {
        this.mobileAgentTabView = mobileAgentTabView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * The first call uses the Realm opened in the constructor. Each call closes the Realm and sets
     * it to null at the end, so later calls open a fresh default instance; the models are built
     * before that close.
     */
    void initMobileAgentTabView() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<SalePointDB> realmResults = realm.where(SalePointDB.class).isNotNull("salesAgent").findAll();
        List<SalePointModel> salePointModelList = new ArrayList<>();
        if (realmResults != null && realmResults.size() > 0) {
            for (SalePointDB salePointDB : realmResults) {
                if (salePointDB.getSalesAgent() != null) {
                    salePointModelList.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
                }
            }
            mobileAgentTabView.initMobileAgentTabView(salePointModelList);
        } else {
            mobileAgentTabView.emptyMobileAgent();
        }
        realm.close();
        realm = null;
    }
}
