/*
 * Callbacks through which the presenter delivers task results, the picked date, sale point lists
 * and picks, coordinates and error texts to the screen; showing and hiding loading come from
 * LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public interface SupervisiorCreateTaskView extends LoadingView {
    void responseSuccess(TasksModel tasksModel);
    void responseError(String message);
    /**
     * Receives the deadline already padded into year-MM-dd form.
     */
    void responseDate(String date);
    void salePointResult(SimpleModel simpleModel);
    void salePointListByUserId(List<SalePointModel> list);
    void getListSalePoints(List<SalePointModel> list);
    void locationResult(double latitude, double longitude);
}
