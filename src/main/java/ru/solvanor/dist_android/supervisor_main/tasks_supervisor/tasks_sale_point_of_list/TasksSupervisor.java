/*
 * Shows the tasks assigned to one responsible user, who arrives as the "user" intent extra, and
 * reports how many are completed. The presenter is asked for data and answers through the view
 * callbacks getList, getStatistic and getSalePointList. Filter-dialog choices come back through
 * getSelectResult, which queries again. Toolbar search filters the cached list in memory by title.
 * Returning from the create-task screen reloads the default query. The fields list and
 * recyclerAdapter carry the last loaded result between these callbacks.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task.SupervisiorCreateTask;

public class TasksSupervisor extends AppCompatActivity implements TasksSupervisorView, View.OnClickListener, OnLoadMoreListener {

    /**
     * Static, so it is shared by every instance. onCreate overwrites it from the intent, and the
     * create-task launch and getNextGsonObject read it.
     */
    public static User user = new User();
    @BindView(R.id.toolbar_search_visible)
    Toolbar toolbar;
    /**
     * Static holder for sale points. getSalePointList clears it before refilling, so repeated
     * deliveries do not duplicate entries.
     */
    public static List<SalePointModel> salePointDialogList = new ArrayList<>();
    @BindView(R.id.btn_new_tasks_in_fragment_supervisor)
    TextView newTasks;
    @BindView(R.id.list_tasks_fragment_supervisor)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_subtitle_visible_title)
    TextView titleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_subtitle)
    TextView subtitleToolbar;
    @BindView(R.id.toolbar_subtitle_visible_close)
    ImageView close;
    @BindView(R.id.ll_toolbar_subtitle_visible)
    LinearLayout llToolbar;
    @BindView(R.id.ll_toolbar_subtitle_visible_for_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar_subtitle_visible_edit)
    EditText searchSalePoint;
    @BindView(R.id.toolbar_subtitle_visible_iv_search)
    ImageView openSearching;

    @BindView(R.id.toolbar_subtitle_visible_iv_filter)
    ImageView openFilterDialog;



    private TasksSupervisorPresenter tasksSupervisorPresenter;
    private LinearLayoutManager linearLayoutManager;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    RecyclerAdapter<TasksModel> recyclerAdapter;
    /**
     * Unfiltered copy of the last non-empty load. Search filters from it, and closing search puts
     * it back into the adapter.
     */
    private List<TasksModel> list;
    private Realm realm;
    private List<GsonObjectFilter> gsonList = new ArrayList<>();
    /**
     * Request code passed with the create-task launch. onActivityResult does not check it, so any
     * returning result triggers a reload.
     */
    private int UPDATE_RESULT = 1;
    private String stausId;
    private long idSP;
    private String dateF;
    private String dateT;
    private  int totalItemCount;
    private  int lastVisibleItem;
    private final String sort = "{\"id\":\"desc\"}";
    private int visibleThreshold = 1;
    boolean isLoaded = false;
    boolean sizeNull = false;
    private int offset = 0;
    private int limit = 10;
    int size;
    long idUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_supervisor);
        ButterKnife.bind(this);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // Opened here and closed in onDestroy, so the two calls pair over the activity's lifetime.
        realm = Realm.getDefaultInstance();
        list = new ArrayList<>();
        // The launching intent must carry a Serializable User under "user", because its id and
        // name are read on the next lines.
        user = (User) getIntent().getSerializableExtra("user");
        idUser = user.getId();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText(user.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Reads back the manager set just above, so this field is the same object as
        // mLayoutManager.
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // One params object is shared by title and subtitle, centering both with a 24-pixel right
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;
        params.setMargins(0,0,24,0);
        subtitleToolbar.setLayoutParams(params);
        titleToolbar.setLayoutParams(params);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tasksSupervisorPresenter = new TasksSupervisorPresenter(this,this);

        // Default query: empty status, -1 sale point, empty dates, this user's id and "-1".
        // onActivityResult repeats the same call, so both paths load the same view.
        tasksSupervisorPresenter.getTasksByResponsibleId("",-1,"","", (int) idUser,"-1");
        tasksSupervisorPresenter.initList(idUser);
        newTasks.setOnClickListener(this);
        close.setOnClickListener(this);
        openFilterDialog.setOnClickListener(this);
        openSearching.setOnClickListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any menu selection counts as handled; only Home
        // navigates back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_tasks_in_fragment_supervisor: {
                Intent intent = new Intent(this, SupervisiorCreateTask.class);
                intent.putExtra("sendResponsible",user);
                startActivityForResult(intent, UPDATE_RESULT);
                overridePendingTransition(R.anim.slide_in_up,R.anim.stay);

                break;
            }
            // Leaving search restores the toolbar and hands the adapter the full list, undoing any
            // title filter.
            case R.id.toolbar_subtitle_visible_close:{
                llSearch.setVisibility(View.GONE);
                llToolbar.setVisibility(View.VISIBLE);
                openSearching.setVisibility(View.VISIBLE);
                openFilterDialog.setVisibility(View.VISIBLE);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setList(list);
                    recyclerAdapter.notifyDataSetChanged();
                }
                break;
            }
            case R.id.toolbar_subtitle_visible_iv_filter:{
                 tasksSupervisorPresenter.openDialogFilter(this);

                break;
            }
            case R.id.toolbar_subtitle_visible_iv_search:{
                llSearch.setVisibility(View.VISIBLE);
                llToolbar.setVisibility(View.GONE);
                openSearching.setVisibility(View.GONE);
                openFilterDialog.setVisibility(View.GONE);
                searchSalePoint.setEnabled(true);
                searchSalePoint.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // The adapter exists only after the first non-empty load, so typing before
                        // then changes nothing.
                        if (recyclerAdapter == null) {
                            return;
                        }
                        // Case-insensitive substring match on the title. For example, "abc"
                        // matches "XABCD", and an empty query matches every task. With no
                        // scheduler given, the chain runs synchronously, so setList finishes
                        // before the notify below.
                        Observable.fromIterable(list).filter(tasksModel -> tasksModel.getTitle().toUpperCase()
                                 .contains(charSequence.toString().toUpperCase()))
                                .toList().subscribe(list1 -> recyclerAdapter.setList(list1));
                        recyclerAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                break;
            }
        }
    }

    @Override
    public void getList(List<TasksModel> arrayList) {
        // An empty result keeps the previous list and adapter and only shows a toast.
        if (arrayList.size()!=0){
            list.clear();
            list.addAll(arrayList);
            // A new adapter is built on every load around the incoming list, replacing any
            // filtered view.
            recyclerAdapter = new RecyclerAdapter<>(arrayList, this, R.layout.item_tasks_list);
            recyclerAdapter.setUser(user);
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            int allSize = arrayList.size();
            // Status "2" is a completed task.
            size = 0;
            // A status of "2" counts as completed.
            for (TasksModel tasksModel : arrayList) if ("2".equals(tasksModel.getStatus())) size++;
            // allSize is non-zero in this branch, so there is no division by zero. Integer
            // division truncates: 3 done of 8 gives 3*100/8 = 37.
            int p = size*100/allSize;
            // With those numbers this reads "ВЫПОЛНЕНО - 37% (3/8)". getStatistic also writes this
            // view, so the later callback wins.
            subtitleToolbar.setText("ВЫПОЛНЕНО" + " - " + p + "%" + " ("+ size + "/" + allSize + ")");
        }else errorResponse("Список пустой");
    }


    /**
     * Receives the filter-dialog choice. Zero and empty string mean "not set".
     */
    @Override
    public void getSelectResult(long idStatus, long idSalePoint, String dateFrom, String dateTo) {
        // The four filter fields are reset first, so values from an earlier selection do not leak
        // into this query.
        stausId = "";
        idSP = 0;
        dateF = "";
        dateT = "";

        if (idStatus != 0 || idSalePoint != 0 || !Objects.equals(dateFrom, "") || !Objects.equals(dateTo, "")) {

                if (idSalePoint != 0) {
                    idSP = idSalePoint;
                }
                if (!Objects.equals(dateFrom, "")) {
                    dateF = dateFrom;
                }
                if (!Objects.equals(dateTo, "")) {
                    dateT = dateTo;
                }
                // idStatus is sent as its decimal text. For example, status 0 with sale point 5
                // queries ("0", 5, "", "", userId, "").
                if (!Objects.equals(idStatus, "")) {
                    if (Objects.equals(idStatus, "0")) {
                        stausId =   String.valueOf(idStatus);
                    } else {
                        stausId = String.valueOf(idStatus);
                    }
                }
                // Unlike the default query, unset sale point stays 0 here and the last argument is
                // "".
                tasksSupervisorPresenter.getTasksByResponsibleId(stausId,idSP,dateF,dateT, (int) user.getId(),"");

            } else {
            // Nothing was chosen, so the default query runs again, but with status "0" instead of
            // "".
            tasksSupervisorPresenter.getTasksByResponsibleId("0",-1,"","", (int) idUser,"-1");
            }

    }

    /**
     * Appends a responsible-user filter to gsonList and passes the accumulated list, with offset
     * and limit, to the presenter.
     */
    private void getNextGsonObject(int offset, int limit) {
        gsonList.add(new GsonObjectFilter("responsible.id",
                "=", String.valueOf(user.getId())));
        tasksSupervisorPresenter.getLoadMore(offset, limit, gsonList);
    }

    /**
     * Stores the delivered sale points in the static list for other code to read.
     */
    @Override
    public void getSalePointList(List<SalePointModel> salePointList) {
        salePointDialogList.clear();
        salePointDialogList.addAll(salePointList);
        ArrayList<GsonObjectFilter> gsonObjectFilterArrayList = new ArrayList<>();
        gsonObjectFilterArrayList.add(new GsonObjectFilter("responsible.id", "=", String.valueOf(user.getId())));
    }

    @Override
    public void getListSalePoints() {

    }

    /**
     * Three cases, using integer division. Completed 4 of 10 shows "40% (4/10)". Completed 0 of 10
     * shows "0% (0/10)". An overall count of 0, or completed non-zero with an overall count of 0,
     * shows the no-tasks message.
     */
    @Override
    public void getStatistic(TasksStatistic tasksStatistic) {
        if(tasksStatistic.getCompletedCount()!=0&&tasksStatistic.getAllCount()!=0) {
            int p = tasksStatistic.getCompletedCount() * 100 / tasksStatistic.getAllCount();
            subtitleToolbar.setText(p + "%" + " (" + tasksStatistic.getCompletedCount() + "/" + tasksStatistic.getAllCount() + ")");
        }else if (tasksStatistic.getCompletedCount()==0&&tasksStatistic.getAllCount()!=0) {
            subtitleToolbar.setText( "0%" + " (" + "0" + "/"  + tasksStatistic.getAllCount() + ")");
        }else subtitleToolbar.setText("Задачи отсутсвуют");
    }

    /**
     * Shows the shared progress dialog, which hideLoading and errorResponse dismiss.
     */
    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();

    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.cancel();
    }

    /**
     * Hides the progress dialog as well, so a failed request does not leave the spinner up.
     */
    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        customProgressFragmentDialog.hide();

    }

    @Override
    public void getErrorDialogEmpty(String error) {

    }
    @Override
    public void onLoadMore() {

    }


    @Override
    public void getLoadMoreListTask(List<TasksModel> list) {

    }


    /**
     * The presenter is shut down before Realm is closed. The null check covers a Realm that was
     * never opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tasksSupervisorPresenter.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Ignores requestCode and resultCode, refreshes the current adapter, then reloads the default
     * query so a newly created task appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        tasksSupervisorPresenter.getTasksByResponsibleId("",-1,"","", (int) idUser,"-1");
    }
}
