/*
 * Screen contract that the presenter drives with loaded goods, activation and plan-change results,
 * and tariff responses. The showLoading, hideLoading and errorResponse calls the presenter makes
 * come from LoadingView.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.goods_model.TarifPlanChangeResponse;
import ru.solvanor.dist_android.entity.goods_model.TarrifPlanModel;

interface GoodsManagementView extends LoadingView {
    void initView();

    void activateSim();

    void updateUI(GoodsModel goodsModel);

    void openChangePlanDialog();

    void changePlan();

    void displayTarrifPlan(ResponseModel<TarrifPlanModel> model);

    void showSuccessMessage(ResponseModel<TarifPlanChangeResponse> response);
}
