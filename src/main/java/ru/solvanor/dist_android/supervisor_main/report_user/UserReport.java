/*
 * Shows one user to a supervisor. It takes the User passed in the launching intent, shows their
 * name, loads today's tasks through UserReportPresenter and opens related screens for that user.
 * The presenter calls back either getCurrentTasksForToday with a list to display or
 * currentTaskEpsent to reveal the empty placeholder. A toolbar menu item phones the user, using
 * their login as the number, and asks for the CALL_PHONE permission first if it is missing.
 */
package ru.solvanor.dist_android.supervisor_main.report_user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterSupervisorTasksUser;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.ReportSimCardsActivity;
import ru.solvanor.dist_android.supervisor_main.check_list.activity.CheckListActivity;
import ru.solvanor.dist_android.supervisor_main.history_visit.HistoryVisitSuper;
import ru.solvanor.dist_android.supervisor_main.routes.RoutesSupervisorActivity;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task.SupervisiorCreateTask;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list.TasksSupervisor;
import ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor.RoutesListSupervisor;

public class UserReport extends AppCompatActivity implements UserReportView {
    @BindView(R.id.add_new_task_today)
    TextView addNewTask;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;
    @BindView(R.id.list_tasks_to_day_user)
    RecyclerView recyclerView;
    @BindView(R.id.empty_tasks_today)
    LinearLayout emptyTasks;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Moment the screen was created; the presenter cuts it down to a date to pick today's tasks.
     */
    private Date currentTime;
    private User user;
    private CustomProgressFragmentDialog customProgressFragmentDialog;

    private UserReportPresenter userReportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Precondition: the launching intent carries a User under "user". Its name and id are read
        // right after this, and every click handler depends on it.
        user = (User) getIntent().getExtras().get("user");
        currentTime = Calendar.getInstance().getTime();
        titleToolBar.setText(user.getName());
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // The presenter queries Realm synchronously, so the task list or the empty view is set
        // before onCreate returns.
        userReportPresenter = new UserReportPresenter(this, this);
        userReportPresenter.getCurrentTasks(currentTime, user.getId());
    }

    /**
     * One handler serves all the bound views. Each case builds an intent for a screen about the
     * current user and passes either the whole user or its id and name under keys that differ per
     * target. Targets that take an int extra get the long id cast to int. The in-development entry
     * only shows a toast, and any id without a case leaves intent null, so no screen starts.
     */
    @OnClick({R.id.open_routes, R.id.open_tp_in_map_user, R.id.open_dept_user, R.id.open_user_all_tasks, R.id.open_check_list, R.id.add_new_task_today, R.id.open_history_visit, R.id.open_report_by_sale_point, R.id.open_SIM_cards})
    void click(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.open_routes:
                intent = new Intent(this, RoutesSupervisorActivity.class);
                intent.putExtra("agent", user);
                break;
            case R.id.open_tp_in_map_user:
                intent = new Intent(this, RoutesListSupervisor.class);
                intent.putExtra("idResponsibleForCurrRoute", (int) user.getId());
                intent.putExtra("nameResponsibleForCurrRoute", user.getName());
                break;
            case R.id.open_dept_user:
                errorResponse("В разработке");
                break;
            case R.id.open_user_all_tasks:
                intent = new Intent(this, TasksSupervisor.class);
                intent.putExtra("user", user);
                break;
            case R.id.open_check_list:
                intent = new Intent(this, CheckListActivity.class);
                intent.putExtra("idResponsibleForCurrRoute", (int) user.getId());
                intent.putExtra("nameResponsibleForCurrRoute", user.getName());
                break;
            case R.id.add_new_task_today:
                intent = new Intent(this, SupervisiorCreateTask.class);
                intent.putExtra("sendResponsible", user);
                break;
            case R.id.open_history_visit:
                intent = new Intent(this, HistoryVisitSuper.class);
                intent.putExtra("user_id", (int) user.getId());
                break;
            case R.id.open_report_by_sale_point:
                intent = new Intent(this, ReportSimCardsActivity.class);
                intent.putExtra("idResponsibleForCurrRoute", user);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        // Cancelling dismisses the progress dialog; this pair implements the LoadingView loading
        // hooks.
        customProgressFragmentDialog.cancel();
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.call_supervisor_to_user, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow acts like back. The method returns true for every item, including ones it does
     * not handle.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.call_to_user:
                // The login is used as the phone number in a tel: URI.
                callCollCenter("tel:" + user.getLogin());
                break;


        }
        return true;
    }
    /**
     * The call starts only when CALL_PHONE is already granted. Otherwise the permission is
     * requested with request code 1 and the method returns, so a call is placed only on a later
     * tap after the permission is granted.
     */
    private void callCollCenter(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(number));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            startActivity(intent);
        }
    }



    @Override
    public void getCurrentTasksForToday(List<TasksModel> tasks) {
        emptyTasks.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new AdapterSupervisorTasksUser(this, tasks));
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void currentTaskEpsent() {
        emptyTasks.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two equality filters for this user's tasks due today: responsible.id equal to the
     * user's id, and deadline equal to today's date as formatted by DateParser.
     */
    List<GsonObjectFilter> getGsonObject() {
        List<GsonObjectFilter> gsonObjectFilters = new ArrayList<>();
        String filterValue = DateParser.dateFormatToStringWithMinus(new Date());
        gsonObjectFilters.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(user.getId())));
        gsonObjectFilters.add(new GsonObjectFilter("deadline", "=", filterValue));
        return gsonObjectFilters;
    }
}
