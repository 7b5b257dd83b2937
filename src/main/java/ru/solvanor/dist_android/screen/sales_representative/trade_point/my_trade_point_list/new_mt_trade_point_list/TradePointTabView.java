/*
 * Two view callbacks: one receives a list of sale points to display, the other signals that there
 * are none.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

interface TradePointTabView {

    void initTradePointTabView(List<SalePointModel> list);

    void emptyTradePoint();

}
