/*
 * Handles task deletion for the created-task screen. alertDeleteDialog builds a confirmation
 * dialog whose positive button runs deleteTaskFromDB. In one Realm transaction, that copies the
 * TasksModelDB row into DeletedTasksDB, deletes the row and notifies the view through deletedTask.
 * deleteTask instead asks the tasks API to delete by numeric id; it notifies the view only when
 * the response succeeds and shows a toast on error. The presenter holds its own Realm instance,
 * which onDestroy must close.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.realm.DeletedTasksDB;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class SupervisorCreatedTaskPresenter {

    Context context;
    SupervisorCreatedTaskView supervisorCreatedTaskView;
    Realm realm;
    /**
     * context must be able to host dialogs, since alertDeleteDialog builds an AlertDialog from it.
     */
    public SupervisorCreatedTaskPresenter(Context context, SupervisorCreatedTaskView supervisorCreatedTaskView){
        this.context=context;
        this.supervisorCreatedTaskView=supervisorCreatedTaskView;
        realm=Realm.getDefaultInstance();
    }

    /**
     * The request is composed with AsyncTransforme, and its outcome arrives in success or error.
     */
    void deleteTask(long taskID){
        App.getTasksApi()
                .deleteTasks(taskID)
                .compose(new AsyncTransforme<ResponseModel>())
                .subscribe(this::success,this::error);
    }

    private void error(Throwable throwable) {
        Toast.makeText(context, R.string.problems_with_internet, Toast.LENGTH_SHORT).show();
    }

    /**
     * An unsuccessful response is ignored without a message, and the view stays open.
     */
    private void success(ResponseModel responseModel) {
        if(responseModel.isSuccess()){
            supervisorCreatedTaskView.deletedTask();
        }
    }


    /**
     * The neutral button only dismisses the dialog; nothing is deleted unless the positive button
     * is pressed.
     */
    AlertDialog alertDeleteDialog(String pk){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Удаление задачи");
        builder.setMessage("Это действие необратимо. Пожалуйста подтвердите удаление этой задачи.");

        builder.setPositiveButton("Подтвердить", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTaskFromDB(pk);
                dialog.dismiss();
            }
        });
        builder.setNeutralButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();


    }

    /**
     * executeTransaction runs synchronously on the calling thread, commits when execute returns
     * and rolls back if it throws.
     */
    void deleteTaskFromDB(String taskID){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // The lookup matches the string key against the field "primeryKeyId"; when nothing
                // matches, a toast is shown and nothing changes.
                TasksModelDB taskForDelete = realm.where(TasksModelDB.class).equalTo("primeryKeyId",taskID).findFirst();
                if (taskForDelete!=null){
                    // The copy is saved before deleteFromRealm, because the deleted object can no
                    // longer be read afterwards.
                    new DeletedTasksDB().saveDeletedToDB(realm,taskForDelete);
                    taskForDelete.deleteFromRealm();
                    RealmResults<DeletedTasksDB> deletedTasksDBRealmResults=realm.where(DeletedTasksDB.class).findAll();
                    supervisorCreatedTaskView.deletedTask();
                }else Toast.makeText(context, "Данная задача не найденно в базе!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Call once, from the activity's onDestroy; the Realm opened in the constructor is released
     * here.
     */
    void onDestroy(){
        realm.close();
    }
}
