/*
 * Screen callbacks the presenter drives, on top of the loading show/hide contract from
 * LoadingView.
 */
package ru.solvanor.dist_android.screen.dealer.reports.report_by_sim;

import java.util.List;

import ru.solvanor.dist_android.entity.DealerReportModel;
import ru.solvanor.dist_android.entity.LoadingView;

interface ReportBySimDealerView extends LoadingView {
  void showPeriodDialog();
  void updateReportResult(List<DealerReportModel> response);
}
