/*
 * Callbacks through which EditRoutePresenter drives the route editing screen, on top of
 * LoadingView's loading callbacks.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.User;

interface EditRouteView extends LoadingView {

    void initView(User user);

    void resultSalePoints(List<SalePointModel> salePoints);

    /**
     * created is true after a new route is stored and false after an existing one is updated.
     */
    void actionWithRouteDone(String name, boolean created);

    void deleteAllTradePoints();

    void showInfo(String message, boolean toast);
}
