/*
 * Reads one agent's sale points from Realm on the calling thread and converts each to a model.
 * Each model is labelled with the names of every route whose id list contains that point, and the
 * list is handed to the view. A Realm instance is opened when the presenter is built and closed in
 * onDestroy, so no query may run after that.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;

class AddTradePointsToRoutePresenter {

    private AddTradePointsToRouteView addTradePointsToRouteView;
    private Realm realm;

    AddTradePointsToRoutePresenter(AddTradePointsToRouteView addTradePointsToRouteView) {
        this.addTradePointsToRouteView = addTradePointsToRouteView;
        realm = Realm.getDefaultInstance();
    }
    public void initView(){
        // Only calls back to the view; the activity's initView then triggers getFreeSalePoints.
        addTradePointsToRouteView.initView();
    }

    /**
     * When the agent has no points, an empty list is sent to the view.
     */
    void getFreeSalePoints(long agentId){
        RealmResults<SalePointDB> salePointDBList = realm.where(SalePointDB.class).equalTo("agentId", agentId).findAll();
        if (salePointDBList.size() != 0) {
            List<SalePointModel> salePointModelList = new ArrayList<>();
            for (SalePointDB salePointDB: salePointDBList) {
                List<String> routesNames = new ArrayList<>();
                // salePointDBToModel is an instance method, so a new SalePointDB is created just
                // to call it on the stored record.
                SalePointModel salePointModel = new SalePointDB().salePointDBToModel(salePointDB, realm);
                // All routes are queried again for each point, so the checks grow as points times
                // routes; e.g. 50 points and 10 routes make 500 membership checks.
                RealmResults<RoutesModelDB> routesModelDBRealmResults = realm.where(RoutesModelDB.class).findAll();
                for (RoutesModelDB routesModelDB: routesModelDBRealmResults) {
                    if (routesModelDB.getSalePointsId().contains(salePointModel.getId())){
                        routesNames.add(routesModelDB.getName());
                    }
                }
                // A point in no route gets an empty name list, not null.
                salePointModel.setRoutesNames(routesNames);
                salePointModelList.add(salePointModel);
            }
            addTradePointsToRouteView.resultSalePoints(salePointModelList);
        } else {
            addTradePointsToRouteView.resultSalePoints(new ArrayList<SalePointModel>());
        }
    }

    void onDestroy() {
        // Closes the instance opened in the constructor; the activity calls this from its
        // onDestroy.
        realm.close();
    }
}
