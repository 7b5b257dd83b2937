/*
 * Declares the callbacks through which the trade point screen receives results: info messages, the
 * current task list, a location fix, visit creation and completion, a motivation number, and the
 * last device and SIM shipment reports. Through LoadingView, implementers also take on the loading
 * contract.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public interface ViewingTradePointView extends LoadingView {
    void showInfo(String message, boolean isCancelPrintClosure);
    void setCurrentTasks(List<TasksModel> tasksModelList);
    void locationResult(double latitude, double longitude);
    void createVisitResult(VisitMode visitMode);
    void finishVisit();
    void resultMotivationNumber(SimpleModel modelWithMotivationNumber);
    void lastDeviceShippedObjects(ReportModel reportModel);
    void lastSimShippedObjects(ReportModel reportModel);
}
