/*
 * Callbacks the competitor presenter uses to deliver a sale point's competitor details, the
 * selectable competitor list and a radio-dialog choice; loading and task-creation callbacks come
 * from the two extended interfaces.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competitor_view;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.solvanor.dist_android.GeneralCreateTaskView;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;

public interface CompetitorViewView extends LoadingView, GeneralCreateTaskView {

    void resultCompetitorDetail(List<CompetitorDetail> competitors);
    void resultCompetitor(List<SimpleModel> competitors);
    void dialogCompetitorResult(SimpleModel model, AlertDialog dialog);

}
