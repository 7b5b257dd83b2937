/*
 * Shows one sale point's competitors and, for users whose first role is not Agent, a form that
 * creates a task tied to that sale point. In onCreate the sale point arrives as an Intent extra.
 * The presenter then loads the recorded competitors and the selectable list, and its callbacks
 * update the RecyclerView and the summary texts. The create menu opens a radio dialog, where
 * choosing a competitor not yet recorded launches the Competition screen; a successful return
 * reloads the list. Creating a task first asks for location, then checks the form and sends a
 * CreateTasksModel to the presenter.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competitor_view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterCompetition;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.competition.Competition;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

public class CompetitorView extends AppCompatActivity implements CompetitorViewView, View.OnClickListener {

    /**
     * Read in onCreateOptionsMenu to decide whether the create menu is shown.
     */
    CacheVisit cacheVisit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleSchedule;
    @BindView(R.id.tv_no_competitor_message)
    TextView noCompetitorMessage;

    @BindView(R.id.list_competitor_detail)
    RecyclerView recyclerView;
    /**
     * Built from the first non-empty detail list, then reused and refreshed on later loads.
     */
    AdapterCompetition adapterCompetition;

    @BindView(R.id.ll_about_competitor)
    LinearLayout linearLayoutAboutCompetitor;

    @BindView(R.id.tv_about_trade_style)
    TextView aboutTradeStyle;

    @BindView(R.id.tv_about_trade_brand)
    TextView aboutTradeBrand;
    @BindView(R.id.btn_create_new_tasks_inc)
    TextView btnCreateTask;

    @BindView(R.id.create_new_tasks_choose_deadline_inc)
    TextView tvChooseDeadLine;

    @BindView(R.id.create_new_tasks_choose_theme_inc)
    EditText etChooseTheme;

    @BindView(R.id.create_new_tasks_choose_name_inc)
    EditText etChooseName;

    @BindView(R.id.create_new_tasks_choose_note_inc)
    EditText etChooseNote;

    @BindView(R.id.view_create_new_tasks_inc)
    LinearLayout viewCreateTask;
    /**
     * Comma-separated competitor names shown in aboutTradeBrand; filled only when the adapter is
     * first built.
     */
    private String brands = "";

    private User user;
    private long userId;
    /**
     * Read from the Intent only for non-Agent users; otherwise it stays 0.
     */
    private long responsibleId;
    private SalePointModel salePointModel;

    @BindString(R.string.about_trade_point_competition)
    String textTitleSchedule;

    @BindString(R.string.fill_all_fields)
    String fill_all_fields;

    /**
     * Coordinates from the last accepted location result; both start at 0 and are copied into the
     * task model.
     */
    private double latit = 0, lontit = 0;

    /**
     * Selectable competitors offered in the radio dialog; resultCompetitor appends to it.
     */
    List<SimpleModel> competitors = new ArrayList<>();
    /**
     * Details already recorded for this sale point, checked so the same competitor cannot be
     * chosen twice.
     */
    List<CompetitorDetail>  competitorDetails = new ArrayList<>();
    private CompetitorPresenterView competitorPresenterView;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competitor_view);
        ButterKnife.bind(this);
        // The Intent must carry a SalePointModel under salePointModel, because later steps use it
        // directly.
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePointModel");
        user = TokenUser.getToken(this).getUser();
        userId = user.getId();
        // An empty role list or a first role of Agent hides the task form. Any other first role
        // shows it and reads responsibleId, which defaults to AboutTradePoint.NONE_ITEM.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent"))
            viewCreateTask.setVisibility(View.GONE);
        else {
            responsibleId = getIntent().getLongExtra("responsibleId", AboutTradePoint.NONE_ITEM);
            viewCreateTask.setVisibility(View.VISIBLE);
        }
        // The toolbar's own title is blanked because titleSchedule shows the screen title instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleSchedule.setText(textTitleSchedule);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        competitorPresenterView = new CompetitorPresenterView(this, this);
        competitorPresenterView.getLastCompetitor(salePointModel.getPrimaryKey());
        // Page 0, size 300. These values only reach the API for the super role; the local path
        // ignores them.
        competitorPresenterView.getCompetitors(0, 300);
        cacheVisit = new CacheVisit();
        btnCreateTask.setOnClickListener(this);
        tvChooseDeadLine.setOnClickListener(this);

        // A non-null brand below 4 gives the first label, and null or 4 and above gives the
        // second. For example, brand 3 shows the first and brand 4 the second.
        if (salePointModel.getBrand() != null && salePointModel.getBrand() < 4){
            aboutTradeStyle.setText("Монобренд");
        }
        else{
            aboutTradeStyle.setText("Мультибренд");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes back. The create item, present only during an active visit to this sale point,
        // opens the competitor dialog with whatever list has loaded so far.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_create:
                competitorPresenterView.dialogRadioShow(competitors);
                break;
        }
        return true;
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
    public void errorResponse(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the stored detail list used for duplicate checks, then updates the screen. The
     * first non-empty list builds the layout manager and adapter, passing the first role, or Agent
     * if there is none; later lists go to the existing adapter.
     */
    @Override
    public void resultCompetitorDetail(List<CompetitorDetail> competitors) {
        this.competitorDetails.clear();
        this.competitorDetails.addAll(competitors);
        if (competitors.size() != 0) {
            if (adapterCompetition == null) {
                LinearLayoutManager linearLayoutManager =
                        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapterCompetition = new AdapterCompetition(competitors, this, user.getRoles().size() != 0 ? user.getRoles().get(0) : "Agent");
                recyclerView.setAdapter(adapterCompetition);
                noCompetitorMessage.setVisibility(View.GONE);

                // Appends each competitor name plus a separator, so names A and B give "A, B, ".
                // This runs only when the adapter is created, so later reloads leave the text as
                // it is.
                Observable.fromIterable(competitors)
                        .subscribe(competitorDetail -> {
                            brands = brands + competitorDetail.getCompetitor().getName() + ", ";
                        });
                aboutTradeBrand.setText(brands);
                linearLayoutAboutCompetitor.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                adapterCompetition.setList(competitors);
                adapterCompetition.notifyDataSetChanged();
            }
        } else {
            // An empty list shows the no-competitors message and hides both the summary and the
            // list.
            noCompetitorMessage.setVisibility(View.VISIBLE);
            linearLayoutAboutCompetitor.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // Nested scrolling is turned off on every call, whether the list is empty or not.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void resultCompetitor(List<SimpleModel> competitors) {
        // Appends without clearing, so each successful load adds to the dialog's choices.
        this.competitors.addAll(competitors);
    }

    @Override
    public void dialogCompetitorResult(SimpleModel model, AlertDialog dialog) {
        // If the chosen competitor's id matches one already recorded for this sale point, a toast
        // appears and the dialog stays open. Otherwise Competition opens with the sale point and
        // competitor under request code 100, and the dialog is dismissed.
        boolean control = false;
        for (CompetitorDetail d : competitorDetails) {
            if (d.getCompetitor().getId() == model.getId()) {
                control = true;
                break;
            }
        }
        if (!control) {
            Intent intent = new Intent(this, Competition.class);
            intent.putExtra("salePoint", salePointModel);
            intent.putExtra("competitor", model);
            startActivityForResult(intent, 100);
            dialog.dismiss();
        } else
            Toast.makeText(this, "Данный конкурент уже существует", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The create menu is inflated only when the cached visit status marks a visit in progress
        // and its key equals this sale point's primary key; getVisitStatus is read once for each
        // part.
        if ((boolean) cacheVisit.getVisitStatus(this).first &&
            Objects.equals(cacheVisit.getVisitStatus(this).second, salePointModel.getPrimaryKey()))
            getMenuInflater().inflate(R.menu.menu_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is also used when opening SupervisorCreatedTask, so an OK result from
        // either screen reloads the details, but only if the sale point has a last visit.
        if (resultCode == RESULT_OK && requestCode == 100 && salePointModel.getLastVisit() != null) {
            competitorPresenterView.getLastCompetitor(salePointModel.getPrimaryKey());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter releases its Realm and task presenter before the activity is torn down.
        competitorPresenterView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The create button starts with a location request; the task is built only once
        // locationResult accepts the coordinates.
        switch (view.getId()) {
            case R.id.btn_create_new_tasks_inc:
                competitorPresenterView.getLocation();
                break;
            case R.id.create_new_tasks_choose_deadline_inc:
                competitorPresenterView.dialogDataPicker();
                break;
        }
    }

    @Override
    public void setTaskResponse(TasksModel tasksModels) {
        // Labels the created task with this sale point's name and opens it in
        // SupervisorCreatedTask together with the responsible id.
        Intent intent = new Intent(this, SupervisorCreatedTask.class);
        tasksModels.setSalePointName(salePointModel.getName());
        intent.putExtra("taskModel", tasksModels);
        intent.putExtra("responsibleID", responsibleId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void responseDate(String s) {
        // Shows the picked deadline; creatingTask later parses this text as dd.MM.yyyy.
        tvChooseDeadLine.setText(s);
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        // Both coordinates must be non-zero. For example, latitude 0 with longitude 37.6 is
        // rejected with a toast and no task is built.
        if (latitude != 0 && longitude != 0) {
            latit = latitude;
            lontit = longitude;
            creatingTask();
        } else
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createdTasks() {
        Toast.makeText(this, "Задача успешно создан!", Toast.LENGTH_SHORT).show();
    }

    void creatingTask() {
        // Builds the task only when deadline, name, theme and note are all non-empty; otherwise it
        // shows the fill-all-fields message.
        if (!tvChooseDeadLine.getText().toString().isEmpty() &&
                !etChooseName.getText().toString().isEmpty() &&
                !etChooseTheme.getText().toString().isEmpty() &&
                !etChooseNote.getText().toString().isEmpty()) {
            CreateTasksModel createTasksModel = new CreateTasksModel();
            // The creation time is now, status 1 and viewed false are set for each new task, and
            // the title comes from the theme field.
            createTasksModel.setCreated(new Date());
            createTasksModel.setSalePointId(salePointModel.getId());
            createTasksModel.setAuthorId(userId);
            createTasksModel.setResponsibleId(responsibleId);
            createTasksModel.setDeadline(DateParser.convertStringToDate(tvChooseDeadLine.getText().toString(), "dd.MM.yyyy"));
            createTasksModel.setName(etChooseName.getText().toString());
            createTasksModel.setNote(etChooseNote.getText().toString());
            createTasksModel.setStatus(1);
            createTasksModel.setViewed(false);
            createTasksModel.setTitle(etChooseTheme.getText().toString());
            createTasksModel.setLatitude(latit);
            createTasksModel.setLongitude(lontit);
            competitorPresenterView.createNewTask(createTasksModel);
        } else
            Toast.makeText(this, fill_all_fields, Toast.LENGTH_SHORT).show();
    }
}
