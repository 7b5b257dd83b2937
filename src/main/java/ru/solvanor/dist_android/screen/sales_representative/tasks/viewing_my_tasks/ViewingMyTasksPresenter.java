/*
 * Backs the task screen: it reads and writes Realm rows for sale points and tasks, calls the sale
 * point and task APIs through RxJava, and runs the completion dialogs. Results reach the screen
 * only through ViewingMyTasksView callbacks. The complete dialog opens a status dialog, which can
 * open a date picker; one onClick handles clicks from all three, keyed by view id. The chosen
 * radio id, checkedDate and datesForSaving live in fields, so they are kept when the status dialog
 * is opened again. supervisorEditTask edits only the local task row, marks it changed and reports
 * success at once. The presenter owns a Realm instance that onDestroy closes.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class ViewingMyTasksPresenter implements View.OnClickListener {

    @BindString(R.string.error_cant_perform_an_operation)
    String error_cant_perform_an_operation;
    private Context context;
    private ViewingMyTasksView viewingMyTasksView;

    private ResponseModel responseModel;
    private Realm realm;
    private AlertDialog dialogStatus;
    private AlertDialog dialogComplete;
    private AlertDialog alertDialogDatePicker;
    private LinearLayout ll;
    private RadioGroup radioGroup;
    private RadioButton done;
    private RadioButton notDone;
    private RadioButton moveNextVisit;
    private TextView txtViewStatus;
    private TextView txtViewDate;
    private TextView btnReady;
    private TextView btnCancel;
    private int idStatus;
    /**
     * View id of the radio button last chosen, checked again when the status dialog reopens; 0
     * before any choice.
     */
    private int positionStatus;
    private EditText txtViewComment;
    private DatePicker datePicker;
    private TextView tvBtnDatePickerReady;
    private TextView tvBtnDatePickerCancel;
    /**
     * Date picked in the date picker as yyyy-MM-dd, or "" until one is confirmed; "" later means
     * no new deadline.
     */
    private String datesForSaving = "";
    /**
     * 1 after "move to next visit" is chosen, 0 after either other option; save turns 1 into
     * status 1 and anything else into status 2.
     */
    private int checkedDate = 0;

    @BindString(R.string.transfer_to_next_visit)
    String transfer_to_next_visit;
    @BindString(R.string.tasks_completed)
    String tasks_completed;
    @BindString(R.string.tasks_active)
    String tasks_active;
    @BindString(R.string.fill_comment_field)
    String fill_comment_field;


    public ViewingMyTasksPresenter(ViewingMyTasksView viewingMyTasksView, Context context) {
        this.viewingMyTasksView = viewingMyTasksView;
        this.context = context;
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this, (Activity) context);
    }

    void onDestroy() {
        realm.close();
    }

    void getSalePointByFilter(List<GsonObjectFilter> filter) {
        // With HTML escaping off, Gson writes characters such as "=" literally instead of as
        // unicode escapes in the JSON query.
        String query = new GsonBuilder().disableHtmlEscaping().create().toJson(filter);
        // doOnTerminate hides the loading indicator after both success and error.
        App.getSalePointApi().getSalePoint(0, 100, query, null)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> viewingMyTasksView.showLoading())
                .doOnTerminate(() -> viewingMyTasksView.hideLoading())
                .subscribe(responseModelResponseModel -> responseSalePointFilter(responseModelResponseModel), throwable -> errorResponseSalepPoint(throwable));
    }

    private void responseSalePointFilter(ResponseModel<ResponseModelList<SalePointModel>> response) {
        // A reply with isSuccess false produces no callback and no message.
        if (response.isSuccess())
            viewingMyTasksView.getSalePoint(response.getResponse().getItems());
    }

    private void errorResponseSalepPoint(Throwable throwable) {
        Log.e("Error", String.valueOf(throwable.getMessage()));
        viewingMyTasksView.errorResponse(error_cant_perform_an_operation);

    }

    /**
     * Everything below runs synchronously inside the transaction, so the view receives the name
     * and model before this method returns. When no row matches, the sale point is asked of the
     * server by its id, and the answer reaches the view's getSalePoint later.
     */
    void getSalePointNameById(TasksModel model) {
        realm.beginTransaction();
        SalePointDB salePointDB = realm
                .where(SalePointDB.class)
                .equalTo("id", model.getSalePointId())
                .findFirst();

        if (salePointDB != null) {
            viewingMyTasksView.nameSalePoint(salePointDB.getName());
            // salePointDBToModel is an instance method, so an empty SalePointDB is made only to
            // call it with the found row.
            SalePointDB salePointDB1 = new SalePointDB();
            SalePointModel salePointModel = salePointDB1.salePointDBToModel(salePointDB, realm);
            viewingMyTasksView.salePointModel(salePointModel);
        } else
            getSalePointByFilter(Collections.singletonList(new GsonObjectFilter("id", "=", String.valueOf(model.getSalePointId()))));
        realm.commitTransaction();
    }

    /**
     * The row is found by "id" (not by pk as in the activity). A non-empty deadline replaces the
     * stored one; an empty deadline keeps the task's own deadline and stamps completed with the
     * given date as yyyy-MM-dd.
     */
    void supervisorEditTask(TasksModel model, Date date, String deadline, String comment, String status) {
        realm.beginTransaction();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        TasksModelDB tasksModelDB = realm.where(TasksModelDB.class).equalTo("id", model.getId()).findFirst();
        if (tasksModelDB != null) {
            try {
                // Author and responsible must be non-null; their ids are narrowed to int for the
                // row.
                tasksModelDB.setAuthor((int) model.getAuthor().getId());
                tasksModelDB.setResponsible((int) model.getResponsible().getId());
                tasksModelDB.setCreated(model.getCreated() != null ? model.getCreated() : "");
                tasksModelDB.setName(model.getName() != null ? model.getName() : "");
                tasksModelDB.setSalePointId(model.getSalePointId());
                tasksModelDB.setViewed(true);
                tasksModelDB.setSalePointName(model.getSalePointName() != null ? model.getSalePointName() : "");
                tasksModelDB.setTitle(model.getTitle() != null ? model.getTitle() : "");
                tasksModelDB.setStatus(status);
                tasksModelDB.setNote(comment);
                if (!Objects.equals(deadline, ""))
                    tasksModelDB.setDeadline(dateFormat.parse(deadline));
                else {
                    tasksModelDB.setDeadline(dateFormat.parse(model.getDeadline()));
                    tasksModelDB.setCompleted(dateFormat.format(date));
                }

                tasksModelDB.setHasChanged(true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            realm.commitTransaction();

            // A successful ResponseModel is built locally from the updated row, so completedTask
            // runs with no server round trip.
            responseModel = new ResponseModel<TasksModel>();
            responseModel.setResponse(new TasksModelDB().convertToModel(tasksModelDB, realm, null));
            responseModel.setSuccess(true);
            responseModel.setError(null);
            responseEditTask(responseModel);
        } else {
            // The transaction is committed even when no row matches, so it is never left open.
            realm.commitTransaction();
            Toast.makeText(context, "Ошибка", Toast.LENGTH_SHORT).show();
        }
    }

    private void responseEditTask(ResponseModel<TasksModel> responseModel) {
        if (responseModel.isSuccess())
            viewingMyTasksView.completedTask(responseModel.getResponse());
    }

    /**
     * Sends the edit to the server with no loading indicator; success goes to viewed and failure
     * to the generic error message.
     */
    void makeTaskViewd(long id, CreateTasksModel createTasksModel) {
        App.getTasksApi().editTask(id, createTasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(tasksModelResponseModel -> responseTaskViewed(tasksModelResponseModel), throwable -> errorEditTask(throwable));
    }

    private void responseTaskViewed(ResponseModel<TasksModel> responseModel) {
        if (responseModel.isSuccess())
            viewingMyTasksView.viewed(responseModel.getResponse());
    }

    private void errorEditTask(Throwable throwable) {
        viewingMyTasksView.errorResponse(error_cant_perform_an_operation);
    }


    /**
     * One listener for the views of all three dialogs; each case matches a view id from one of
     * their layouts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.tv_dialog_complete_task_choose_status):
                openDialogChooseStatusTask();
                break;
            case (R.id.dialog_complete_task_cancel):
                dialogComplete.dismiss();
                break;
            case (R.id.dialog_complete_task_save): {
                // Both the comment and the status label must be non-empty, and the status label is
                // only filled by choosing an option. With checkedDate 1 the view gets status 1 and
                // the picked date as deadline; otherwise status 2 and whatever datesForSaving
                // holds.
                if (!Objects.equals(txtViewComment.getText().toString(), "") && !Objects.equals(txtViewStatus.getText().toString(), "")) {
                    viewingMyTasksView.getChoosenObjects(checkedDate == 1 ? 1 : 2, datesForSaving, txtViewComment.getText().toString());
                    // The date picker exists only if it was opened at least once.
                    if (alertDialogDatePicker != null)
                        alertDialogDatePicker.dismiss();
                    dialogComplete.dismiss();
                } else {
                    Toast.makeText(context, fill_comment_field, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case (R.id.rb_dialog_complete_task_choose_status_complete): {
                ll.setVisibility(View.GONE);
                checkedDate = 0;
                positionStatus = radioGroup.getCheckedRadioButtonId();
                txtViewStatus.setText(tasks_completed);
                dialogStatus.dismiss();
                break;
            }
            case (R.id.rb_dialog_complete_task_choose_status_active): {
                checkedDate = 0;
                ll.setVisibility(View.GONE);
                positionStatus = radioGroup.getCheckedRadioButtonId();
                txtViewStatus.setText(tasks_active);
                dialogStatus.dismiss();
                break;
            }
            // The status dialog stays open and the date row is shown; the status label is only set
            // once a date is confirmed.
            case (R.id.rb_dialog_complete_task_choose_status_move_next_visit): {
                ll.setVisibility(View.VISIBLE);
                positionStatus = radioGroup.getCheckedRadioButtonId();
                checkedDate = 1;
                break;
            }
            case (R.id.dialog_complete_task_choose_status_deadline): {
                dialogDatePicker();
                break;
            }
            case (R.id.tv_date_picker_ready): {
                int year = datePicker.getYear(); //берем дату из datePicker
                int month = datePicker.getMonth() + 1;// номер месяца
                int day = datePicker.getDayOfMonth();
                // Month and day are zero-padded to two digits to match the yyyy-MM-dd pattern
                // parsed in supervisorEditTask: year Y, month 3, day 7 gives "Y-03-07".
                if (day < 10 && month < 10)
                    datesForSaving = year + "-" + "0" + month + "-" + "0" + day;
                else if (day < 10 && month >= 10)
                    datesForSaving = year + "-" + month + "-" + "0" + day;
                else if (day >= 10 && month < 10)
                    datesForSaving = year + "-" + "0" + month + "-" + day;
                else
                    datesForSaving = year + "-" + month + "-" + day;
                txtViewDate.setText(datesForSaving);
                // Confirming a date also closes the status dialog, returning the user to the
                // complete dialog.
                txtViewStatus.setText(transfer_to_next_visit);
                alertDialogDatePicker.dismiss();
                dialogStatus.dismiss();
                break;
            }
            case (R.id.tv_date_picker_cancel): {
                alertDialogDatePicker.dismiss();
                break;
            }
        }
    }

    /**
     * The activity's view with that id is passed only as the parent for layout parameters; the
     * init call must come before the listeners, since it fills the fields they are set on.
     */
    void openDialogComlateTask(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_complete_task, (ViewGroup) activity.findViewById(R.id.dialog_complete_task));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);
        initFromDialogComlateTask(view);

        btnReady.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtViewStatus.setOnClickListener(this);

        dialogComplete = builder.create();
        dialogComplete.show();
    }

    void openDialogChooseStatusTask() {
        LayoutInflater LayoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Activity activity = (Activity) context;
        View view = LayoutInflaterAndroid.inflate(R.layout.dialog_complete_task_choose_status, (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_tasks));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        initFromDialogStatus(view);
        radioGroup.check(positionStatus);

        done.setOnClickListener(this);
        notDone.setOnClickListener(this);
        moveNextVisit.setOnClickListener(this);
        txtViewDate.setOnClickListener(this);

        builder.setCancelable(true);
        // After a transfer was chosen, reopening the dialog shows the date row with the picked
        // date.
        if (checkedDate == 1) {
            ll.setVisibility(View.VISIBLE);
            txtViewDate.setText(datesForSaving);
        }
        dialogStatus = builder.create();
        dialogStatus.show();
    }

    /**
     * A new picker is built on each call and kept in a field so save can dismiss it.
     */
    public void dialogDatePicker() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Activity activity = (Activity) context;
        View view = layoutInflater.inflate(R.layout.dialog_datepicker, (ViewGroup) activity.findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        initFromDialogDatePick(view);

        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();
    }

    public void initFromDialogComlateTask(View view) {
        btnReady = view.findViewById(R.id.dialog_complete_task_save);
        btnCancel = view.findViewById(R.id.dialog_complete_task_cancel);
        txtViewStatus = view.findViewById(R.id.tv_dialog_complete_task_choose_status);
        txtViewComment = view.findViewById(R.id.et_dialog_complete_task_comments);
    }

    public void initFromDialogStatus(View view) {
        radioGroup = view.findViewById(R.id.rg_dialog_complete_task_choose_status);
        done = view.findViewById(R.id.rb_dialog_complete_task_choose_status_complete);
        notDone = view.findViewById(R.id.rb_dialog_complete_task_choose_status_active);
        moveNextVisit = view.findViewById(R.id.rb_dialog_complete_task_choose_status_move_next_visit);
        txtViewDate = view.findViewById(R.id.dialog_complete_task_choose_status_deadline);
        ll = view.findViewById(R.id.ll_dialog_complete_task);
    }

    public void initFromDialogDatePick(View view) {
        datePicker = view.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = view.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = view.findViewById(R.id.tv_date_picker_cancel);
    }

}
