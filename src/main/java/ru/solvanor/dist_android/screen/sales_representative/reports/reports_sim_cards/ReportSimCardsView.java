/*
 * Callbacks the presenter makes on the SIM report screen. Loading and error signals come from
 * LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface ReportSimCardsView extends LoadingView {
    void resultReport(List<ReportSimCardsModel> responseModel);
    void resultBalanceReport(List<ReportModel> responseModel);
    void getSalePoints(List<SalePointModel> responseModel);
    /**
     * Receives the filter option the user selected, with ids from the presenter's filter list.
     */
    void resultSimFilter(SimpleModel phone);
    /**
     * Dates are yyyy-MM-dd, except that for the custom period they are the strings the dialog was
     * opened with until a picker replaces them.
     */
    void resultTimePeriod(SimpleModel timePeriodKind, String dateFrom, String dateTo);
}
