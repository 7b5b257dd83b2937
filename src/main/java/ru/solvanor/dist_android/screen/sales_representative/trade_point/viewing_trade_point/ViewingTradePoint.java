/*
 * Shows one trade point's details, shipment figures and open tasks, and lets an agent start and
 * finish a visit there. onCreate picks the sale point from one of several intent extras, fills the
 * screen through initView and asks ViewingTradePointPresenter for tasks. The presenter answers
 * through the view callbacks (setCurrentTasks, lastSimShippedObjects, createVisitResult,
 * finishVisit). Starting a visit runs GoogleMarkLocation, whose onLocatingDone feeds
 * locationResult, which asks the presenter to create the visit. The visit state is recorded
 * through CacheVisit, and initView reads it back to decide whether a visit is running at this
 * point.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.LastVisit;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.screen.offline.visit_offline.VisitActivityOffline;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;
import ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks.CreateNewTasks;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.AboutSeller;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.AboutTradePoint;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.competitor_view.CompetitorView;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.consigment_view.ConsigmentView;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.MyTradePointList;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.search_scan_showprod.Search_Scan_Prod;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.ShowShippedHistory;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.view_merchandising.MerchandisingView;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising.ViewingCompMerchActivity;

/**
 * Acts as the presenter's view through ViewingTradePointView and as the receiver of
 * device-locating callbacks through GoogleMarkLocationListener.
 */
public class ViewingTradePoint extends AppCompatActivity implements ViewingTradePointView, GoogleMarkLocation.GoogleMarkLocationListener {

    @BindView(R.id.trade_point_shipped_device)
    TextView shippedSimDevice;
    @BindView(R.id.trade_point_shipped_sim_card)
    TextView shippedSimCard;
    @BindView(R.id.trade_point_activated_device)
    TextView activatedDevice;
    @BindView(R.id.trade_point_activated_sim_card)
    TextView activatedSimCard;
    @BindView(R.id.trade_point_left_device)
    TextView leftDevice;
    @BindView(R.id.trade_point_left_sim_card)
    TextView leftSimCard;
    @BindView(R.id.trade_point_date_of_visit)
    TextView dateLastVisit;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.tv_trade_point_name_place)
    TextView tradePointName;
    @BindView(R.id.tv_trade_point_id)
    TextView tradePointId;
    @BindView(R.id.tv_trade_point_address)
    TextView tradePointAddress;
    @BindView(R.id.tv_trade_point_competitor_merchandising)
    TextView viewingCompMerch;
    @BindView(R.id.toolbar_open_tp)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_open_tp)
    TextView titleToolbar;
    @BindDrawable(R.drawable.bg_button_start_visit)
    Drawable startBtnBg;
    @BindDrawable(R.drawable.stop_btn_bg)
    Drawable stopBtnBg;
    @BindString(R.string.just_in_online)
    String justOnline;
    @BindString(R.string.add_minimum_one_motivation_number)
    String noMotivationNumber;
    @BindView(R.id.show_tp_in_map)
    ImageView showInmap;
    /**
     * Opens the visit screen; it is made visible only while a visit at this trade point is in
     * progress.
     */
    @BindView(R.id.shipping_start_btn)
    TextView btnShippingStart;
    @BindView(R.id.v_shipping_start_btn_line)
    View lineView;
    @BindView(R.id.v_shipping)
    View lineView2;
    /**
     * Serves as both the start and the finish button; its text, its background and visitHasStarted
     * are always changed together.
     */
    @BindView(R.id.start_visit_btn)
    TextView startVisit;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.btn_new_task)
    ImageView btnCreateNewTask;
    @BindView(R.id.rv_current_tasks)
    RecyclerView rvCurrenttasks;
    @BindView(R.id.v_shipping_charge_btn_line)
    View lineChargeGoods;
    @BindView(R.id.tv_trade_point_check_prov)
    TextView tv_check_prod;
    @BindView(R.id.shipping_charge_goods_btn)
    TextView btnChargeGoods;
    @BindView(R.id.ll_tasks_list)
    LinearLayout linearLayoutTasksList;
    /**
     * Set when the screen was opened with the "sale_point" or "fromScan" extra, which makes the
     * home button return RESULT_OK to the caller.
     */
    private boolean RESULT_CODE_TRUE = false;
    private Realm realm;
    /**
     * Decides whether a start_visit_btn click begins locating or finishes the visit. initView sets
     * it when the cached visit belongs to this point, createVisitResult sets it, and finishVisit
     * clears it.
     */
    private boolean visitHasStarted = false;
    private SalePointModel salePointModel;
    /**
     * Assigned only in initView's agent branches; locationResult and finishVisit read it.
     */
    private CacheVisit cacheVisit;
    int EDIT_SELLER_REQUEST = 99;
    private ViewingTradePointPresenter viewingTradePointPresenter;
    private ProgressDialog progressDialog;
    int REQUEST_CODE_FROM_SHIPPING = 2121;
    int CHARGE_GOODS_REQUEST = 1212;
    RecyclerAdapter<TasksModel> recyclerAdapter;
    private User user;
    /**
     * Request code passed with the camera permission request from the product-check row.
     */
    final int RequestCameraPermssionID = 1001;
    private List<GoodsModel> list = new ArrayList<>();
    int CHOOSE_DEVICE = 100;
    int CHOOSE_SIM = 101;
    /**
     * Task filters: status = 1 and salePointId equal to this point. The list is built once in
     * onCreate and reused on every refresh in onActivityResult, so each refresh repeats the same
     * query.
     */
    private List<GsonObjectFilter> gsonList = new ArrayList<>();
    /**
     * JSON sort order for the task query, with the highest id first.
     */
    private final String sort = "{\"id\":\"desc\"}";
    private final int REQUEST_CODE_FROM_NEW_TASK = 333;
    /**
     * Read from the "responsibleId" extra and forwarded to most sub-screens; it stays 0 when the
     * extra is absent, because the field itself is the default.
     */
    private long responseId;

    CheckingInternet checkingInternet = new CheckingInternet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_trade_point);
        ButterKnife.bind(this);
        try {
            // Shows the app's version name; if the lookup fails, the error is only logged and the
            // label keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode.setText(String.format("v%s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Opened here and closed in onDestroy; used only for the seller lookup in clickListener.
        realm = Realm.getDefaultInstance();
        // The dialog cannot be cancelled by the user and is closed only by hideLoading or
        // errorResponse.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Получение геопозиции");
        progressDialog.setMessage("Подождите...");
        // Cleared so that only the custom titleToolbar text shows, not the default action bar
        // title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleToolbar.setText(getString(R.string.title_trade_point));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only the user's first role is ever checked, here and in initView, to choose what is
        // visible.
        user = TokenUser.getToken(this).getUser();

        rvCurrenttasks.setLayoutManager(new LinearLayoutManager(this));
        rvCurrenttasks.setHasFixedSize(true);
        responseId = getIntent().getLongExtra("responsibleId", responseId);
        // Extras are tried in this order: supervisor, "sale_point", "fromScan", then
        // "salePointExtrasPass". The first non-null one wins, and only the middle two set
        // RESULT_CODE_TRUE. For example, opening from a scan with "fromScan" makes the home button
        // return RESULT_OK.
        if (((SalePointModel) getIntent().getSerializableExtra("sale_point_from_supervisor")) != null) {
            salePointModel = ((SalePointModel) getIntent().getSerializableExtra("sale_point_from_supervisor"));
        } else if (((SalePointModel) getIntent().getSerializableExtra("sale_point")) != null) {
            salePointModel = ((SalePointModel) getIntent().getSerializableExtra("sale_point"));
            RESULT_CODE_TRUE = true;
        } else if (((SalePointModel) getIntent().getSerializableExtra("fromScan")) != null) {
            salePointModel = ((SalePointModel) getIntent().getSerializableExtra("fromScan"));
            RESULT_CODE_TRUE = true;
        } else {
            salePointModel = ((SalePointModel) getIntent().getSerializableExtra("salePointExtrasPass"));
        }
        initView(salePointModel);

        viewingTradePointPresenter = new ViewingTradePointPresenter(this, this);
        gsonList.add(new GsonObjectFilter("status", "=", "1"));
        gsonList.add(new GsonObjectFilter("salePointId", "=", String.valueOf(salePointModel.getId())));
        // The task list arrives later in setCurrentTasks; until then the tasks block keeps its
        // layout visibility.
        viewingTradePointPresenter.getCurrentTasks(0, 100000, gsonList, sort);

        // A RegionalDirector cannot create tasks here, and only a Supervisor gets the
        // product-check row.
        if (user.getRoles().get(0).equals("RegionalDirector")) {
            btnCreateNewTask.setVisibility(View.GONE);
        }
        if (user.getRoles().get(0).equals("Supervisor")) {
            tv_check_prod.setVisibility(View.VISIBLE);
        }
    }

    private void initView(SalePointModel salePointModel) {
        // dateFormat builds today's date as the upper bound of the shipment queries;
        // simpleDateFormat shows when the last visit finished.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        // Every role except Agent has the start-visit button hidden below.
        boolean isNotAgent = !(TokenUser.getToken(this).getUser().getRoles().get(0).equals("Agent"));
        tradePointName.setText(salePointModel.getName());
        tradePointId.setText(String.format("ID-номер ТТ %s", String.valueOf(salePointModel.getId())));
        tradePointAddress.setText(salePointModel.getAddress());
        // The last-visit date and the shipment figures are filled only when the last visit has a
        // finish date; otherwise those labels keep their layout text.
        if (salePointModel.getLastVisit() != null && salePointModel.getLastVisit().getDateFinish() != null) {
            Calendar c = Calendar.getInstance();
            String toDate = dateFormat.format(c.getTime());
            // ---------------------  getting date last visit --------------------------------------
            dateLastVisit.setText(simpleDateFormat.format(salePointModel.getLastVisit().getDateFinish()));
            // ---------------------  getting shipped SIM cards and devices ------------------------
            viewingTradePointPresenter = new ViewingTradePointPresenter(this, this);
            // Online, two presenter queries run from a fixed start date to today, and their
            // results land in lastSimShippedObjects and lastDeviceShippedObjects. Offline, all six
            // figure labels show the online-only string instead.
            if (checkingInternet.isNetworkAvailable(this)) {
                viewingTradePointPresenter.getShiipedSimGoodsLastVisit("2017-01-01", toDate, salePointModel.getId());
                viewingTradePointPresenter.getShippedDeviceGoodsLastVisit("2017-01-01", toDate, salePointModel.getId());
            } else {
                shippedSimDevice.setText(String.valueOf(justOnline));
                activatedDevice.setText(String.valueOf(justOnline));
                leftDevice.setText(String.valueOf(justOnline));

                shippedSimCard.setText(String.valueOf(justOnline));
                activatedSimCard.setText(String.valueOf(justOnline));
                leftSimCard.setText(String.valueOf(justOnline));
            }

        }


        if (isNotAgent) {
            startVisit.setVisibility(View.GONE);
        } else {
            // getVisitRoute returns a pair: first tells whether a route visit is active, and
            // second holds its route key. When a route visit is active under another key and this
            // intent carries a non-empty routePk, the start button is hidden. Without a routePk,
            // the cached visit status decides.
            if (new CacheVisit().getVisitRoute(this).first && !new CacheVisit().getVisitRoute(this).second.equals(getIntent().getStringExtra("routePk"))) {
                String routePk = getIntent().getStringExtra("routePk");
                if (routePk != null && !routePk.equals("")) {
                    startVisit.setVisibility(View.GONE);
                } else {
                    cacheVisit = new CacheVisit();
                    // A cached visit with this point's primary key restores the in-progress
                    // controls. A visit at another point hides the start button. With no cached
                    // visit, the button keeps its layout start state.
                    if (cacheVisit.getVisitStatus(this).first) {
                        if (Objects.equals(cacheVisit.getVisitStatus(this).second, salePointModel.getPrimaryKey())) {
                            visitHasStarted = true;
                            startVisit.setText(getString(R.string.no));
                            startVisit.setBackground(stopBtnBg);
                            btnShippingStart.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                            lineView2.setVisibility(View.VISIBLE);
                            lineChargeGoods.setVisibility(View.GONE);
                            btnChargeGoods.setVisibility(View.GONE);
                        } else {
                            startVisit.setVisibility(View.GONE);
                        }


                    }
                }
            } else {
                // Same check as the route branch above, but here the in-progress button text is
                // the complete string.
                cacheVisit = new CacheVisit();
                if (cacheVisit.getVisitStatus(ViewingTradePoint.this).first) {
                    if (Objects.equals(cacheVisit.getVisitStatus(ViewingTradePoint.this).second, salePointModel.getPrimaryKey())) {
                        visitHasStarted = true;
                        startVisit.setText(getString(R.string.complete));
                        startVisit.setBackground(stopBtnBg);
                        btnShippingStart.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        lineView2.setVisibility(View.VISIBLE);
                        lineChargeGoods.setVisibility(View.GONE);
                        btnChargeGoods.setVisibility(View.GONE);
                    } else {
                        startVisit.setVisibility(View.GONE);
                    }


                }
            }
        }
    }

    /**
     * One handler covers every row. A case either builds an intent for the single startActivity at
     * the end, or starts its own activity for a result and nulls the intent so it is not started
     * twice.
     */
    @OnClick({R.id.shipping_charge_goods_btn, R.id.show_tp_in_map, R.id.tv_show_shipped_history, R.id.btn_new_task, R.id.shipping_start_btn,
            R.id.start_visit_btn, R.id.tv_about_trade_point, R.id.tv_trade_point_about_customer, R.id.tv_trade_point_merchandising, R.id.tv_trade_point_check_prov,
            R.id.tv_trade_point_consignment, R.id.tv_trade_point_competitor, R.id.tv_trade_point_competitor_merchandising})
    void clickListener(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_trade_point_competitor:
                intent = new Intent(this, CompetitorView.class);
                intent.putExtra("salePointModel", salePointModel);
                intent.putExtra("responsibleId", responseId);
                intent.putExtra("salePointModel", salePointModel);
                break;
            case R.id.tv_trade_point_competitor_merchandising:
                intent = new Intent(this, ViewingCompMerchActivity.class);
                intent.putExtra("salePointPrimaryKey",salePointModel.getPrimaryKey());
                intent.putExtra("responsibleId", responseId);
                break;
            case R.id.tv_trade_point_about_customer:
                intent = new Intent(this, AboutSeller.class);
                // The seller is loaded from Realm by the primary key of the sale point's seller
                // and passed as a model. The edited seller comes back through EDIT_SELLER_REQUEST
                // in onActivityResult.
                SallerDB realmObjectProj = realm.where(SallerDB.class)
                        .equalTo("primaryKey", salePointModel.getSeller().getPrimaryKey()).findFirst();
                intent.putExtra("seller", new SallerDB().convertSellerDBToModel(realmObjectProj));
                intent.putExtra("responsibleId", responseId);
                intent.putExtra("salePointModel", salePointModel);
                startActivityForResult(intent, EDIT_SELLER_REQUEST);
                intent = null;
                break;
            case R.id.tv_trade_point_check_prov:
                // Without the camera permission, this click only requests it and opens nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},  RequestCameraPermssionID);
                } else {
                    startActivity(new Intent(this, Search_Scan_Prod.class));
                }
                break;
            case R.id.tv_about_trade_point:
                intent = new Intent(this, AboutTradePoint.class);
                intent.putExtra("responsibleId", responseId);
                intent.putExtra("sale_point", salePointModel);
                // Request code 100 is matched in onActivityResult together with result code 100,
                // which carries the edited trade point.
                startActivityForResult(intent, 100);
                intent = null;
                break;
            case R.id.start_visit_btn:
                // Not started: high-accuracy locating begins, and the visit is created only later,
                // in locationResult. Started: the presenter finishes the visit with the current
                // time, the cached route info is deleted and the result code is set to 1, while
                // the buttons are reset in the finishVisit callback.
                if (!visitHasStarted) {
                    new GoogleMarkLocation(this).settingApi()
                            .setHighAccuracyRequestEnabled()
                            .withPermissionRequest()
                            .startDeviceLocating(this);
                    setResult(RESULT_OK);
                } else {
                    Date dateFinish = new Date();
                    viewingTradePointPresenter.finishedVisit(dateFinish, salePointModel.getPrimaryKey());
                    CacheVisit cacheVisit = new CacheVisit();
                    cacheVisit.deleteRouteInfo(this);
                    setResult(1);
                }
                break;
            case R.id.tv_show_shipped_history:
                // The shipment history opens only with a network connection; offline, a dialog is
                // shown and the intent stays null, so nothing starts.
                if (!checkingInternet.isNetworkAvailable(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Внимание!")
                            .setMessage("Данная окно работает только в онлайн режиме, пожайлуйста подключитесь к интернету.")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Ясно", (dialog, which) -> {
                                dialog.dismiss();
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    intent = new Intent(this, ShowShippedHistory.class);
                    intent.putExtra("salePointFromViewingTradePoint", salePointModel);
                    intent.putExtra("responsibleId", responseId);
                }
                break;
            case R.id.tv_trade_point_consignment:
                intent = new Intent(this, ConsigmentView.class);
                intent.putExtra("salePoint", salePointModel);
                intent.putExtra("responsibleId", responseId);
                break;
            case R.id.tv_trade_point_merchandising:
                intent = new Intent(this, MerchandisingView.class);
                intent.putExtra("salePoint", salePointModel);
                intent.putExtra("responsibleId", responseId);
                break;
            case R.id.shipping_start_btn:
                intent = new Intent(this, VisitActivityOffline.class);
                intent.putExtra("salePointObj", salePointModel);
                startActivity(intent);
                intent = null;
                break;
            case R.id.btn_new_task:
                intent = new Intent(this, CreateNewTasks.class);
                intent.putExtra("salePoint", salePointModel);
                startActivityForResult(intent, REQUEST_CODE_FROM_NEW_TASK);
                // The task screen slides in from below; its RESULT_OK reply triggers a task
                // refresh in onActivityResult.
                this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                intent = null;
                break;
            case R.id.show_tp_in_map:
                intent = new Intent(this, RoutesInMaps.class);
                intent.putExtra("datasFromRecyclerAdapterSPSalesRepre", salePointModel);
                break;
        }
        // Starts whatever intent a case left set; cases that started their own activity or had
        // nothing to open leave it null.
        if (intent != null)
            startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button returns RESULT_OK with an intent when RESULT_CODE_TRUE is set; otherwise
        // it goes through onBackPressed, which already finishes the activity. The method returns
        // true for every menu item.
        if (item.getItemId() == android.R.id.home) {
            if (RESULT_CODE_TRUE) {
                setResult(RESULT_OK, new Intent(this, MyTradePointList.class));
                finish();
            } else {
                onBackPressed();
                finish();
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the presenter's buttonPressed flag is set, the location request is repeated each
        // time the screen comes back to the foreground.
        if (viewingTradePointPresenter.buttonPressed)
            viewingTradePointPresenter.getLocation();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then the Realm instance opened in onCreate is closed.
        viewingTradePointPresenter.onDestroy();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void errorResponse(String status) {
        // Also closes the progress dialog, so a failed request never leaves it on screen.
        Toast.makeText(getApplicationContext(), status, Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }

    @Override
    public void locationResult(double latitude, double longitude) {
        Date dateStart = new Date();
        // A visit is created only when CacheVisit reports none in progress. Longitude is passed
        // before latitude here, so for a fix at latitude 55.7 and longitude 37.6 the call receives
        // 37.6, then 55.7.
        if (!cacheVisit.getVisitStatus(this).first)
            viewingTradePointPresenter.createNewVisit(dateStart, longitude, latitude, salePointModel.getId(), salePointModel.getPrimaryKey());
    }

    @Override
    public void createVisitResult(VisitMode visitMode) {
        // Stores the new visit's start date and key, then marks the visit as active for this
        // point's primary key, which is what initView reads when the screen reopens.
        CacheVisit cacheVisit = new CacheVisit();
        cacheVisit.visitIdDateStart(this, visitMode.getDateStart(), visitMode.getPrimaryKey());
        startVisit.setText(getString(R.string.complete));
        startVisit.setBackground(stopBtnBg);
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setId(visitMode.getPoint().getId());
        simpleModel.setName(visitMode.getPoint().getName());
        simpleModel.setNote(visitMode.getPoint().getNote());
        // Rebuilds the last visit locally from the server reply, so salePointModel reflects the
        // new visit without being reloaded.
        salePointModel.setLastVisit(new LastVisit(visitMode.getId(), visitMode.getName(), visitMode.getNote(), visitMode.getDateStart(),
                visitMode.getLongitude(), visitMode.getLatitude(), visitMode.getUser(), simpleModel, visitMode.getDateFinish()));

        cacheVisit.visitStatus(this, true, salePointModel.getPrimaryKey());

        btnShippingStart.setVisibility(View.VISIBLE);
        btnChargeGoods.setVisibility(View.GONE);
        lineChargeGoods.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        visitHasStarted = true;
        hideLoading();
    }

    @Override
    public void finishVisit() {
        // Clears the cached status with an empty key, so initView no longer treats any point as
        // visited.
        cacheVisit.visitStatus(this, false, "");
        startVisit.setText(getString(R.string.start));
        startVisit.setBackground(startBtnBg);
        btnShippingStart.setVisibility(View.GONE);
        btnChargeGoods.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        lineChargeGoods.setVisibility(View.GONE);
        visitHasStarted = false;
        hideLoading();
    }

    @Override
    public void lastSimShippedObjects(ReportModel reportModel) {
        // Balance is shown as left, income as shipped and activation as activated; for example,
        // income 10, activation 4 and balance 6 show 10, 4 and 6.
        int left = reportModel.getBalance();
        int income = reportModel.getIncome();
        int active = reportModel.getActivation();
        shippedSimCard.setText(String.valueOf(income));
        activatedSimCard.setText(String.valueOf(active));
        leftSimCard.setText(String.valueOf(left));
    }

    @Override
    public void lastDeviceShippedObjects(ReportModel reportModel) {
        int left = reportModel.getBalance();
        int income = reportModel.getIncome();
        int active = reportModel.getActivation();
        shippedSimDevice.setText(String.valueOf(income));
        activatedDevice.setText(String.valueOf(active));
        leftDevice.setText(String.valueOf(left));
    }

    @Override
    public void setCurrentTasks(List<TasksModel> tasksModelList) {
        // The tasks block becomes visible only when tasks arrive; each call replaces the adapter,
        // and nested scrolling is turned off so the list scrolls with the page.
        linearLayoutTasksList.setVisibility(View.VISIBLE);
        recyclerAdapter = new RecyclerAdapter<>(tasksModelList, this, R.layout.item_tasks_list_sales_representative);
        recyclerAdapter.setUser(user);
        rvCurrenttasks.setAdapter(recyclerAdapter);
        rvCurrenttasks.setNestedScrollingEnabled(false);
    }

    @Override
    public void resultMotivationNumber(SimpleModel simpleModel) {
        // The returned model is not used; the callback only opens the visit screen for this point.
        Intent intent = new Intent(this, VisitActivityOffline.class);
        intent.putExtra("salePointObj", salePointModel);
        startActivity(intent);
    }

    @Override
    public void showInfo(String message, boolean isToast) {
        // A toast disappears by itself, while the snackbar is indefinite and stays until it is
        // dismissed or replaced.
        if (isToast)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        else {
            Snackbar
                    .make(generalLayout, message, Snackbar.LENGTH_INDEFINITE)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch matches both the request code and the result code. For example, returning
        // from CreateNewTasks with RESULT_OK repeats the task query with the same filters, while
        // an edited trade point (100/100) replaces salePointModel and redraws the screen through
        // initView.
        if (requestCode == 100 && resultCode == 100) {
            salePointModel = (SalePointModel) data.getSerializableExtra("sale_point_edit");
            initView(salePointModel);
        } else if (requestCode == EDIT_SELLER_REQUEST && resultCode == RESULT_OK && data != null) {
            SellerModel seller = (SellerModel) data.getSerializableExtra("seller");
            salePointModel.setSeller(seller);
        } else if (requestCode == REQUEST_CODE_FROM_SHIPPING && resultCode == RESULT_OK && data != null){
            salePointModel = (SalePointModel) data.getSerializableExtra("sale_point");
        } else if (requestCode == CHARGE_GOODS_REQUEST && resultCode == RESULT_OK && data != null) {
            salePointModel = (SalePointModel) data.getSerializableExtra("idSalePointFromScan");
        } else if (requestCode == REQUEST_CODE_FROM_NEW_TASK && resultCode == RESULT_OK) {
            viewingTradePointPresenter.getCurrentTasks(0, 100000, gsonList, sort);
        } else if (requestCode == 1234 && resultCode == 111) {

            viewingTradePointPresenter.getCurrentTasks(0, 100000, gsonList, sort);
        }
        else if(requestCode == 1124 && resultCode == RESULT_OK){
            // A result with code 1124 and RESULT_OK restarts locating exactly as the start button
            // does.
            new GoogleMarkLocation(this).settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 1134 restarts locating once the permission is granted.
        if(requestCode == 1134 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            new GoogleMarkLocation(this).settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes the activity, so the caller receives the last value set by setResult, such
        // as RESULT_OK or 1 from start_visit_btn, or RESULT_CANCELED if none was set.
        finish();
    }

    @Override
    public void onLocatingDone(Location locationDone) {
        // Reorders the fix as latitude and then longitude for locationResult.
        locationResult(locationDone.getLatitude(), locationDone.getLongitude());
    }

    @Override
    public void onCancelLocating() {
        showInfo("Визит отменен", true);
    }

    @Override
    public void canNotDeterminationLocation(boolean isGpsEnable) {
        // The message depends on whether GPS was on when the location could not be determined.
        if (isGpsEnable) {
            showInfo(getString(R.string.unsuccess_get_geoposition_169_code), true);
        } else {
            showInfo(getString(R.string.unsuccess_get_geoposition_102_code), true);
        }
    }
}
