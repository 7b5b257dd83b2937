/*
 * Loads one route from Realm, keeps it as a plain RoutesModel, and drives AboutRouteView. Most
 * methods only forward to the view, while the map ones work from the route's sale points. initView
 * must run before drawRouteMarker, showAllMarkerInCamera or showInfoOnMarkerClick, which read
 * routesModel. The Realm instance is opened in the constructor and closed in onDestroy, so nothing
 * may be called after onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.routes.about_route;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.realm.Realm;

import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.RoutesModelDB;

class AboutRoutePresenter {
    private Realm realm;
    private AboutRouteView aboutRouteView;
    private RoutesModel routesModel;

    AboutRoutePresenter(AboutRouteView aboutRouteView){
        this.aboutRouteView = aboutRouteView;
        this.realm = Realm.getDefaultInstance();
    }

    public void initView(String routePk){
        // Takes the first stored route whose primaryKey equals routePk and converts it, so the
        // view works with a RoutesModel.
        RoutesModelDB routeModelDB = realm.where(RoutesModelDB.class).equalTo("primaryKey", routePk).findFirst();

        routesModel = new RoutesModelDB().convertRouteModel(routeModelDB, realm);

        aboutRouteView.initView(routesModel);
    }

    void initMap(){
        aboutRouteView.initMap();
    }

    void drawRouteMarker(){
        // An empty route shows a message instead of markers, so showAllMarkerInCamera never builds
        // bounds from no points, which LatLngBounds.Builder rejects.
        if(!routesModel.getSalePoints().isEmpty())
            aboutRouteView.drawRouteMarker(routesModel.getSalePoints());
        else
            aboutRouteView.showInfo("Пустой маршрут", false);
    }

    void showAllMarkerInCamera(){
        // The bounds grow to cover every point. For example, (55.7, 37.5) and (55.8, 37.7) give a
        // southwest corner of (55.7, 37.5) and a northeast corner of (55.8, 37.7).
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(SalePointModel salePoint : routesModel.getSalePoints()){
            builder.include(new LatLng(salePoint.getLatitude(), salePoint.getLongitude()));
        }
        aboutRouteView.showAllMarkerInCamera(builder.build());
    }

    void showInfoOnMarkerClick(LatLng position){
        for(SalePointModel salePoint : routesModel.getSalePoints()){
            // Coordinates are compared for exact equality; the first match wins, and a position
            // with no match shows nothing.
            if(salePoint.getLatitude() == position.latitude && salePoint.getLongitude() == position.longitude){
                aboutRouteView.showInfoOnMarkerClick(salePoint);
                break;
            }
        }
    }

    void hideTradePointInfo(){
        aboutRouteView.hideTradePointInfo();
    }

    void setUpMap(){
        aboutRouteView.setUpMap();
    }

    void initRecyclerView(){
        aboutRouteView.initRecyclerView();
    }

    void setUpTabHost() {
        aboutRouteView.setUpTabHost();
    }

    void deleteRequest() {
        aboutRouteView.deleteRequest();
    }

    void deleteRoute(String routePk) {
        RoutesModelDB routesModelDB = realm.where(RoutesModelDB.class)
                .equalTo("primaryKey", routePk).findFirst();

        // The route is only flagged as deleted inside a write transaction; the stored record
        // itself stays.
        realm.executeTransaction(realm -> routesModelDB.setHasDeleted(true));

        aboutRouteView.routeDeleted();
    }

    void onDestroy() {
        realm.close();
    }
}
