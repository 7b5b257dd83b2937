/*
 * Shows the newest locally stored merchandising record for one sale point: its photos,
 * advertisement type, label and comment. Users whose first role is not "Agent" also get a form to
 * create a task for that point. onCreate reads the user and the sale point, then asks the
 * presenter to load; the presenter answers with getMerchandisingInfo or errorResponse, which fill
 * or hide the form. Editing or creating a record opens Merchandising with request code 110, and
 * onActivityResult reloads the returned key from Realm. Task creation is a chain: the button
 * requests a location, locationResult stores it and calls creatingTask, and setTaskResponse opens
 * the created task.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.view_merchandising;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterPhoto;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.PhotoEntity;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.MerchandisingDB;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising.Merchandising;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

/**
 * Implements the presenter's callback interface and handles clicks on the two task-form controls
 * itself.
 */
public class MerchandisingView extends AppCompatActivity implements MerchandisingViewView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleSchedule;
    @BindView(R.id.rv_merchandising_view_photo)
    RecyclerView recyclerView;
    @BindView(R.id.tv_merchandising_view_type_of_outdoor_advertising)
    TextView typeOfOutdoorAdvertising;
    @BindView(R.id.tv_merchandising_view_label)
    TextView viewLabel;
    @BindView(R.id.et_merchandising_view_comment)
    TextView viewComment;
    @BindView(R.id.tv_change_info)
    TextView changeInfo;
    @BindView(R.id.ll_merchandising_blank)
    LinearLayout linearLayoutMerchandisingBlank;
    @BindView(R.id.tv_no_competitor_message)
    TextView noMerchandisingMessage;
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

    @BindString(R.string.fill_all_fields)
    String fill_all_fields;
    @BindString(R.string.about_trade_point_merchandising)
    String textTitleSchedule;

    /**
     * Created in onCreate and read by onCreateOptionsMenu to decide whether the create menu item
     * appears.
     */
    CacheVisit cacheVisit;
    /**
     * The activity's own Realm, separate from the presenter's; onActivityResult uses it to reload
     * an edited record, and onDestroy closes it.
     */
    Realm realm;
    /**
     * Starts as an empty model so the change-info listener has an object to read a primary key
     * from, even when no load has succeeded yet.
     */
    MerchandisingModel merchandisingModel = new MerchandisingModel();

    SalePointModel salePointModel;

    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private MerchandisingViewPresenter merchandisingViewPresenter;

    private User user;
    /**
     * Sent as the author of any task created here.
     */
    private long userId;
    /**
     * Read from the intent only for users who see the task form, defaulting to
     * AboutTradePoint.NONE_ITEM when the extra is absent; for other users it stays 0.
     */
    private long responsibleId;
    /**
     * Overwritten by locationResult only when both coordinates are non-zero, then copied into the
     * task.
     */
    private double latit = 0;
    private double lontit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandising_view);
        ButterKnife.bind(this);

        // Must be closed in onDestroy; each getDefaultInstance call opens an instance that needs
        // its own close.
        realm = Realm.getDefaultInstance();

        // Clears the toolbar's built-in title so only titleSchedule shows the screen name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleSchedule.setText(textTitleSchedule);

        /**
         * Check role User
         */
        user = TokenUser.getToken(this).getUser();
        userId = user.getId();
        // An empty role list is treated like an agent: the task form is hidden and responsibleId
        // is never read.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent")) {
            viewCreateTask.setVisibility(View.GONE);
        } else {
            responsibleId = getIntent().getLongExtra("responsibleId", AboutTradePoint.NONE_ITEM);
            viewCreateTask.setVisibility(View.VISIBLE);
        }

        // The sale point extra is required; the load below dereferences it at once.
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePoint");

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        merchandisingViewPresenter = new MerchandisingViewPresenter(this, this);

        // The layout manager is set before loading because the presenter reports back
        // synchronously, and initView may attach an adapter during that call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        merchandisingViewPresenter.getMerchandising(salePointModel.getPrimaryKey());

        cacheVisit = new CacheVisit();
        // Only a user whose first role is "RegionalDirector" loses the edit link; INVISIBLE keeps
        // its space in the layout. An empty role list still allows editing.
        if (user.getRoles().size() == 0 || !user.getRoles().get(0).equals("RegionalDirector")) {
            changeInfo.setOnClickListener(view -> {
                Intent intent = new Intent(this, Merchandising.class);
                intent.putExtra("salePoint", salePointModel);
                intent.putExtra("merchandisingId", merchandisingModel.getPrimaryKey());
                // Uses the same request code as the menu's create item, so onActivityResult
                // redraws after either an edit or a new record.
                startActivityForResult(intent, 110);
            });
        } else {
            changeInfo.setVisibility(View.INVISIBLE);
        }

        // Both task-form controls go through onClick below.
        btnCreateTask.setOnClickListener(this);
        tvChooseDeadLine.setOnClickListener(this);
    }

    /**
     * Initialization View
     */
    private void initView(MerchandisingModel merchandisingModel) {
        // A null or empty file list hides the photo strip; otherwise every FilesModel is wrapped
        // in a PhotoEntity for the horizontal AdapterPhoto.
        if (merchandisingModel.getFiles() == null || merchandisingModel.getFiles().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            List<PhotoEntity> listPhotoEntity = new ArrayList<>();
            for (FilesModel file : merchandisingModel.getFiles()) {
                PhotoEntity photoEntity = new PhotoEntity(file);
                listPhotoEntity.add(photoEntity);
            }
            recyclerView.setAdapter(new AdapterPhoto<>(this, listPhotoEntity, 3));
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Comment
        viewComment.setText(merchandisingModel.getNote() != null ? merchandisingModel.getNote() : "-");
        // Type of Advertisements
        typeOfOutdoorAdvertising.setText(merchandisingModel.getAdvertisementType() != null ?
                merchandisingModel.getAdvertisementType().getName() : "-");
        // Label
        viewLabel.setText(GlobalVar.listLabel.get(merchandisingModel.getLabel()));

        // Shows the record block and hides the empty message, the reverse of errorResponse.
        linearLayoutMerchandisingBlank.setVisibility(View.VISIBLE);
        noMerchandisingMessage.setVisibility(View.GONE);
    }

    /**
     * Loading
     */
    @Override
    public void showLoading() {
        // Delegates to the custom progress dialog built in onCreate; hideLoading is its
        // counterpart.
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    /**
     * Responses and Errors
     */
    @Override
    public void errorResponse(String mess) {
        // Called when the sale point has no record: hides the record block, shows the empty
        // message, and toasts the text.
        linearLayoutMerchandisingBlank.setVisibility(View.GONE);
        noMerchandisingMessage.setVisibility(View.VISIBLE);
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the model so the change-info listener sends its primary key to Merchandising.
     */
    @Override
    public void getMerchandisingInfo(MerchandisingModel merchandisingModel) {
        this.merchandisingModel = merchandisingModel;
        initView(merchandisingModel);
    }

    /**
     * Buttons
     * Back, create merchandising
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as Back. menu_create opens Merchandising without a merchandisingId, so a new
        // record is made, under request code 110. Every item, known or not, is reported as
        // handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_create:
                Intent intent = new Intent(this, Merchandising.class);
                intent.putExtra("salePoint", salePointModel);
                startActivityForResult(intent, 110);
                break;
        }
        return true;
    }

    /**
     * Right top angle menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // getVisitStatus returns a pair: first, cast to boolean, says whether a visit is running;
        // second is compared with this sale point's key. For example, a running visit at another
        // point's key adds no create item.
        if ((boolean) cacheVisit.getVisitStatus(this).first && Objects.equals(cacheVisit.getVisitStatus(this).second, salePointModel.getPrimaryKey()))
            getMenuInflater().inflate(R.menu.menu_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * After change or create merchandising
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful 110 results are handled; 100 from setTaskResponse and cancellations are
        // ignored. The returned key is looked up by primaryKey in this activity's Realm, converted
        // to a model and redrawn.
        if (resultCode == RESULT_OK && requestCode == 110) {
            String merchandisingPrimaryKey = data.getStringExtra("merchandisingId");
            MerchandisingDB merchandisingDB = realm.where(MerchandisingDB.class).equalTo("primaryKey", merchandisingPrimaryKey).findFirst();
            merchandisingModel = new MerchandisingDB().convertMerrchandisingToModel(realm, merchandisingDB);
            initView(merchandisingModel);
        }
    }

    /**
     * method create task
     */

    @Override
    public void onClick(View view) {
        // The create button does not build the task directly; it first asks for a location, and
        // locationResult continues. The deadline field opens a date picker whose choice returns
        // through responseDate.
        switch (view.getId()) {
            case R.id.btn_create_new_tasks_inc:
                merchandisingViewPresenter.getLocation();
                break;
            case R.id.create_new_tasks_choose_deadline_inc:
                merchandisingViewPresenter.dialogDataPicker();
                break;
        }
    }

    public void creatingTask() {
        // All four fields must be non-empty after toString; whitespace-only text counts as filled.
        // The deadline text is parsed with pattern dd.MM.yyyy, so the picker result must use that
        // form. Coordinates come from the last accepted locationResult.
        if (!tvChooseDeadLine.getText().toString().isEmpty()
                && !etChooseName.getText().toString().isEmpty()
                && !etChooseTheme.getText().toString().isEmpty()
                && !etChooseNote.getText().toString().isEmpty()) {

            CreateTasksModel createTasksModel = new CreateTasksModel();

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

            merchandisingViewPresenter.createNewTask(createTasksModel);
        } else {
            Toast.makeText(this, fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Response to creating Task
     */
    @Override
    public void setTaskResponse(TasksModel taskResponse) {
        // Puts the sale point's name on the returned task, then passes it with responsibleId to
        // SupervisorCreatedTask.
        Intent intent = new Intent(this, SupervisorCreatedTask.class);
        taskResponse.setSalePointName(salePointModel.getName());
        intent.putExtra("taskModel", taskResponse);
        intent.putExtra("responsibleID", responsibleId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void responseDate(String date) {
        tvChooseDeadLine.setText(date);
    }

    /**
     * A zero in either coordinate counts as no fix: (55.7, 0) gives the toast and creates no task.
     */
    @Override
    public void locationResult(double latit, double lontit) {
        if (latit != 0 && lontit != 0) {
            this.latit = latit;
            this.lontit = lontit;
            creatingTask();
        } else {
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown after the presenter reports the task was created.
     */
    @Override
    public void createdTasks() {
        Toast.makeText(this, "Задача успешно создан!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter goes first, closing its task presenter and Realm, then this activity's
        // Realm, before the framework teardown.
        merchandisingViewPresenter.onDestroy();
        realm.close();
        super.onDestroy();
    }
}
