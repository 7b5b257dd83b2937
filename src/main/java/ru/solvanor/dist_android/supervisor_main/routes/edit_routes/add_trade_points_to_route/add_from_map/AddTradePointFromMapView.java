/*
 * Declares the callbacks the add-from-map presenter drives: map setup steps, the initial
 * sale-point list, fitting the camera to bounds, showing or hiding a clicked point's details, and
 * messages, plus loading display from `LoadingView`.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route.add_from_map;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

 interface AddTradePointFromMapView extends LoadingView {

     void showInfo(String message, boolean isError);

     void initMap();

     void setUpMap();

     void initView(List<SalePointModel> list);

     void drawRouteMarker();

     void showAllMarkerInCamera(LatLngBounds latLngBounds);

     void showInfoOnMarkerClick(SalePointModel salePoint, Marker myMarker);

     void hideTradePointInfo();
}
