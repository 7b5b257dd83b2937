/*
 * Shows one supervisor task read-only, taken from the Intent extras "taskModel",
 * "responsible"/"responsibleID" and "result", with edit and delete icons in the toolbar. Tapping
 * edit starts SupervisiorCreateTask with request code 1. An OK result that carries a new
 * "taskModel" refills the form and sets RESULT to RESULT_OK. Tapping delete goes through
 * SupervisorCreatedTaskPresenter, which asks for confirmation, removes the local row and calls
 * deletedTask back here, so the screen finishes with RESULT_OK. The activity and the presenter
 * each open their own default Realm, and both are closed in onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task.SupervisiorCreateTask;

/**
 * As SupervisorCreatedTaskView it receives deletedTask from the presenter; as OnClickListener it
 * handles only the edit and delete toolbar icons.
 */
public class SupervisorCreatedTask extends AppCompatActivity implements View.OnClickListener, SupervisorCreatedTaskView {
    /**
     * These views are assigned by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.toolbar_search_visible)
    Toolbar toolbar;
    @BindView(R.id.tv_supervisor_created_task_title)
    TextView titleTask;
    @BindView(R.id.tv_supervisor_created_task_name)
    TextView nameTask;
    @BindView(R.id.tv_supervisor_created_task_sale_point)
    TextView salePointTasks;
    @BindView(R.id.tv_supervisor_created_task_deadline)
    TextView deadlineTask;
    @BindView(R.id.tv_supervisor_created_task_created_role)
    TextView createdRole;
    @BindView(R.id.tv_supervisor_created_task_responsible)
    TextView responsibleRole;
    @BindView(R.id.tv_supervisor_created_task_activated)
    TextView status;
    @BindView(R.id.tv_supervisor_created_task_date_create)
    TextView dateCreate;
    @BindView(R.id.tv_supervisor_created_task_note)
    TextView noteTask;
    @BindView(R.id.toolbar_subtitle_visible_title)
    TextView titleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_search)
    ImageView searchToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_filter)
    ImageView filterToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_edit)
    ImageView editToolbar;
    @BindView(R.id.toolbar_subtitle_visible_iv_delete)
    ImageView deleteToolbar;

    /**
     * Used by fillForm to look up the sale point name; opened in onCreate and closed in onDestroy.
     */
    private Realm realm;

    TasksModel tasksModel;
    User responsible;
    /**
     * Passed on to the edit screen; it is -1 when neither a "responsible" user nor a
     * "responsibleID" extra was supplied.
     */
    private long responsibleID;
    SupervisorCreatedTaskPresenter supervisorCreatedTaskPresenter;
    /**
     * Result code returned on back navigation. It starts from the "result" extra, which is 0
     * (RESULT_CANCELED) when absent, and becomes RESULT_OK after a successful edit.
     */
    public int RESULT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervisor_created_task);
        ButterKnife.bind(this);
        // Realm must be open before fillForm runs below, because fillForm queries it.
        realm=Realm.getDefaultInstance();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleToolbar.setText("Задача");
        searchToolbar.setVisibility(View.GONE);
        filterToolbar.setVisibility(View.GONE);
        editToolbar.setVisibility(View.VISIBLE);
        deleteToolbar.setVisibility(View.VISIBLE);

        // Both extras are read as Serializable; the task must be present, since fillForm
        // dereferences it straight away.
        tasksModel= (TasksModel) getIntent().getSerializableExtra("taskModel");
        responsible= (User) getIntent().getSerializableExtra("responsible");
        // A passed User wins; otherwise the plain id extra is used, defaulting to -1. Example:
        // extras with only responsibleID=42 give responsibleID 42.
        if (responsible==null){
            responsibleID=getIntent().getLongExtra("responsibleID",-1);
        }
        else responsibleID=responsible.getId();
        RESULT=getIntent().getIntExtra("result",0);



        fillForm(tasksModel);

        // Created before the listeners are set, so a click never reaches a null presenter.
        supervisorCreatedTaskPresenter=new SupervisorCreatedTaskPresenter(this,this);
        editToolbar.setOnClickListener(this);
        deleteToolbar.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed so that RESULT is still returned; every item is
        // reported as handled.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_subtitle_visible_iv_delete:
                // Only the task's pk goes to the presenter; the dialog shows now and any deletion
                // waits for confirmation.
                supervisorCreatedTaskPresenter.alertDeleteDialog(tasksModel.getPk()).show();
                break;
            case R.id.toolbar_subtitle_visible_iv_edit:
                Intent intent=new Intent(SupervisorCreatedTask.this,SupervisiorCreateTask.class);
                intent.putExtra("taskModel",tasksModel);
                intent.putExtra("responsibleID",responsibleID);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void deletedTask() {
        // Deletion always reports RESULT_OK, whatever RESULT holds, so the caller sees a change
        // even when no edit took place.
        setResult(RESULT_OK);
        SupervisorCreatedTask.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result with data replaces the shown task; a cancelled edit or a null Intent
        // leaves the form and RESULT unchanged.
        if(requestCode==1){
            if (resultCode==RESULT_OK){
                if (data!=null){
                    tasksModel= (TasksModel) data.getSerializableExtra("taskModel");
                    fillForm(tasksModel);
                    RESULT=RESULT_OK;
                }
            }
        }
    }

    /**
     * A null title, name or deadline shows "-". The sale point, author and responsible fields are
     * only set when their source exists, so on a refill after an edit they can keep their earlier
     * text.
     */
    public void fillForm(TasksModel tasksModel){
        titleTask.setText(tasksModel.getTitle()!=null?tasksModel.getTitle():"-");
        nameTask.setText(tasksModel.getName()!=null?tasksModel.getName():"-");


        if (tasksModel.getDeadline()!=null)
            deadlineTask.setText(DateParser.reformatDate(tasksModel.getDeadline()));
        else deadlineTask.setText("-");
        // The date row shows the completion date only when the task has one and its status is "0";
        // status is compared with equals, so it must be non-null.
        if (tasksModel.getCompleted()!=null && tasksModel.getStatus().equals("0")){
            dateCreate.setText(DateParser.reformatDate(tasksModel.getCompleted()));
        }
        else dateCreate.setText(" - ");


        // The sale point name is looked up in the local Realm by the task's salePointId; when no
        // row matches, the text view keeps its previous contents.
        SalePointDB salePointDB=realm.where(SalePointDB.class).equalTo("id", tasksModel.getSalePointId()).findFirst();
        if (salePointDB!=null){
            salePointTasks.setText(salePointDB.getName());
        }
        if (tasksModel.getAuthor()!=null) {
            createdRole.setText(tasksModel.getAuthor().getName());
        }
        if (tasksModel.getResponsible()!=null) {
            responsibleRole.setText(tasksModel.getResponsible().getName());
        }
        noteTask.setText(tasksModel.getNote());
        // Status "1" shows as active; any other value, "0" included, shows the completed string.
        if (tasksModel.getStatus().equals("1")){
            status.setText("Активная");
        }
        else status.setText(getString(R.string.tasks_completed));
    }


    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and fixes
        // its result.
        setResult(RESULT);
        super.onBackPressed();
        SupervisorCreatedTask.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter closes its own Realm; the null check below guards only the activity's
        // instance.
        supervisorCreatedTaskPresenter.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }
}
