/*
 * Shows one task passed in through the launching intent, marks it viewed both in the local Realm
 * store and on the server, and lets the user open the task's sale point or complete or transfer
 * the task. onCreate reads the task, asks the presenter for the sale point name, then fills the
 * text views. The presenter reports back through the ViewingMyTasksView methods, which update
 * nameSP, choosenSalePoint and the shown fields. The complete button starts the presenter's dialog
 * chain, which ends in getChoosenObjects; that hands the edit to supervisorEditTask, whose result
 * reaches completedTask, which sets a result and finishes.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.viewing_my_tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.screen.sales_representative.main.MainActivity;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point.ViewingTradePoint;

/**
 * Serves as the ViewingMyTasksView the presenter reports to and as the click listener for the sale
 * point and complete buttons.
 */
public class ViewingMyTasks extends AppCompatActivity implements View.OnClickListener, ViewingMyTasksView {

    @BindView(R.id.tv_viewing_my_tasks_complete_about_sale_point)
    TextView btnAboutSP;
    @BindView(R.id.tv_viewing_my_tasks_complete_sale_point_author)
    TextView author;
    @BindView(R.id.tv_viewing_my_tasks_complete_btn_complete_task)
    TextView btnCompleteTask;
    @BindView(R.id.tv_viewing_my_tasks_complete_create_date)
    TextView dateFinish;
    @BindView(R.id.tv_viewing_my_tasks_complete_deadline)
    TextView deadline;
    @BindView(R.id.tv_viewing_my_tasks_complete_comentary)
    TextView fieldComentary;
    @BindView(R.id.tv_viewing_my_tasks_complete_name)
    TextView name;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.tv_viewing_my_tasks_complete_sale_point_name)
    TextView salePointName;
    @BindView(R.id.tv_viewing_my_tasks_complete_sale_point_status)
    TextView status;
    @BindView(R.id.tv_viewing_my_tasks_complete_title)
    TextView title;
    @BindString(R.string.tasks_completed)
    String tasks_completed;
    @BindString(R.string.tasks_active)
    String tasks_active;
    @BindString(R.string.success_tasks_transfered)
    String success_tasks_transfered;
    @BindString(R.string.success_tasks_completed)
    String success_tasks_completed;

    /**
     * Result code set by completedTask after an edit; the caller tells it apart from
     * RESULT_CODE_BADGE by value.
     */
    private int RESULT_CODE_TO_FRAGMENT_LIST_TASK = 111;
    /**
     * Result code set on every back or up navigation, together with the task pk under "taskPk".
     */
    private int RESULT_CODE_BADGE = 4321;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private TasksModel tasksModel;
    private ViewingMyTasksPresenter viewingMyTasksPresenter;
    private SimpleModel choosenSalePoint;
    private String nameSP;
    private TasksModelDB tasksModelDB;
    private Realm realm;
    private boolean VIEWED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_my_tasks);
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this);

        // The launching intent must carry a TasksModel under "taskModelViewing"; with no extras
        // getExtras() returns null and onCreate fails here.
        tasksModel = (TasksModel) getIntent().getExtras().getSerializable("taskModelViewing");
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolBar.setText("Задача");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        checkToActive(tasksModel);

        // The presenter has to exist before the two calls below, since both the sale point lookup
        // and editTaskModelViewed go through it.
        viewingMyTasksPresenter = new ViewingMyTasksPresenter(this, this);
        // When the sale point is in Realm this calls nameSalePoint and salePointModel before
        // returning, so initNamesToTheTextView below already sees nameSP; otherwise getSalePoint
        // refills the fields when the server answers.
        viewingMyTasksPresenter.getSalePointNameById(tasksModel);

        // The row is matched by "primeryKeyId" against the task pk and must exist, because the
        // transaction below writes to it without a null check.
        tasksModelDB = realm.where(TasksModelDB.class).equalTo("primeryKeyId", tasksModel.getPk()).findFirst();
        // Realm only allows writes inside a transaction; hasChanged marks the row as edited
        // locally.
        realm.executeTransaction(realm -> {
            tasksModelDB.setViewed(true);
            tasksModelDB.setHasChanged(true);
        });
        // Also sends the task to the server with the viewed flag set; a successful reply reaches
        // viewed(), which redraws the fields from the server's copy.
        editTaskModelViewed(tasksModel);

        initNamesToTheTextView(tasksModel);

        btnAboutSP.setOnClickListener(this);
        // Only the first role of the token user is checked; for "MSA" the sale point button is
        // hidden.
        if (TokenUser.getToken(this).getUser().getRoles().get(0).equals("MSA"))
            btnAboutSP.setVisibility(View.GONE);
        btnCompleteTask.setOnClickListener(this);
    }

    /**
     * Status must parse as an integer. Status 1 with a note equal to "" shows the button and hides
     * the note; status 1 with any other note, null included, shows both; any other status shows
     * the note and hides the button.
     */
    private void checkToActive(TasksModel tasksModel) {
        if (Integer.parseInt(tasksModel.getStatus()) == 1 && Objects.equals(tasksModel.getNote(), "")) {
            btnCompleteTask.setVisibility(View.VISIBLE);
            fieldComentary.setVisibility(View.GONE);
        } else if (Integer.parseInt(tasksModel.getStatus()) == 1 && !Objects.equals(tasksModel.getNote(), "")) {
            btnCompleteTask.setVisibility(View.VISIBLE);
            fieldComentary.setVisibility(View.VISIBLE);
        } else {
            fieldComentary.setVisibility(View.VISIBLE);
            btnCompleteTask.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so both ways out return the same result; true is
        // returned for every item.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("taskPk", tasksModel.getPk());
        setResult(RESULT_CODE_BADGE, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.tv_viewing_my_tasks_complete_about_sale_point): {
                Intent intent = new Intent(this, ViewingTradePoint.class);
                // choosenSalePoint stays null until the presenter has delivered a sale point from
                // Realm or the server.
                intent.putExtra("salePointExtrasPass", choosenSalePoint);
                startActivity(intent);
                break;
            }
            case (R.id.tv_viewing_my_tasks_complete_btn_complete_task): {
                viewingMyTasksPresenter.openDialogComlateTask(this);
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getSalePoint(List<SalePointModel> model) {
        // Only the first item is used; the presenter's query filters by the task's sale point id,
        // and an empty list would throw here.
        choosenSalePoint = model.get(0);
        nameSP = model.get(0).getName();
        initNamesToTheTextView(tasksModel);
    }

    @Override
    public void completedTask(TasksModel model) {
        initNamesToTheTextView(model);
        // Status "2" gets the completed message; any other status, such as the "1" sent for a
        // transfer, gets the transferred message.
        if (Objects.equals(model.getStatus(), "2"))
            Toast.makeText(this, success_tasks_completed, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, success_tasks_transfered, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        setResult(RESULT_CODE_TO_FRAGMENT_LIST_TASK, intent);
        finish();

    }

    @Override
    public void viewed(TasksModel model) {
        initNamesToTheTextView(model);
    }

    @Override
    public void getChoosenObjects(int status, String deadline, String comment) {
        // Passed on as the edit time; supervisorEditTask stores it as the completed date when no
        // new deadline was chosen.
        Date curDate = Calendar.getInstance().getTime();
        // A status of 0 keeps "", which supervisorEditTask then stores as the status.
        String stringStatus = "";
        if (status != 0)
            stringStatus = String.valueOf(status);
        // The monobrand has no send that carries the edit, so the server gets it at once.
        if (TokenUser.getToken(this).getUser().getRoles().get(0).equals("Monobrand")) {
            if (status != 0)
                tasksModel.setStatus(stringStatus);
            tasksModel.setNote(comment);
            // A chosen date is the new deadline, as supervisorEditTask stores it.
            if (!Objects.equals(deadline, ""))
                tasksModel.setDeadline(deadline);
            editTaskModelViewed(tasksModel);
        }
        // Every role reaches this call; the presenter writes the edit into Realm and reports back
        // through completedTask.
        viewingMyTasksPresenter.supervisorEditTask(tasksModel, curDate, deadline, comment, stringStatus);
    }

    @Override
    public void nameSalePoint(String name) {
        nameSP = name;
    }

    @Override
    public void salePointModel(SalePointModel model) {
        choosenSalePoint = model;
    }

    /**
     * Converts the task into a CreateTasksModel with created and deadline parsed as yyyy-MM-dd and
     * the viewed flag true, then sends it. Responsible and author must be non-null and status
     * numeric, or this throws before any request.
     */
    void editTaskModelViewed(final TasksModel model) {
        viewingMyTasksPresenter.makeTaskViewd(model.getId(), new CreateTasksModel(model.getResponsible().getId(), model.getAuthor().getId(),
                model.getSalePointId(), DateParser.convertStringToDate(model.getCreated(), "yyyy-MM-dd"),
                DateParser.convertStringToDate(model.getDeadline(), "yyyy-MM-dd"), Integer.parseInt(model.getStatus()),
                model.getTitle(), model.getName(), model.getNote(), true, model.getLatitude(), model.getLongitude()));
    }

    /**
     * Each field falls back to "-" when its value is null; the sale point name is shown only for a
     * nonzero sale point id, and may still be null if the name has not arrived.
     */
    private void initNamesToTheTextView(TasksModel model) {
        checkToActive(model);
        title.setText(model.getTitle() != null ? model.getTitle() : "-");
        name.setText(model.getName() != null ? model.getName() : "-");
        salePointName.setText(model.getSalePointId() != 0 ? nameSP : "-");
        deadline.setText(model.getDeadline() != null ? DateParser.reformatDate(model.getDeadline()) : "-");
        if (model.getAuthor() != null)
            author.setText(model.getAuthor().getName() != null ? model.getAuthor().getName() : "-");
        // Status 2 shows the completed label, 1 the active label, any other number "-".
        status.setText(Integer.parseInt(model.getStatus()) == 2 ? tasks_completed : Integer.parseInt(model.getStatus()) == 1 ? tasks_active : "-");
        fieldComentary.setText(model.getNote() != null ? model.getNote() : "-");
        SimpleDateFormat spf;
        // The completed text is parsed and re-formatted with the same "dd.MM.yyyy HH:mm" pattern;
        // on ParseException newDate keeps the current time, so the field then shows the moment of
        // drawing.
        if (model.getCompleted() != null) {
            Date newDate = new Date();
            spf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
            try {
                newDate = spf.parse(model.getCompleted());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            spf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
            String date = spf.format(newDate);
            dateFinish.setText(date);
        } else {
            dateFinish.setText("-");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter and the activity each hold their own Realm instance from
        // getDefaultInstance, and each must be closed.
        viewingMyTasksPresenter.onDestroy();
        realm.close();
    }

    /**
     * Parses text in "dd.MM.yyyy" with the default locale and throws ParseException when the text
     * does not match.
     */
    Date convertDate(String deadline) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return formatter.parse(deadline);
    }
}
