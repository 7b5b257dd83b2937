/*
 * Callbacks the presenter drives: loaded sale points, finished dictionary load, and the chosen
 * filter ids. Loading display comes from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface MyTradePointListView extends LoadingView {

    void getListSalePoints(List<SalePointModel> list);

    void responseDictionary();

    /**
     * Receives the status, type and category ids in that order when the filter dialog's ready
     * button is tapped.
     */
    void getSelectResult(long status, long type, long category);
}
