/*
 * Callbacks from the presenter to the point-picking screen: an init step and delivery of the
 * loaded points, on top of LoadingView's.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

interface AddTradePointsToRouteView extends LoadingView {
    void initView();
    void resultSalePoints(List<SalePointModel> salePointModelList);
}
