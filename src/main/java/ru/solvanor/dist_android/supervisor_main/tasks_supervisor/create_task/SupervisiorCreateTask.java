/*
 * Runs a supervisor screen that either creates a new task for a responsible user at a sale point
 * or edits an existing task, depending on which intent extras arrive. onCreate reads the intent,
 * fills the fields in edit mode and asks the presenter for sale points, which come back through
 * the view callbacks such as getListSalePoints. The main button first asks GoogleMarkLocation for
 * a device fix, and only a nonzero fix reaches creatingTask. creatingTask validates the fields and
 * writes to Realm inside a transaction, then finishes with a result. A single Realm instance,
 * opened in onCreate, is used by every database step and is closed in onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list.TasksSupervisor;

    /**
     * Acts as its own click listener, as the presenter's view and as the location listener, so
     * results from all three sources end up in this activity's fields.
     */
    public class SupervisiorCreateTask extends AppCompatActivity implements View.OnClickListener,
        SupervisiorCreateTaskView, GoogleMarkLocation.GoogleMarkLocationListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_super_create_new_tasks)
    TextView btnCreate;
    @BindView(R.id.tv_super_create_new_tasks_choose_sale_point)
    TextView salePoint;
    @BindView(R.id.et_super_create_new_tasks_enter_name)
    EditText name;
    @BindView(R.id.tv_super_create_new_tasks_choose_deadline)
    TextView deadline;
    @BindView(R.id.tv_super_create_new_tasks_enter_title)
    EditText title;
    @BindView(R.id.tv_super_create_new_tasks_enter_note)
    EditText note;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindString(R.string.no_trade_points_in_this_route)
    String no_trade_points_in_this_route;
    @BindString(R.string.success_tasks_create)
    String success_tasks_create;

    /**
     * Static, so its contents outlive this activity and are shared across instances;
     * salePointListByUserId replaces them wholesale.
     */
    public static List<SalePointModel> simpleModels= new ArrayList<>();
    private long salePointId;
    private long userId;
    private Realm realm;
    private User responsible;
    private long responsibleID;
    private AdapterRadioDialog mAdapter;
    /**
     * Filled by getListSalePoints and read only by dialogRadio to build the selectable rows.
     */
    private List<SalePointModel> listSalePoint = new ArrayList<>();
    private SimpleModel simpleModel;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    SupervisiorCreateTaskPresenter supervisiorCreateTaskPresenter;
    TasksModel tasksModel;
    /* For topic menu icon*/
    @BindDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp)
    Drawable iconDown;
    String salePointName;
    SalePointModel salePointM = new SalePointModel();
    /**
     * Set to 1 just before the sale point dialog opens; the dialog's select handler acts only when
     * it holds 1.
     */
    private int REQUEST_LIST = 0;
    /**
     * True unless onCreate finds no "sendResponsible" extra, which switches the screen to edit
     * mode.
     */
    boolean create = true;
    /**
     * Passed to setResult in taskCreated as the result code, instead of RESULT_OK.
     */
    private int RESULT_CODE_TO_FRAGMENT = 1;
    /**
     * Both coordinates stay 0.0 until locationResult accepts a fix with nonzero latitude and
     * longitude.
     */
    private double latit = 0.0;
    private double lontit = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        ButterKnife.bind(this);
        // The logged-in user's id later becomes the creator id, cast to int, in CreateTasksModel.
        userId = TokenUser.getToken(SupervisiorCreateTask.this).getUser().getId();
        realm = Realm.getDefaultInstance();
        customProgressFragmentDialog = new CustomProgressFragmentDialog(SupervisiorCreateTask.this);
        supervisiorCreateTaskPresenter = new SupervisiorCreateTaskPresenter(this, SupervisiorCreateTask.this);

        /* Set topic and menu in toolbar*/
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText(getString(R.string.new_tasks));
        // Optional extra; in edit mode tasksModel is overwritten by the "taskModel" extra.
        if ((TasksModel) getIntent().getSerializableExtra("taskFromNewTaskBtn")!=null) {
            tasksModel = (TasksModel) getIntent().getSerializableExtra("taskFromNewTaskBtn");
        }

        salePoint.setOnClickListener(this);
        deadline.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
        /* show and configure icon in toolbar*/
        iconInToolbar.setVisibility(View.VISIBLE);
        iconInToolbar.setImageDrawable(iconDown);
        iconInToolbar.setOnClickListener(view -> SupervisiorCreateTask.this.onBackPressed());
        this.responsible = (User) getIntent().getSerializableExtra("sendResponsible");
        // Without a responsible passed for a new task, the screen edits an existing task
        if (responsible == null) {
            btnCreate.setText(getString(R.string.edit));
            create = false;
            titleToolbar.setText("Задача");
            responsible = (User) getIntent().getSerializableExtra("responsible");
            tasksModel = (TasksModel) getIntent().getSerializableExtra("taskModel");
            // Edit mode needs a "taskModel" extra, and its sale point id is used to fetch the
            // display name from the local Realm table.
            salePointId = tasksModel.getSalePointId();
            SalePointDB sal = realm.where(SalePointDB.class).equalTo("id", salePointId).findFirst();
            salePointName = sal.getName();
            salePoint.setText(salePointName);
            deadline.setText(DateParser.reformatDate(tasksModel.getDeadline()));
            title.setText(tasksModel.getTitle());
            name.setText(tasksModel.getName());
            note.setText(tasksModel.getNote());
        }
        // Responsible can still be null here only in edit mode without a "responsible" extra; the
        // id then falls back to the "responsibleID" long extra, defaulting to -1.
        if (responsible == null) {
            this.responsibleID = getIntent().getLongExtra("responsibleID", -1);
            supervisiorCreateTaskPresenter.getSalePoint(responsibleID);
        } else {
            this.responsibleID = responsible.getId();
        }

        // Requests the sale points for whichever responsible id was resolved above.
        supervisiorCreateTaskPresenter.getSalePoint(responsibleID);
    }

    /* Start method for toolbar*/
    @Override
    public void onBackPressed() {
        // Reports RESULT_OK even when nothing was saved; the slide-down animation runs after
        // finish.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the Realm instance is closed.
        supervisiorCreateTaskPresenter.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_super_create_new_tasks_choose_sale_point:
                REQUEST_LIST = 1;
                dialogRadio(salePointId);
                break;
            case R.id.tv_super_create_new_tasks:
                // The button does not save directly: it starts locating, and the save happens
                // later through onLocatingDone and locationResult. In edit mode the same button
                // also waits for a fix, though the edit branch does not store the coordinates.
                GoogleMarkLocation gd = new GoogleMarkLocation(this).settingApi().setHighAccuracyRequestEnabled().withPermissionRequest();
                gd.startDeviceLocating(SupervisiorCreateTask.this);
                break;
            case R.id.tv_super_create_new_tasks_choose_deadline:
                supervisiorCreateTaskPresenter.dialogDatePicker(this);
                break;
        }
    }

    /**
     * Re-reads the just-updated record from Realm and converts it to a TasksModel, so the caller
     * receives the stored values rather than the form text.
     */
    void taskEditting() {

        TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("id", tasksModel.getId()).findFirst();
        TasksModel model = new TasksModelDB().convertToModel(tasksModelDB, realm, null);
        Toast.makeText(SupervisiorCreateTask.this, "Задача успешно отредактирована!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SupervisiorCreateTask.this, SupervisorCreatedTask.class);
        intent.putExtra("taskModel", model);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Returns result code 1 with an intent naming TasksSupervisor; that activity is not started
     * here, the intent only travels back to the caller.
     */
    void taskCreated() {
        Toast.makeText(SupervisiorCreateTask.this, success_tasks_create, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(SupervisiorCreateTask.this, TasksSupervisor.class);
        setResult(RESULT_CODE_TO_FRAGMENT, intent);
        finish();

    }

    /* Start implement interface */

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        // Hides the progress dialog rather than dismissing it, so the same dialog object can be
        // shown again.
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String errorMessage) {
        Toast.makeText(SupervisiorCreateTask.this, errorMessage, Toast.LENGTH_LONG).show();
        customProgressFragmentDialog.hide();
    }

    @Override
    public void responseDate(String date) {
        deadline.setText(date);
    }

    /**
     * Attaches the currently chosen sale point name before passing the model on. In create mode it
     * opens the created-task screen with request code 1, and onActivityResult then closes this
     * screen; in edit mode it returns the intent directly.
     */
    @Override
    public void responseSuccess(TasksModel model) {
        Intent intent = new Intent(SupervisiorCreateTask.this, SupervisorCreatedTask.class);
        model.setSalePointName(salePointName);
        intent.putExtra("taskModel", model);
        intent.putExtra("responsibleID", responsibleID);
        intent.putExtra("result", RESULT_OK);
        if (create) {
            startActivityForResult(intent, 1);
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void responseError(String errorMessage) {
        Toast.makeText(SupervisiorCreateTask.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void salePointListByUserId(List<SalePointModel> ids) {
        // Clearing before adding replaces the list instead of appending duplicates on repeated
        // callbacks.
        simpleModels.clear();
        simpleModels.addAll(ids);
    }

    @Override
    public void salePointResult(SimpleModel simpleModel) {
        // A null model is ignored, so the previous selection and its text stay as they are.
        if (simpleModel != null) {
            salePointId = simpleModel.getId();
            salePointName = simpleModel.getName();
            salePoint.setText(salePointName);
            salePoint.setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    @Override
    public void getListSalePoints(List<SalePointModel> salePointModels) {
        listSalePoint.clear();
        listSalePoint.addAll(salePointModels);
    }

    @Override
    public void locationResult(double lat, double lon) {
        // A zero in either coordinate counts as no fix: for example, latitude 55.7 with longitude
        // 0.0 shows the toast and no task is written.
        if (lat != 0.0 && lon != 0.0) {
            this.latit = lat;
            this.lontit = lon;
            creatingTask();
        } else {
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the started screen finishes this one, mapping RESULT_OK to RESULT_OK and
        // every other code to RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /* Start method list sale point select*/
    void dialogRadio(long idSelect) {

        List<SimpleModel> list = new ArrayList<>();
        List<SalePointModel> listActiveSalePoint = new ArrayList<>();
        // With an empty list the toast appears, but the dialog still opens with no rows.
        if (listSalePoint.size() == 0) {
            Toast.makeText(SupervisiorCreateTask.this, no_trade_points_in_this_route, Toast.LENGTH_SHORT).show();
        } else {
            list.addAll(listSalePoint);
        }
        View root = View.inflate(SupervisiorCreateTask.this, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(SupervisiorCreateTask.this);
        builder.setCancelable(true);
        builder.setView(root);
        final AlertDialog ad = builder.create();
        ad.show();
        RecyclerView rv = root.findViewById(R.id.list_radio_group_dialog);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(SupervisiorCreateTask.this));
        // A new adapter is built on each open, and setIdSelect pre-marks the currently chosen sale
        // point id.
        mAdapter = new AdapterRadioDialog(list, SupervisiorCreateTask.this);
        mAdapter.setIdSelect(idSelect);
        rv.setAdapter(mAdapter);

        TextView selected = root.findViewById(R.id.select_btn_radio_group);
        selected.setOnClickListener(v -> {
            switch (REQUEST_LIST) {
                case 1:
                    // This path updates salePointId and the label but leaves salePointName
                    // unchanged, unlike salePointResult.
                    simpleModel = mAdapter.getSelectedPoints();
                    if (simpleModel != null) {
                        salePointId = simpleModel.getId();
                        salePoint.setText(simpleModel.getName());
                        salePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                    } else {
                        Toast.makeText(SupervisiorCreateTask.this, getString(R.string.select_sale_point), Toast.LENGTH_SHORT).show();
                    }
                    ad.dismiss();
                    break;
            }
        });

        TextView cancel = root.findViewById(R.id.cancel_btn_radio_group);
        cancel.setOnClickListener(view -> ad.dismiss());

    }

    /* Start method for creating tasks*/
    void creatingTask() {
        // A one-element array holds the success flag, set inside the try and read after the
        // commit.
        final boolean[] aBoolean = new boolean[1];

        if (create) {
            // Checks run in order (sale point label, deadline, title, note); the first empty one
            // shows its toast and nothing is saved. The name field is not checked.
            if (salePoint.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupervisiorCreateTask.this, "Пожалуйста выберите ТТ!", Toast.LENGTH_SHORT).show();
            } else if (deadline.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupervisiorCreateTask.this, "Пожалуйста укажите срок!", Toast.LENGTH_SHORT).show();
            } else if (title.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupervisiorCreateTask.this, "Пожалуйста заполните поле заголовок!", Toast.LENGTH_SHORT).show();
            } else if (note.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupervisiorCreateTask.this, "Пожалуйста заполните поле описание!", Toast.LENGTH_SHORT).show();
            } else {
                aBoolean[0] = false;
                // Calendar date
                Date calendar = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The transaction opens before the deadline is parsed, and the commit sits after
                // the catch, so a parse failure still closes the transaction even though nothing
                // was written.
                realm.beginTransaction();
                try {
                    // The creation time is the current device time, and the deadline text must be
                    // year-month-day with dashes to parse under the pattern above; otherwise the
                    // catch marks the attempt as failed.
                    CreateTasksModel createTasksModel = new CreateTasksModel(
                            (int) responsible.getId(),
                            (int) userId,
                            salePointId,
                            calendar,
                            simpleDateFormat.parse(deadline.getText().toString().trim()),
                            1,
                            title.getText().toString().trim(),
                            name.getText().toString().trim(),
                            note.getText().toString().trim(),
                            false,
                            latit,
                            lontit
                    );
                    // The trimmed sale point label is stored alongside the task as its sale point
                    // name.
                    new TasksModelDB().createNewTasksToDB(realm, createTasksModel, salePoint.getText().toString().trim());
                    aBoolean[0] = true;
                } catch (ParseException e) {
                    e.printStackTrace();
                    aBoolean[0] = false;
                }
                realm.commitTransaction();
                if (aBoolean[0]) {
                    taskCreated();
                } else
                    Toast.makeText(SupervisiorCreateTask.this, "Не возможно содать задачу попробуйте по поже!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // If no record has this id, nothing is changed but taskEditting still runs.
            realm.beginTransaction();
            final TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("id", tasksModel.getId()).findFirst();
            if (tasksModelDB != null) {
                tasksModelDB.setName(name.getText().toString());
                tasksModelDB.setNote(note.getText().toString());
                tasksModelDB.setSalePointId(salePointId);
                tasksModelDB.setStatus(tasksModel.getStatus());
                tasksModelDB.setTitle(title.getText().toString());
                // Marks the record as locally changed and not yet viewed; the status is copied
                // unchanged from the intent's model.
                tasksModelDB.setHasChanged(true);
                tasksModelDB.setViewed(false);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If parsing fails, the deadline keeps its old value while the fields set
                    // above are still committed.
                    tasksModelDB.setDeadline(simpleDateFormat.parse(deadline.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            realm.commitTransaction();
            taskEditting();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This request code reruns locating once the permission asked for is granted.
        if (requestCode == 1134 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Repeats the button's locating chain so the save can continue after the user grants
            // the permission.
            GoogleMarkLocation gd = new GoogleMarkLocation(this).settingApi().setHighAccuracyRequestEnabled().withPermissionRequest();
            gd.startDeviceLocating(SupervisiorCreateTask.this);
        }
    }

    @Override
    public void onLocatingDone(Location location) {
        // Only the coordinates are forwarded, so locationResult applies the same nonzero check as
        // for any other fix.
        locationResult(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void canNotDeterminationLocation(boolean isPermissionDenied) {
    // A permission refusal and other locating failures show different messages; errorResponse also
    // hides the progress dialog.
    if(isPermissionDenied){
        errorResponse(getString(R.string.unsuccess_get_geoposition_169_code));
    }else {
        errorResponse(getString(R.string.unsuccess_get_geoposition_102_code));
    }
    }
}
