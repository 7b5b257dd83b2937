/*
 * Callbacks through which the report presenter delivers results. errorResponse, showLoading and
 * hideLoading, which the presenter also calls, come from LoadingView.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ReportMonobrand;
import ru.solvanor.dist_android.entity.SimpleModel;

public interface ReportMonobrandView extends LoadingView {
    void resultTimePeriod(SimpleModel timePeriodKind, String dateFrom, String dateTo);
    void resultSimFilter(SimpleModel simFilter);
    void getReport(List<ReportMonobrand> reports);
}
