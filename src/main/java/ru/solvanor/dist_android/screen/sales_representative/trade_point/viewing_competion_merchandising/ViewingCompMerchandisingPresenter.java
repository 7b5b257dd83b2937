/*
 * Presenter that loads one sale point from Realm by its primary key, converts it to a model and
 * passes it to the view. The other methods only forward their calls to the view. initView closes
 * the Realm after each load and clears the field, so the next call opens the default instance
 * again.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import io.realm.Realm;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.SalePointDB;

class ViewingCompMerchandisingPresenter {

    private ViewingCompMerchView viewingCompMerchView;
    private Realm realm;

    ViewingCompMerchandisingPresenter(ViewingCompMerchView viewingCompMerchView){
        this.viewingCompMerchView = viewingCompMerchView;
        realm = Realm.getDefaultInstance();
    }

    public void initView(String primaryKey){
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        SalePointModel model;
        try {
            SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryKey).findFirst();
            // The model is built inside the try block because managed Realm objects cannot be read
            // once the Realm is closed.
            model = new SalePointDB().salePointDBToModel(salePointDB, realm);
        } finally {
            realm.close();
            realm = null;
        }

        viewingCompMerchView.initView(model);
    }

    void setUpTabHost() {
        viewingCompMerchView.setUpTabHost();
    }

    void createCompetitorDetail(SimpleModel model) {
        viewingCompMerchView.createCompetitorDetail(model);
    }

    void showReadMe() {
        viewingCompMerchView.showReadMe();
    }
}
