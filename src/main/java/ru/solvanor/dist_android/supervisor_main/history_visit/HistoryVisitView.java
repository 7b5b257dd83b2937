/*
 * Callbacks the history presenter uses to deliver a visit list, a chosen period with its
 * yyyy-MM-dd bounds, or the items for the map, besides the inherited loading and error calls.
 */
package ru.solvanor.dist_android.supervisor_main.history_visit;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public interface HistoryVisitView extends LoadingView {

    void resultVisit(ResponseModelList<VisitMode> visit);

    void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo);

    void resultVisitMap(List<VisitMode> list);
}
