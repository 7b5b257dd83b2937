/*
 * Callbacks the presenter uses to report a sale point load; the loading and error hooks default to
 * doing nothing, so implementers need only initView.
 */
package ru.solvanor.dist_android.screen.dealer.trade_about;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface TradeAboutView extends LoadingView {
    void initView(SalePointModel salePointModel);

    default void showLoading(){
    }
    default void hideLoading(){
    }
    default void errorResponse(String errorMessage){
    }
}
