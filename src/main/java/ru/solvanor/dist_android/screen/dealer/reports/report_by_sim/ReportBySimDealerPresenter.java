/*
 * Fetches the dealer report through the report API and relays the outcome to
 * ReportBySimDealerView. Loading is shown on subscribe and hidden on completion or error. A
 * successful response goes to updateReportResult, and a thrown error goes to errorResponse.
 */
package ru.solvanor.dist_android.screen.dealer.reports.report_by_sim;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.DealerReportModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

class ReportBySimDealerPresenter {

  private ReportBySimDealerView reportBySimDealerView;

  ReportBySimDealerPresenter(ReportBySimDealerView reportBySimDealerView) {
    this.reportBySimDealerView = reportBySimDealerView;
  }

  public void getReport(String dateFrom, String dateTo, String toView, long userId) {
    App.getReportApi().getReportByDealer(userId, dateFrom, dateTo, toView)
            .compose(new AsyncTransforme<>())
            .doOnSubscribe(disposable -> reportBySimDealerView.showLoading())
            .doOnTerminate(() -> reportBySimDealerView.hideLoading())
            .subscribe(this::reportResponse, this::error);
  }

  private void reportResponse(ResponseModel<List<DealerReportModel>> response) {
    // A response that is not marked successful updates nothing on screen.
    if (response.isSuccess()) reportBySimDealerView.updateReportResult(response.getResponse());
  }

  private void error(Throwable t) {
    reportBySimDealerView.errorResponse(t.getMessage());
  }
}
