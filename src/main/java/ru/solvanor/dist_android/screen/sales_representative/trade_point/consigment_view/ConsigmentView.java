/*
 * Activity that shows one sale point's local debt and its debt-statistics history list, plus a
 * form for creating a task for that point when the user is not an Agent. It reloads the point
 * passed in the intent from Realm, asks ConsigmentPresenter for the statistics, and opens the
 * payment dialog when the debt area is tapped while the debt is positive. Presenter callbacks
 * arrive through ConsigmentViewView: a payment refreshes the shown debt, and task creation runs
 * through a location request, then a field check, then the presenter call, then a
 * SupervisorCreatedTask screen. The activity and the presenter each hold a Realm instance, and
 * both are closed in onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.consigment_view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.entity.payment_model.PaymentModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

public class ConsigmentView extends AppCompatActivity implements View.OnClickListener, ConsigmentViewView {

    @BindView(R.id.ll_debts_window)
    LinearLayout debtsWindow;
    @BindView(R.id.tv_current_debt)
    TextView curentDebts;
    @BindView(R.id.rv_consignment)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.about_trade_point_consignment)
    String aboutConignment;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    ConsigmentPresenter consigmentPresenter;
    RecyclerAdapter<DebtsStat> goodsOperationModelRecyclerAdapter;

    /**
     * Point shown on this screen, taken from the intent's salePoint extra and then replaced by a
     * fresh copy read from Realm.
     */
    SalePointModel salePointModel;

    String note;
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
    @BindString(R.string.fill_all_fields)
    String fill_all_fields;
    @BindView(R.id.view_create_new_tasks_inc)
    LinearLayout viewCreateTask;

    private long userId;
    /**
     * Set only for non-Agent users, from the responsibleId extra with AboutTradePoint.NONE_ITEM as
     * the default.
     */
    private long responsibleId;
    /**
     * Paging values passed to the statistics request; the presenter's local branch does not use
     * them.
     */
    int offset = 0;
    int limit = 10000;
    int summa = 0;

    /**
     * Coordinates stored by locationResult just before creatingTask reads them.
     */
    private double latit = 0.0, lontit = 0.0;

    private Realm realm;

    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consigment_view);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleToolbar.setText(aboutConignment);

        user = TokenUser.getToken(this).getUser();
        userId = user.getId();
        // The task form is shown only when the user has at least one role and the first role is
        // not Agent; a user with no roles sees no form.
        if(user.getRoles().size()!=0 && !user.getRoles().get(0).equals("Agent")){
            responsibleId = getIntent().getLongExtra("responsibleId", AboutTradePoint.NONE_ITEM);
            viewCreateTask.setVisibility(View.VISIBLE);
        }else viewCreateTask.setVisibility(View.GONE);
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePoint");

        // The point is looked up here by primaryKey, while the statistics request below uses its
        // numeric id.
        SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", salePointModel.getPrimaryKey()).findFirst();
        salePointModel = new SalePointDB().salePointDBToModel(salePointDB, realm);

        curentDebts.setText(String.format("%s сом(а)", String.valueOf(salePointModel.getDebtLocal())));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        consigmentPresenter = new ConsigmentPresenter(this, this);
        // netIsAvailable is passed as true here.
        consigmentPresenter.getDebtsStatistics(offset, limit, true, salePointModel.getId());


        debtsWindow.setOnClickListener(view -> {
            // salePointModel is reloaded from Realm after each payment response, so this check and
            // the dialog use the latest local debt.
            if (salePointModel.getDebtLocal() > 0) {
                consigmentPresenter.showAmortizationDialog(salePointModel, salePointModel.getDebtLocal());
            } else {
                errorResponse("У данной торговой точки долг отсутствует");
            }
        });

        btnCreateTask.setOnClickListener(this::onClick);
        tvChooseDeadLine.setOnClickListener(this::onClick);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        consigmentPresenter.onDestroy();
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void errorResponse(String localizedMessage) {
        Toast.makeText(this, localizedMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResponseDebtsStatResult(List<DebtsStat> debtsStats) {

        goodsOperationModelRecyclerAdapter = new RecyclerAdapter<>(debtsStats, this, R.layout.item_consignment_history);
        recyclerView.setAdapter(goodsOperationModelRecyclerAdapter);
    }

    @Override
    public void getResponseFromAmortization(PaymentModel paymentModel) {
        SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", salePointModel.getPrimaryKey()).findFirst();
        salePointModel = new SalePointDB().salePointDBToModel(salePointDB, realm);
        if (paymentModel.getPoint() != null){
            if (GlobalVar.roleIsSuper) {
                curentDebts.setText(String.format("%s сом", String.valueOf(paymentModel.getPoint().getDebt())));
            } else {
                curentDebts.setText(String.format("%s сом", String.valueOf(paymentModel.getPoint().getDebtLocal())));
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Opens the created-task screen with request code 100, putting the point's name into the task
     * and passing the responsible id as the responsibleID extra.
     */
    @Override
    public void setTaskResponse(TasksModel result) {
        Intent intent = new Intent(this, SupervisorCreatedTask.class);
        result.setSalePointName(salePointModel.getName());
        intent.putExtra("taskModel", result);
        intent.putExtra("responsibleID", responsibleId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void responseDate(String data) {
        tvChooseDeadLine.setText(data);
    }

    @Override
    public void locationResult(double la, double lo) {
        if (la == 0.0 || lo == 0.0) {
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
        } else {
            latit = la;
            lontit = lo;
            creatingTask();
        }
    }

    @Override
    public void createdTasks() {
        Toast.makeText(this, "Задача успешно создан!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_new_tasks_choose_deadline_inc:
                consigmentPresenter.dialogDataPicker();
                break;
            case R.id.btn_create_new_tasks_inc:
                consigmentPresenter.getLocation();
                break;
        }
    }

    /**
     * Runs after a location fix. All four fields must be non-empty; a new task gets status 1,
     * viewed false, the current time as its creation date and the stored coordinates.
     */
    void creatingTask() {
        if (!tvChooseDeadLine.getText().toString().isEmpty() && !etChooseName.getText().toString().isEmpty() && !etChooseTheme.getText().toString().isEmpty() && !etChooseNote.getText().toString().isEmpty()) {
            CreateTasksModel createTask = new CreateTasksModel();

            createTask.setCreated(new Date());
            createTask.setSalePointId(salePointModel.getId());
            createTask.setAuthorId(userId);
            createTask.setResponsibleId(responsibleId);
            createTask.setDeadline(DateParser.convertStringToDate(tvChooseDeadLine.getText().toString(), "dd.MM.yyyy"));
            createTask.setName(etChooseName.getText().toString());
            createTask.setNote(etChooseNote.getText().toString());
            createTask.setStatus(1);
            createTask.setViewed(false);
            createTask.setTitle(etChooseTheme.getText().toString());
            createTask.setLatitude(latit);
            createTask.setLongitude(lontit);

            consigmentPresenter.createNewTask(createTask);
        } else {
            Toast.makeText(this, fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }
}
