/*
 * Callbacks the mobile agent tab presenter uses to deliver a non-empty list of sale points or to
 * report that there are none.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

interface MobileAgentTabView {
    void initMobileAgentTabView(List<SalePointModel> salePointModels);

    void emptyMobileAgent();
}
