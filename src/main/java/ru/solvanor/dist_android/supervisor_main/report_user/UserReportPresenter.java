/*
 * Loads from the local Realm store the tasks of one responsible user whose deadline is on the
 * given day, turns them into TasksModel objects and reports them to a UserReportView. The time is
 * formatted as yyyy-MM-dd and parsed back, which drops the time of day so the query compares
 * against midnight. The Realm instance opened in the constructor is closed at the end of
 * getCurrentTasks, so that method can run only once per presenter.
 */
package ru.solvanor.dist_android.supervisor_main.report_user;

import android.content.Context;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class UserReportPresenter {
    private Context context;
    private UserReportView userReportView;
    private Realm realm;

    public UserReportPresenter(Context context, UserReportView userReportView) {
        this.context = context;
        this.userReportView = userReportView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Example: a time of 14:30 becomes that day's date string and parses back to 00:00 of the same
     * day in the default time zone, matching tasks stored with that midnight deadline. A parse
     * failure is only printed and leaves listTasks null. Non-empty results are converted one by
     * one with the same open realm. An empty result becomes a failure with a "no tasks today"
     * message, which responseTasksList turns into the empty-state callback.
     */
    void getCurrentTasks(Date currentTime, long idResponsible) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDataFormat = simpleDateFormat.format(currentTime);
        Date currentData = null;
        List<TasksModelDB> listTasks = null;
        realm.beginTransaction();
        try {
            currentData = simpleDateFormat.parse(currentDataFormat);
            listTasks = realm.where(TasksModelDB.class)
                    .equalTo("responsible", idResponsible)
                    .equalTo("deadline", currentData).findAll();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        realm.commitTransaction();
        ResponseModel<ResponseModelList<TasksModel>> response = new ResponseModel<>();
        if (listTasks.size() != 0 && listTasks != null) {
            List<TasksModel> taskModels = new ArrayList<>();
            for (TasksModelDB model : listTasks) {
                taskModels.add(new TasksModelDB().convertToModel(model, realm, null));
            }
            ResponseModelList<TasksModel> responseModelList = new ResponseModelList<>();
            responseModelList.setItems(taskModels);
            response.setResponse(responseModelList);
            response.setSuccess(true);
            response.setError(null);
        } else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("На сегодня задачи отсутствуют!");
            response.setError(errorBody);
        }
        responseTasksList(response);
        // Closed only after the view callback, so the conversions above still run on an open
        // Realm.
        realm.close();
    }



    private void error(Throwable e) {
        userReportView.errorResponse(context.getString(R.string.problems_with_internet));

    }

    /**
     * The error message built in getCurrentTasks is not shown; any failure only triggers the empty
     * placeholder.
     */
    private void responseTasksList(ResponseModel<ResponseModelList<TasksModel>> response) {
        if (response.isSuccess() && response.getResponse() != null) {
            userReportView.getCurrentTasksForToday(response.getResponse().getItems());
        } else {
            userReportView.currentTaskEpsent();
        }
    }
}
