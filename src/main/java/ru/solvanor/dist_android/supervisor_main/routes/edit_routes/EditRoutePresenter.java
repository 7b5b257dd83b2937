/*
 * Mediates between the route editing screen and the local Realm database: it loads the agent and
 * trade points, and writes new or edited routes. One Realm instance is opened in the constructor,
 * used by every query and transaction, and closed in onDestroy, so no method should be called
 * after onDestroy. Each method finishes by calling back into EditRouteView synchronously.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.UserDB;

class EditRoutePresenter {

    private EditRouteView editRouteView;
    private Realm realm;

    EditRoutePresenter(EditRouteView editRouteView) {
        this.editRouteView = editRouteView;
        realm = Realm.getDefaultInstance();
    }

    public void initView(long agentId) {
        // findFirst yields null when no user has this id, as with the -1 default from the
        // activity; that result is passed to the converter unchanged.
        UserDB userDB = realm.where(UserDB.class).equalTo("id", agentId).findFirst();
        editRouteView.initView(new UserDB().convertToUserModel(userDB));
    }

    void getSalePointById(List<Long> longs) {
        List<SalePointModel> salePoints = new ArrayList<>();
        // One query per id, so the resulting models keep the order of the ids the picker returned.
        for (Long id: longs) {
            SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("id", id).findFirst();
            salePoints.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
        }
        editRouteView.resultSalePoints(salePoints);
    }

    void createRoute(String name, List<SalePointModel> salePoints, User agent) {
        RoutesModel routesModel = new RoutesModel();
        routesModel.setName(name);
        routesModel.setNote("");
        routesModel.setId(0L);
        routesModel.setSalePoints(salePoints);
        routesModel.setAgentId(agent.getId());
        // executeTransaction runs the write synchronously, so the view is told the route is done
        // only after the new record is stored.
        realm.executeTransaction(transactionRealm ->
            new RoutesModelDB().createNewRouteDB(routesModel, transactionRealm, true));

        editRouteView.actionWithRouteDone(name, true);
    }

    void editRoute(String name, List<SalePointModel> salePoints, String primaryKey) {
        // Looked up outside the transaction; the edit writes the managed object directly,
        // replacing its name and whole id list and setting the changed flag.
        RoutesModelDB routesModelDB = realm.where(RoutesModelDB.class).equalTo("primaryKey", primaryKey).findFirst();
        realm.executeTransaction(realm -> {
            RealmList<Long> salePointsIds = new RealmList<>();
            routesModelDB.setName(name);
            // Only ids are stored on the route record, in the list's order; each model's other
            // fields are not written here.
            for (SalePointModel salePointModel: salePoints)
                salePointsIds.add(salePointModel.getId());
            routesModelDB.setSalePointsId(salePointsIds);
            routesModelDB.setHasChanged(true);
        });

        editRouteView.actionWithRouteDone(name, false);
    }

    void deleteAllTradePoints() {
        editRouteView.deleteAllTradePoints();
    }

    void onDestroy() {
        realm.close();
    }
}
