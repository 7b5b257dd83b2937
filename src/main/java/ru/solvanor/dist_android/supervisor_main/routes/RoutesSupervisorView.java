/*
 * Callbacks the routes presenter uses to set up the screen, deliver loaded routes and show
 * messages, on top of LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.routes;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;

interface RoutesSupervisorView extends LoadingView{
    void initView();
    void routesResult(List<RoutesModel> models);
    void showInfo(String info, boolean isToast);
}
