/*
 * Declares what the tasks screen must offer besides LoadingView's calls: receiving a sorted task
 * list and a following page of tasks as separate calls, a statistic, a chosen filter with its id
 * and from and to values, an error message, and two requests that take no arguments.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;

public interface FragmentTasksView extends LoadingView {

    void getListSalePoints();

    void getsortedListTasksModel(List<TasksModel> tasksModelDBS);

    void errorAnswer(String mess);

    void getSelectedRersultFilter(String nameFilter, long id, String from, String to);

    void getAlldatas();

    void getNextListTasksModel(List<TasksModel> tasksModelDBS);

    void setTasksStatistic(TasksStatistic tasksStatistic);
}
