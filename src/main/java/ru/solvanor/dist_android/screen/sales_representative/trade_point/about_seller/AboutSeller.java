/*
 * Shows a seller's details from the intent and, unless the user has no roles or the first role is
 * Agent, a panel for creating a task at the seller's sale point. Edits go through EditingSeller
 * and return via onActivityResult, and leaving the screen always hands the current seller back to
 * the caller. Task creation is a chain: the create button asks the presenter for a location,
 * locationResult stores it, creatingTask validates the form and sends a CreateTasksModel, and a
 * task delivered to setTaskResponse opens SupervisorCreatedTask.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller.EditingSeller;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

public class AboutSeller extends AppCompatActivity implements AboutSellerView, View.OnClickListener {
    @BindView(R.id.tv_about_customer_name_customer)
    TextView etName;
    @BindView(R.id.tv_about_customer_last_name_customer)
    TextView etMiddleName;
    @BindView(R.id.tv_about_customer_first_name_customer)
    TextView etSurName;
    @BindView(R.id.tv_about_customer_sex_customer)
    TextView sex;
    @BindView(R.id.tv_about_customer_dob_customer)
    TextView etDateOfBirth;
    @BindView(R.id.tv_about_customer_inn_customer)
    TextView etPersonalNumber;
    @BindView(R.id.tv_about_customer_telephone_customer)
    TextView etPhoneNumber;
    @BindView(R.id.tv_about_customer_number_of_motivation)
    TextView etNumberOfMotivation;

    @BindView(R.id.create_new_tasks_choose_deadline_inc)
    TextView tvChooseDeadLine;
    @BindView(R.id.btn_create_new_tasks_inc)
    TextView btnCreateTask;
    @BindView(R.id.create_new_tasks_choose_name_inc)
    EditText etChooseName;
    @BindView(R.id.create_new_tasks_choose_theme_inc)
    EditText etChooseTheme;
    @BindView(R.id.create_new_tasks_choose_note_inc)
    EditText etChooseNote;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolBar;

    @BindColor(android.R.color.black)
    int colorBlack;
    @BindString(R.string.about_trade_point_customer) String textTitleAboutCustomer;



    @BindView(R.id.view_create_new_tasks_inc)
    LinearLayout viewCreateTask;
    @BindString(R.string.fill_all_fields) String fill_all_fields;

    /**
     * Current seller; it is replaced by an edit result and returned to the caller on exit.
     */
    SellerModel sellerModel;
    private AboutSellerPersenter aboutSellerPersenter;

    private long userId;
    /**
     * Stays 0 for users with no roles or an Agent first role, because only the else branch in
     * onCreate assigns it.
     */
    private long responsibleId;
    private User user;
    private SalePointModel salePointModel;

    int EDIT_SELLER_REQUEST = 99;
    /**
     * Coordinates start at 0.0, which locationResult treats as unknown, and are set only by an
     * accepted location.
     */
    private double latit = 0.0;
    private double lontit = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_customer);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolBar.setText(textTitleAboutCustomer);
        titleToolBar.setTextColor(colorBlack);


        user = TokenUser.getToken(this).getUser();
        userId = user.getId();
        // No roles, or Agent as the first role, hides task creation. Otherwise the responsible id
        // comes from the intent and defaults to AboutTradePoint.NONE_ITEM when absent.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("Agent")) {
            viewCreateTask.setVisibility(View.GONE);
        } else {
            responsibleId = getIntent().getLongExtra("responsibleId", AboutTradePoint.NONE_ITEM);
            viewCreateTask.setVisibility(View.VISIBLE);
        }

        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePointModel");
        sellerModel = (SellerModel) getIntent().getSerializableExtra("seller");
        // Without a seller extra the detail fields keep their layout defaults.
        if(sellerModel != null) {
            EditingFromEditActivitySeller(sellerModel);
        }

        // The presenter is created before the click listeners are attached, so no click can reach
        // a null presenter.
        aboutSellerPersenter = new AboutSellerPersenter(this, this);
        btnCreateTask.setOnClickListener(this);
        tvChooseDeadLine.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit, menu);
        // Returning false keeps the inflated edit menu hidden for users with no roles or with
        // RegionalDirector as the first role.
        if (user.getRoles().size() == 0 || user.getRoles().get(0).equals("RegionalDirector")) {
            return false;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so it also returns the seller result.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_edit:
                // The current seller is sent for editing, and the reply is matched under
                // EDIT_SELLER_REQUEST.
                Intent intent = new Intent(this, EditingSeller.class);
                intent.putExtra("seller", sellerModel);
                startActivityForResult(intent, EDIT_SELLER_REQUEST);
                break;

        }
        return true;
    }

    public void EditingFromEditActivitySeller(SellerModel sellerModel) {
        // The surname field shows the surname and first name joined by a space.
        etSurName.setText(String.format("%s %s", sellerModel.getSurName(), sellerModel.getName()));
        etName.setText(sellerModel.getName());
        etMiddleName.setText(sellerModel.getMiddleName());
        // Sex is read from the field, not the parameter; both calls in this class assign the field
        // first, so the two refer to the same seller.
        if (this.sellerModel.isSex())
            sex.setText(R.string.sex_male);
        else sex.setText(R.string.sex_female);
        etPersonalNumber.setText(sellerModel.getPersonalNumber());
        etPhoneNumber.setText(sellerModel.getPersonalPhone());
        // A missing birthday or motivational number shows " - "; a birthday is formatted as
        // dd.MM.yyyy.
        etDateOfBirth.setText((sellerModel.getBirthDay() != null ? DateParser.dateFormatWithFlexiblePattern(sellerModel.getBirthDay(), "dd.MM.yyyy") : " - "));
        etNumberOfMotivation.setText((sellerModel.getMotivationalNumber() != null ? sellerModel.getMotivationalNumber() : " - "));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit that returns data updates the screen; a cancel keeps the old
        // seller shown.
        if ((requestCode == EDIT_SELLER_REQUEST) && data != null && resultCode == RESULT_OK) {
            sellerModel = (SellerModel) data.getExtras().get("seller");
            if (sellerModel != null) {
                EditingFromEditActivitySeller(sellerModel);

            }
        }
    }


    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the seller, edited or not, so the caller can refresh its
        // copy.
        Intent return_intent = new Intent();
        return_intent.putExtra("seller", sellerModel);
        setResult(RESULT_OK, return_intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's task-creation helper before the activity is torn down.
        aboutSellerPersenter.onDestroy();
        super.onDestroy();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The picked date comes back through responseDate into this same field, which
            // creatingTask later parses.
            case R.id.create_new_tasks_choose_deadline_inc:
                aboutSellerPersenter.dialogDataPicker();
                break;
            case R.id.btn_create_new_tasks_inc:
                // The location is fetched first; task creation continues in locationResult.
                aboutSellerPersenter.getLocation();
                break;
        }
    }

    @Override
    public void setTaskResponse(TasksModel tasksModel) {
        Intent intent = new Intent(this, SupervisorCreatedTask.class);

        // Requires the salePointModel extra. The sale point name is copied onto the task before it
        // is passed on with responsibleId.
        tasksModel.setSalePointName(salePointModel.getName());
        intent.putExtra("taskModel", tasksModel);
        intent.putExtra("responsibleID", responsibleId);
        startActivityForResult(intent,100);
    }

    @Override
    public void responseDate(String datePick) {
        tvChooseDeadLine.setText(datePick);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void locationResult(double lat, double longtit) {
        // A coordinate of exactly 0.0 on either axis counts as no fix. For example, lat 55.7 with
        // long 0.0 shows the error toast, and no task is built.
        if (lat==0.d || longtit == 0.d){
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
        } else{
            this.latit = lat;
            this.lontit = longtit;
            creatingTask();
        }
    }

    @Override
    public void createdTasks() {
        Toast.makeText(this,"Задача успешно создан!",Toast.LENGTH_SHORT).show();
    }

    void creatingTask(){
        // All four inputs must be non-empty; any blank one shows fill_all_fields and nothing is
        // sent.
        if (!tvChooseDeadLine.getText().toString().isEmpty()  && !etChooseName.getText().toString().isEmpty()
                && !etChooseTheme.getText().toString().isEmpty() && !etChooseNote.getText().toString().isEmpty()) {
            //+++++++++++++ Create new task
            CreateTasksModel createTasks = new CreateTasksModel();
            createTasks.setCreated(new Date());
            createTasks.setSalePointId(salePointModel.getId());
            createTasks.setAuthorId(userId);
            createTasks.setResponsibleId(responsibleId);
            // Assumes the deadline text is in dd.MM.yyyy form.
            createTasks.setDeadline(DateParser.convertStringToDate(tvChooseDeadLine.getText().toString(), "dd.MM.yyyy"));
            createTasks.setName(etChooseName.getText().toString());
            createTasks.setNote(etChooseNote.getText().toString());
            // A new task starts with status 1, unviewed, stamped with the current time and the
            // stored coordinates.
            createTasks.setStatus(1);
            createTasks.setViewed(false);
            createTasks.setTitle(etChooseTheme.getText().toString());
            createTasks.setLatitude(latit);
            createTasks.setLongitude(lontit);
            aboutSellerPersenter.createNewTask(createTasks);
        } else {
            Toast.makeText(this, fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }
}
