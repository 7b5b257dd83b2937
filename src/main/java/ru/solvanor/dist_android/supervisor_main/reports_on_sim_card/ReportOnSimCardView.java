/*
 * Callbacks the SIM-card presenter uses to return report rows, the chosen period with its
 * yyyy-MM-dd bounds and the chosen filter; loading and error callbacks come from LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.reports_on_sim_card;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;

public interface ReportOnSimCardView extends LoadingView {
    void resultBalanceReport(List<ReportModel> reportModels);

    void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo);

    void resultSimFilter(SimpleModel simpleModel);
}
