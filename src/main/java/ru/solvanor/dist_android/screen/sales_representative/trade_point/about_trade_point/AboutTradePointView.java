/*
 * Callbacks through which the presenter drives the trade point screen: rendering the point and
 * seller and opening the seller editor, plus the inherited loading and task-creation callbacks.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point;

import ru.solvanor.dist_android.GeneralCreateTaskView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public interface AboutTradePointView extends LoadingView, GeneralCreateTaskView {

    void initView(SalePointModel salePointModel);
    void editSellerInfo(SellerModel sellerModel);
    void initSellerView(SellerModel sellerModel);
}
