/*
 * Callbacks a presenter uses to push results to the supervisor task screen: sale points, task
 * lists and further pages, statistics, a chosen filter and an empty-list message. The loading and
 * error callbacks come from LoadingView.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;

public interface TasksSupervisorView extends LoadingView{
    void getSalePointList(List<SalePointModel> salePointModelList);
    void getList(List<TasksModel> list);
    void getErrorDialogEmpty(String msg);
    void getListSalePoints();
    void getStatistic(TasksStatistic tasksStatistic);
    /**
     * Carries the chosen filter as two long date bounds plus status and type strings.
     */
    void getSelectResult(long dateFrom, long dateTo, String status, String type);
    void getLoadMoreListTask(List<TasksModel> loadMoreList);

}
