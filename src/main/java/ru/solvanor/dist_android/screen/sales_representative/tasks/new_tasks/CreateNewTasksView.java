/*
 * Callbacks the presenter uses to hand the screen its sale points, a created task, a location fix
 * and a picked date; loading and error calls come from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public interface CreateNewTasksView extends LoadingView {
    void getListSalePoints(List<SalePointModel> response);

    void newTasksResult(TasksModel tasksModel);

    void locationResult(double latitude, double longitude);

    void setDate(String datesForSaving);
}
