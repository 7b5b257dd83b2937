/*
 * Loads one agent's sale points from Realm and hands them to the add-from-map view, which draws
 * them on the map. `iniView` looks up the agent and the sale points by the same id, converts each
 * record to a `SalePointModel`, caches them in `allSalePoints` and passes them to the view.
 * `showAllMarkerInCamera` and `showInfoOnMarkerClick` work only on that cache, so they depend on
 * `iniView` having run first. The remaining methods simply forward to the view. The Realm instance
 * is opened in the constructor and must be released through `onDestroy`.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.add_from_map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.UserDB;

 class AddTradePointFromMapPresenter {

    /**
     * Each `iniView` call appends to this list and nothing here clears it, so a second call adds
     * every point again.
     */
    private List<SalePointModel> allSalePoints = new ArrayList<>();
    private Realm realm;
    private AddTradePointFromMapView addTradePointFromMapView;
    private User agent;

     AddTradePointFromMapPresenter(AddTradePointFromMapView addTradePointFromMapView) {
        this.addTradePointFromMapView = addTradePointFromMapView;
        realm = Realm.getDefaultInstance();
    }

     /**
      * Queries `UserDB` whose `id` equals the argument and `SalePointDB` whose `agentId` equals
      * the same argument. The converted agent is kept only in the `agent` field.
      */
     void iniView(long mobileAgentRouteId) {
         UserDB agentDB = realm.where(UserDB.class).equalTo("id", mobileAgentRouteId).findFirst();
        agent = new UserDB().convertToUserModel(agentDB);
        List<SalePointModel> tradePointsAgentsList = new ArrayList<>();
         RealmResults<SalePointDB> salePointDBS = realm.where(SalePointDB.class)
                .equalTo("agentId", mobileAgentRouteId)
                .findAll();
        if (salePointDBS.size() != 0) {
            for (SalePointDB salePointDB : salePointDBS) {
                // The conversion receives the open `realm`, so it must run before `onDestroy`
                // closes it.
                SalePointModel salePointModel = new SalePointDB().salePointDBToModel(salePointDB, realm);
                tradePointsAgentsList.add(salePointModel);
            }
        }
        allSalePoints.addAll(tradePointsAgentsList);
        addTradePointFromMapView.initView(tradePointsAgentsList);
    }

     void initMap() {
        addTradePointFromMapView.initMap();
    }

     void setUpMap() {
        addTradePointFromMapView.setUpMap();
    }


     void drawRouteMarker() {
        addTradePointFromMapView.drawRouteMarker();
    }

     void showAllMarkerInCamera() {
        // Widens the bounds to take in every cached point. With an empty cache,
        // `LatLngBounds.Builder.build()` throws `IllegalStateException`.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (SalePointModel salePoint : allSalePoints) {
            boundsBuilder.include(new LatLng(salePoint.getLatitude(), salePoint.getLongitude()));
        }
        addTradePointFromMapView.showAllMarkerInCamera(boundsBuilder.build());
    }

     void showInfoOnMarkerClick(LatLng latLng, Marker myMarker) {
        // A sale point matches only when both coordinates are exactly equal as doubles. The first
        // match is shown; if nothing matches, the view is not called.
        for (SalePointModel salePoint : allSalePoints) {
            if (salePoint.getLatitude() == latLng.latitude && salePoint.getLongitude() == latLng.longitude) {
                addTradePointFromMapView.showInfoOnMarkerClick(salePoint, myMarker);
                return;
            }
        }
    }

     void hideTradePointInfo() {
        addTradePointFromMapView.hideTradePointInfo();
    }

     /**
      * Any Realm query made after this runs on a closed instance, so this must be the last call.
      */
     void onDestroy() {
        realm.close();
    }
}
