/*
 * Defines the callback the presenter uses to deliver the record list, alongside the loading and
 * error callbacks inherited from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.report_by_rate;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

interface ReportByRateView extends LoadingView {

    void resultReportByRate(List<ReportSimCardsModel> simCardsModelList);
}
