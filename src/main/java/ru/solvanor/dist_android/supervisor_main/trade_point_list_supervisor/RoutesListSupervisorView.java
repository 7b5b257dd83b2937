/*
 * Callback contract the presenters use to push sale-point lists, filter choices and error texts to
 * the screen; errorResponse comes from LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface RoutesListSupervisorView extends LoadingView {

    void getListSalePoints(List<SalePointModel> listSalePoints);

    void getSelectResult(String selectId, long typeSalePointId, long category);

    void getErrorDialogEmpty(String error);

    void getListMta(List<SalePointModel> returnedList);
}
