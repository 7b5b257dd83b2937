/*
 * Shows one trade point's details and its seller, and lets users other than agents create a task
 * for that point. The starting intent carries the point as "sale_point"; onCreate renders it
 * through the presenter, which calls back into initView and initSellerView. Editing the point or
 * the seller starts another screen, and onActivityResult redraws from its result. Creating a task
 * runs in order: the deadline is picked, the location is requested, locationResult checks it,
 * creatingTask validates the form and hands the model to the presenter, and setTaskResponse opens
 * the created task.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.BrandEnum;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller.EditingSeller;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point.EditingTradePoint;
import ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task.SupervisorCreatedTask;

public class AboutTradePoint extends AppCompatActivity implements AboutTradePointView, View.OnClickListener {
    /**
     * Request code for the trade point edit screen; onActivityResult redraws the point only for
     * this code together with RESULT_OK.
     */
    public static int ABOUT_TRADE_POINT_REQUEST_CODE = 1000;
    /**
     * Default for the "responsibleId" extra when the starting intent does not carry it.
     */
    public static long NONE_ITEM = -1;
    /**
     * Request code for the seller edit screen; a RESULT_OK under it makes the seller data reload
     * from Realm.
     */
    private static final int MANAGE_SELLER = 1001;

    private AboutTradePointPresenter aboutTradePointPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindView(R.id.tv_trade_point_name_TradePoint)
    TextView nameTradePoint;
    @BindView(R.id.tv_trade_point_category_of_TradePoint)
    TextView categoryOfTradePoint;
    @BindView(R.id.tv_trade_point_type_of_TradePoint)
    TextView typeOfTradePoint;
    @BindView(R.id.tv_trade_point_status_of_TradePoint)
    TextView statusOfTradePoint;
    @BindView(R.id.tv_trade_point_direction_of_TradePoint)
    TextView directionOfTradePoint;
    @BindView(R.id.tv_trade_point_GPS_TradePoint)
    TextView GPSTradePoint;
    @BindView(R.id.tv_trade_point_route_TradePoint)
    TextView routeTradePoint;
    @BindView(R.id.tv_trade_point_locality_TradePoint)
    TextView localityTradePoint;
    @BindView(R.id.tv_trade_point_address_TradePoint)
    TextView addressTradePoint;
    @BindView(R.id.tv_trade_point_phone_number_of_TradePoint)
    TextView phoneNumberTradePoint;
    @BindView(R.id.tv_trade_point_owner_phone_TradePoint)
    TextView ownerPhoneNumber;
    @BindView(R.id.tv_trade_name_owner_number_of_TradePoint)
    TextView ownerName;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.tv_trade_point_deliverType)
    TextView deliverType;
    @BindView(R.id.tv_trade_point_spec)
    TextView spec;
    @BindString(R.string.tasks_active)
    String tasks_active;
    @BindString(R.string.none_active)
    String none_active;
    @BindString(R.string.spec)
    String spec_trade_point;
    @BindString(R.string.none_spec)
    String none_spec;
    @BindString(R.string.direct)
    String direct;
    @BindString(R.string.none_direct)
    String none_direct;
    @BindView(R.id.tv_trade_point_decorated_type)
    TextView decorationType;
    @BindView(R.id.tv_trade_point_name_brands)
    TextView nameBrands;

    @BindView(R.id.create_new_tasks_choose_deadline_inc)
    TextView tvChooseDeadLine;
    @BindView(R.id.create_new_tasks_choose_name_inc)
    EditText etChooseName;
    @BindView(R.id.create_new_tasks_choose_note_inc)
    EditText etChooseNote;
    @BindView(R.id.create_new_tasks_choose_theme_inc)
    EditText etChooseTheme;
    @BindView(R.id.btn_create_new_tasks_inc)
    TextView btnCreateTask;
    @BindView(R.id.view_create_new_tasks_inc)
    LinearLayout viewCreateTask;

    @BindString(R.string.monobrand)
    String monoBrand;
    @BindString(R.string.multi_brand)
    String multi_brand;

    @BindView(R.id.tv_about_customer_last_name_customer)
    TextView etMiddleName;
    @BindView(R.id.tv_about_customer_name_customer)
    TextView etName;
    @BindView(R.id.tv_about_customer_first_name_customer)
    TextView etSurName;
    @BindView(R.id.tv_about_customer_telephone_customer)
    TextView etPhoneNumber;

    @BindView(R.id.tv_about_customer_inn_customer)
    TextView etPersonalNumber;
    @BindView(R.id.tv_about_customer_dob_customer)
    TextView etDateOfBirth;
    @BindView(R.id.tv_about_customer_number_of_motivation)
    TextView etNumberOfMotivation;
    @BindView(R.id.tv_about_customer_sex_customer)
    TextView sex;
    @BindView(R.id.tv_change_info)
    TextView changeInfo;

    @BindColor(android.R.color.black)
    int colorBlack;
    @BindString(R.string.fill_all_fields)
    String fill_all_fields;
    @BindString(R.string.about_trade_point)
    String textAboutTradePoint;

    /**
     * Lookup table for brand display names; initView scans it in this order and stops at the first
     * entry whose value matches the point's brand.
     */
    private List<BrandEnum> brandEnums = Arrays.asList(BrandEnum.All, BrandEnum.Beeline,
            BrandEnum.BeelineAndMegacom,
            BrandEnum.BeelineAndO, BrandEnum.MegaCom,
            BrandEnum.MegacomAndO, BrandEnum.O, BrandEnum.Undefined);

    private SalePointModel salePointModel;
    private SellerModel sellerModel;
    /**
     * Coordinates last accepted by locationResult and copied into a new task; they stay 0 until a
     * lookup returns non-zero values.
     */
    private double latit = 0;
    private double lontit = 0;
    /**
     * Author id for created tasks, taken from the logged-in user.
     */
    private long userId;
    /**
     * Responsible id for created tasks; it is read from the intent only for non-agent users and
     * otherwise stays 0.
     */
    private long responsibleId;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_trade_point);
        ButterKnife.bind(this);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode.setText(String.format("v%s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The logged-in user's first role decides whether the task panel is shown, and
        // onCreateOptionsMenu checks it again.
        user = TokenUser.getToken(this).getUser();
        userId = user.getId();
        // The task panel is shown only when the user has at least one role and the first one is
        // not "Agent"; with no roles it stays hidden.
        if (user.getRoles().size() != 0 && !user.getRoles().get(0).equals("Agent")) {
            responsibleId = getIntent().getLongExtra("responsibleId", NONE_ITEM);
            viewCreateTask.setVisibility(View.VISIBLE);
        } else {
            viewCreateTask.setVisibility(View.GONE);
        }
        // The intent must carry "sale_point", because the seller is taken from it straight away
        // and initView reads it without a null check.
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("sale_point");
        sellerModel = salePointModel.getSeller();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The presenter must exist before anything calls makeTextFromList, initSellerView or
        // initView, so it is created before the initView call at the end.
        aboutTradePointPresenter = new AboutTradePointPresenter(this, this);
        titleToolbar.setText(textAboutTradePoint);
        titleToolbar.setTextColor(colorBlack);

        btnCreateTask.setOnClickListener(this);
        tvChooseDeadLine.setOnClickListener(this);
        changeInfo.setOnClickListener(this);
        aboutTradePointPresenter.initView(salePointModel);
    }

    @Override
    public void initView(SalePointModel salePointModel) {
        // Each missing text value is shown as "-" so that no field keeps stale or empty text.
        nameTradePoint.setText(salePointModel.getName() == null ? "-" : salePointModel.getName());
        categoryOfTradePoint.setText(salePointModel.getCategory().getName() == null ? "-" : salePointModel.getCategory().getName());
        typeOfTradePoint.setText(salePointModel.getType().getName() == null ? "-" : salePointModel.getType().getName());
        // A null or empty list shows "-"; only a non-empty list reaches makeTextFromList, which
        // requires at least one item.
        if (salePointModel.getDirections() != null) {
            directionOfTradePoint.setText(salePointModel.getDirections().size() != 0 ?
                    aboutTradePointPresenter.makeTextFromList(salePointModel.getDirections()) : "-");
        } else {
            directionOfTradePoint.setText("-");
        }
        statusOfTradePoint.setText(salePointModel.getStatus() == 1 ? tasks_active : none_active);
        // Both raw coordinates are joined with " - ", e.g. latitude 42.87 and longitude 74.59 give
        // "42.87 - 74.59".
        GPSTradePoint.setText(String.format("%s - %s", String.valueOf(salePointModel.getLatitude()), String.valueOf(salePointModel.getLongitude())));
        if (salePointModel.getRoutes() != null) {
            routeTradePoint.setText(salePointModel.getRoutes().size() != 0 ?
                    aboutTradePointPresenter.makeTextFromList(salePointModel.getRoutes()) : "-");
        } else {
            routeTradePoint.setText("-");
        }
        localityTradePoint.setText(salePointModel.getRegion() == null ? "-" : salePointModel.getRegion().getName());
        addressTradePoint.setText(salePointModel.getAddress() == null ? "-" : salePointModel.getAddress());
        phoneNumberTradePoint.setText(salePointModel.getPhone() == null ? "-" : salePointModel.getPhone());
        ownerPhoneNumber.setText(salePointModel.getOwnerPhone() == null ? "-" : salePointModel.getOwnerPhone());
        ownerName.setText(salePointModel.getOwnerName() == null ? "-" : salePointModel.getOwnerName());
        spec.setText(salePointModel.isSpecial() ? spec_trade_point : none_spec);
        deliverType.setText(salePointModel.isDirect() ? direct : none_direct);
        // The seller is re-read from Realm by primary key rather than taken from the intent's
        // copy, so the latest stored version is shown.
        aboutTradePointPresenter.initSellerView(sellerModel.getPrimaryKey());
        // Brand combinations count as multi brand, single brands (or undefined) as mono brand
        if (salePointModel.getBrand() != null) {
            // Example: a brand whose value equals BeelineAndMegacom's gets the multi-brand label
            // and that entry's name from brandEnums. If no entry matches, nameBrands keeps its
            // previous text.
            if (salePointModel.getBrand().intValue() != BrandEnum.Undefined.getValue() && salePointModel.getBrand().intValue() != BrandEnum.Beeline.getValue() &&
                    salePointModel.getBrand().intValue() != BrandEnum.MegaCom.getValue() && salePointModel.getBrand().intValue() != BrandEnum.O.getValue()) {
                decorationType.setText(multi_brand);
                for (int i = 0; i < brandEnums.size(); i++) {
                    if (salePointModel.getBrand().intValue() == brandEnums.get(i).getValue()) {
                        nameBrands.setText(brandEnums.get(i).getName());
                        break;
                    }
                }
            } else {
                decorationType.setText(monoBrand);
                for (int i = 0; i < brandEnums.size(); i++) {
                    if (salePointModel.getBrand().intValue() == brandEnums.get(i).getValue()) {
                        nameBrands.setText(brandEnums.get(i).getName());
                        break;
                    }
                }
            }
        } else {
            nameBrands.setText("-");
            decorationType.setText("-");
        }
    }

    @Override
    public void editSellerInfo(SellerModel sellerModel) {
        // The seller passed here comes from Realm through the presenter, and MANAGE_SELLER routes
        // its result back to onActivityResult.
        Intent manageInfoSeller = new Intent(this, EditingSeller.class);
        manageInfoSeller.putExtra("seller", sellerModel);
        startActivityForResult(manageInfoSeller, MANAGE_SELLER);
    }

    @Override
    public void initSellerView(SellerModel sellerModel) {
        // The surname field shows surname and first name together, e.g. "Ivanov Petr".
        etSurName.setText(String.format("%s %s", sellerModel.getSurName(), sellerModel.getName()));
        etName.setText(sellerModel.getName());
        etMiddleName.setText(sellerModel.getMiddleName());
        if (sellerModel.isSex()) {
            sex.setText(R.string.sex_male);
        } else {
            sex.setText(R.string.sex_female);
        }
        etPersonalNumber.setText(sellerModel.getPersonalNumber());
        etPhoneNumber.setText(sellerModel.getPersonalPhone());
        // The birthday is formatted as dd.MM.yyyy, and a missing date shows " - ".
        etDateOfBirth.setText(sellerModel.getBirthDay() != null ?
                DateParser.dateFormatWithFlexiblePattern(sellerModel.getBirthDay(), "dd.MM.yyyy") : " - ");
        etNumberOfMotivation.setText(sellerModel.getMotivationalNumber() != null ?
                sellerModel.getMotivationalNumber() : " - ");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        // The menu is inflated in every case, but returning false keeps it hidden. It appears only
        // when the user has at least one role and the first role is not "RegionalDirector".
        return user.getRoles().size() != 0 && !user.getRoles().get(0).equals("RegionalDirector")
                && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_edit:
                // The point goes out under "salePoint", but the edited copy is expected back under
                // "sale_point" in onActivityResult.
                Intent intent = new Intent(this, EditingTradePoint.class);
                intent.putExtra("salePoint", salePointModel);
                startActivityForResult(intent, ABOUT_TRADE_POINT_REQUEST_CODE);
                break;
        }
        // Returns true for every item, including ids that neither case handles.
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity. The caller then
        // receives the possibly edited point under "sale_point_edit" with result code 100.
        Intent intent = new Intent();
        intent.putExtra("sale_point_edit", salePointModel);
        setResult(100, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ABOUT_TRADE_POINT_REQUEST_CODE && resultCode == RESULT_OK) {
            // The edited point replaces the field, so later back navigation and task creation use
            // the updated copy.
            salePointModel = (SalePointModel) data.getSerializableExtra("sale_point");
            initView(salePointModel);
        } else if (requestCode == MANAGE_SELLER && resultCode == RESULT_OK) {
            // Only the seller's primary key is reused, so the panel shows whatever the edit screen
            // stored in Realm.
            aboutTradePointPresenter.initSellerView(sellerModel.getPrimaryKey());
        }
    }

    @Override
    protected void onDestroy() {
        aboutTradePointPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void errorResponse(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTaskResponse(TasksModel tasksModel) {
        Intent intent = new Intent(this, SupervisorCreatedTask.class);
        // The point's name is copied onto the returned task before the task is handed to the
        // detail screen.
        tasksModel.setSalePointName(salePointModel.getName());
        intent.putExtra("taskModel", tasksModel);
        intent.putExtra("responsibleID", responsibleId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void responseDate(String date) {
        tvChooseDeadLine.setText(date);
    }

    @Override
    public void locationResult(double latit, double lont) {
        // A coordinate of exactly 0.0 in either axis counts as no fix; a toast is shown and no
        // task is built.
        if ((latit != 0.0 && lont != 0.0)) {
            this.latit = latit;
            this.lontit = lont;
            creatingTask();
        } else {
            Toast.makeText(this, "Не возможно определить гео данные!", Toast.LENGTH_SHORT).show();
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
                aboutTradePointPresenter.dialogDataPicker();
                break;
            case R.id.btn_create_new_tasks_inc:
                // This only starts the location lookup; creatingTask runs later from
                // locationResult, once valid coordinates are known.
                aboutTradePointPresenter.getLocation();
                break;
            case R.id.tv_change_info:
                aboutTradePointPresenter.editSellerInfo(sellerModel.getPrimaryKey());
                break;
        }
    }

    void creatingTask() {
        // All four fields (deadline, name, theme and note) must be non-empty; otherwise the "fill
        // all fields" toast is shown and nothing is sent.
        if (!tvChooseDeadLine.getText().toString().isEmpty() && !etChooseName.getText().toString().isEmpty()
                && !etChooseTheme.getText().toString().isEmpty() && !etChooseNote.getText().toString().isEmpty()) {
            CreateTasksModel createTasks = new CreateTasksModel();
            createTasks.setCreated(new Date());
            createTasks.setSalePointId(salePointModel.getId());
            createTasks.setAuthorId(userId);
            createTasks.setResponsibleId(responsibleId);
            // The deadline text is parsed with the pattern dd.MM.yyyy, so text set by responseDate
            // has to follow that pattern.
            createTasks.setDeadline(DateParser.convertStringToDate(tvChooseDeadLine.getText().toString(), "dd.MM.yyyy"));
            createTasks.setName(etChooseName.getText().toString());
            createTasks.setNote(etChooseNote.getText().toString());
            // New tasks always start with status 1 and unviewed.
            createTasks.setStatus(1);
            createTasks.setViewed(false);
            createTasks.setTitle(etChooseTheme.getText().toString());
            createTasks.setLatitude(latit);
            createTasks.setLongitude(lontit);
            aboutTradePointPresenter.createNewTask(createTasks);
        } else {
            Toast.makeText(this, fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }
}
