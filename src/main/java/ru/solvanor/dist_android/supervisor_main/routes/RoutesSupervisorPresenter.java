/*
 * Loads an agent's routes for the view from the default Realm instance, which is opened at
 * construction and held until onDestroy closes it. Queries therefore must not run after onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.routes;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.realm.RoutesModelDB;

public class RoutesSupervisorPresenter {

    private RoutesSupervisorView routesSupervisorView;
    private Realm realm;

    RoutesSupervisorPresenter(RoutesSupervisorView routesSupervisorView){
        this.routesSupervisorView = routesSupervisorView;
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Forwards to the view so the activity's setup runs through the presenter.
     */
    public void initView(){ routesSupervisorView.initView(); }

    void getAgentsRoutes(long id) {
        List<RoutesModel> routesModels = new ArrayList<>();
        // Keeps only rows for the given agent whose hasDeleted flag is false. Each row is
        // converted using the same open realm, and the list, possibly empty, goes to the view.
        List<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class)
                .equalTo("agentId",id)
                .equalTo("hasDeleted",false)
                .findAll();
        for(RoutesModelDB db : routesModelDBS) routesModels.add(new RoutesModelDB().convertRouteModel(db, realm));
        routesSupervisorView.routesResult(routesModels);
    }

    void onDestroy(){ realm.close(); }
}
