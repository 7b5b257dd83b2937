/*
 * Calls the presenter makes on the report screen: loading from LoadingView, plus table headers,
 * period dialog and report rows.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.MtaReportModel;

interface ReportBySimMobileAgentView extends LoadingView {

    void initView();

    void showPeriodDialog(int position, String fromDate, String toDate);

    void updateReportResult(List<MtaReportModel> data);
}
