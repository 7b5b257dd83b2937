/*
 * Fetches the SIM report for a user and date range, and hands the outcome to the view. The view
 * gets the rows on success, a fixed message when the response flag is false, or the exception
 * message on failure. Loading is shown on subscribe and hidden when the stream ends.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.MtaReportModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

class ReportBySimMobileAgentPresenter {
    private ReportBySimMobileAgentView reportBySimDealerView;

    public ReportBySimMobileAgentPresenter(ReportBySimMobileAgentView reportBySimDealerView) {
        this.reportBySimDealerView = reportBySimDealerView;
    }

    public void getReport(String dateFrom, String dateTo, String owner, long userId) {
        // doOnTerminate hides the loader on both success and error; the view's errorResponse also
        // hides it.
        App.getReportApi()
                .getReportByMta(userId, dateFrom, dateTo, owner)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reportBySimDealerView.showLoading())
                .doOnTerminate(() -> reportBySimDealerView.hideLoading())
                .subscribe(this::reportResponse, this::error);
    }

    private void reportResponse(ResponseModel<List<MtaReportModel>> dataTasks) {
        // A response with isSuccess false is reported to the view as an error.
        if (dataTasks.isSuccess()) {
            reportBySimDealerView.updateReportResult(dataTasks.getResponse());
        } else {
            reportBySimDealerView.errorResponse("Не удалось загрузить отчёт");
        }
    }

    private void error(Throwable throwable) {
        reportBySimDealerView.errorResponse(throwable.getMessage());
    }
}
