/*
 * The contract through which AboutRoutePresenter tells the screen what to show; AboutRouteActivity
 * implements it together with the loading hooks from LoadingView. initView comes first. On the map
 * path, initMap leads through setUpMap to drawRouteMarker and then showAllMarkerInCamera.
 */
package ru.solvanor.dist_android.supervisor_main.routes.about_route;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

interface AboutRouteView extends LoadingView{
    void initView(RoutesModel routesModel);
    void showInfo(String message, boolean showToast);
    void initMap();
    void drawRouteMarker(List<SalePointModel> salePoint);
    void showAllMarkerInCamera(LatLngBounds latLngBounds);
    void showInfoOnMarkerClick(SalePointModel salePoint);
    void hideTradePointInfo();
    void setUpMap();
    void initRecyclerView();
    void setUpTabHost();
    void deleteRequest();
    void routeDeleted();
}
