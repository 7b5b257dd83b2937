/*
 * Reads the merchandising records stored for one sale point and passes one of them, converted to a
 * model, to a MerchandisingTabView, or tells the view there is none; its Realm instance stays open
 * until onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.solvanor.dist_android.realm.MerchandisingDB;

class MerchandisingTabController {
    private Realm realm = Realm.getDefaultInstance();
    private MerchandisingTabView merchandisingTabView;
    private String salePointModelPrimaryKey;

    MerchandisingTabController(MerchandisingTabView merchandisingTabView, String salePointModelPrimaryKey) {
        this.salePointModelPrimaryKey = salePointModelPrimaryKey;
        this.merchandisingTabView = merchandisingTabView;
    }

    void onDestroy() {
        realm.close();
    }

    //инициализация таба с информаций по мерчендайзингу
    void initMerchandisingTabView() {
        RealmResults<MerchandisingDB> merchandisingDB = realm.where(MerchandisingDB.class).equalTo("salePointPrimaryKey", salePointModelPrimaryKey).findAll();
        // Only the last record of the query result is shown: with three records for the point, the
        // third in result order fills the tab.
        if (merchandisingDB != null && merchandisingDB.size() > 0) {
            merchandisingTabView.initMerchandisingTabView(new MerchandisingDB().convertMerrchandisingToModel(realm, merchandisingDB.last()));
        } else {
            merchandisingTabView.emptyMerchandising();
        }
    }
}
