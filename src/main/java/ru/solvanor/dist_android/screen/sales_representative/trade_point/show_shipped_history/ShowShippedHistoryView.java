/*
 * Callbacks through which ShowShippedHistoryPressenter delivers the first page, each further page
 * and the filter date range, plus LoadingView's loading and error methods.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public interface ShowShippedHistoryView extends LoadingView {
    void getVisit(List<VisitMode> visitModeList);
    void getNextVisit(List<VisitMode> visitModeList);
    void filterResult(String string1, String string2);
}
