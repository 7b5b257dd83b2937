/*
 * Callbacks the presenter makes on the activity: the rows of a loaded report, and the period
 * confirmed in the dialog with its date bounds. Loading and error calls come through LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

interface ReportStatisticByTradePointView extends LoadingView {

        void setReportSimCardsResponse(List<ReportSimCardsModel> reportSimCardsModel);

        void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo);

}
