/*
 * Callbacks a tasks-viewing screen receives: a list of sale points, a chosen role and names, one
 * sale point, a completed or viewed task, a sale point name, plus inherited loading hooks.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public interface ViewingMyTasksView extends LoadingView {
    void getSalePoint(List<SalePointModel> salePoint);
    void getChoosenObjects(int roleId, String xName, String salepointName);
    void salePointModel(SalePointModel salePoint);
    void completedTask(TasksModel tasks);
    void viewed(TasksModel tasks);
    void nameSalePoint(String name);
}
