/*
 * Fetches SIM statistics for a user and date range from the report API, always with the type
 * argument "Sim", and turns the outcome into calls on ReportByRateView. The context is used only
 * to look up the network-error text.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.report_by_rate;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public class ReportByRatePresenter {

    private ReportByRateView reportByRateView;
    private Context context;

    public ReportByRatePresenter(Context context, ReportByRateView reportByRateView) {
        this.context = context;
        this.reportByRateView = reportByRateView;
    }

    /**
     * showLoading runs on subscribe, but hideLoading is only hooked to completion, so the error
     * path does not call it.
     */
    void getStatisticByTradePoint(long userId, String dateFrom, String dateTo) {
        App.getReportApi().getStatisticByTradePoint(userId, dateFrom, dateTo, "Sim")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reportByRateView.showLoading())
                .doOnComplete(() -> reportByRateView.hideLoading())
                .subscribe(this::responseReportSimCards, this::error);
    }

    /**
     * The response's success flag decides the branch; on failure the message comes from the
     * response's error object.
     */
    private void responseReportSimCards(ResponseModel<List<ReportSimCardsModel>> responseModel) {
        if (responseModel.isSuccess()) {
            reportByRateView.resultReportByRate(responseModel.getResponse());
        } else {
            reportByRateView.errorResponse(responseModel.getError().getMessage());
        }
    }

    /**
     * Any throwable is replaced by the generic connectivity string, so the exception's own details
     * are not shown.
     */
    private void error(Throwable e) {
        reportByRateView.errorResponse(context.getString(R.string.problems_with_internet));
    }
}
