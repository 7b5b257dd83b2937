/*
 * Callbacks ReattachPresenter uses: one agent list for each row and a success message; loading and
 * error methods come from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface ReattachView extends LoadingView {
    void getMtaUsersFrom(List<SalePointModel> msaList);
    void getMtaUsersTo(List<SalePointModel> msaList);
    void succesResult(String res);
}
