/*
 * Runs the mobile agent's home screen. It binds views with ButterKnife, reads the signed-in user
 * from the stored token, and sends taps either to other activities or to the upload and download
 * workers. Synchronisation is a chain of callbacks. The upload worker reports goods, tasks and
 * user info in that order, and each callback updates the shared progress dialog and starts the
 * next step. A clean finish lets the user start the download chain of user, goods and tasks. The
 * geo-hour button and a single shared countdown timer follow the last geo-hour cache, and a map is
 * prepared from the first stored shift position.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.MsaService;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.cache.LastGeoHourCache;
import ru.solvanor.dist_android.cache.ShiftModeCache;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.ShiftDB;
import ru.solvanor.dist_android.screen.dealer.view_site.CatProduct;
import ru.solvanor.dist_android.screen.login.LoginActivity;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.AboutMobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.marketing_process.AvailableGoodsListActivity;
import ru.solvanor.dist_android.screen.mobile_agent.mta_plane.MtaPlanCreatActivity;
import ru.solvanor.dist_android.screen.mobile_agent.mta_rating.MtaRaatingActivity;
import ru.solvanor.dist_android.screen.mobile_agent.news.NewsActivity;
import ru.solvanor.dist_android.screen.mobile_agent.smartcare.SmartCareActivity;

public class FragmentMobileAgentHome extends Fragment implements FragmentMobileAgentHomeView, View.OnClickListener, UploadDataWorkerImpl, DownloadDataWorkerImpl
, OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Both permission names are used for the self checks and for the runtime request in setUpMap
     * and onMapReady.
     */
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Request code that tags the runtime location permission request made in setUpMap.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1000;
    /**
     * Milliseconds left in the current geo-hour window. Before each countdown is built it is
     * recomputed as the last geo-hour time plus GlobalVar.interval minus the current time, so it
     * is negative once the window has passed.
     */
    private long restMillis;
    /**
     * Whole seconds left, taken from restMillis by integer division. Every timer tick decrements
     * it and builds its text from it; the millisecond value the timer passes in is not used.
     */
    private long restSeconds;
    @BindView(R.id.tv_version_code)
    TextView versionCode;
    @BindView(R.id.ll_set_data)
    View llUpdateData;
    @BindView(R.id.ll_about_me)
    View llAboutMe;
    @BindView(R.id.ll_open_webside_link)
    View openBrowser;
    @BindView(R.id.send_geo_hour)
    TextView sendGeoHour;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.btn_start_selling)
    TextView btnStartSelling;
    @BindView(R.id.general_layout)
    View generalLayout;
    @BindView(R.id.mta_plan)
    View plan;
    @BindView(R.id.mta_rating)
    View rating;
    @BindView(R.id.ll_smart_care)
    LinearLayout smartCare;
    @BindView(R.id.ll_news)
    LinearLayout news;
    @BindView(R.id.rest_time)
    TextView restTime;
    /**
     * Created in onCreateView. It saves geo-hour positions and reports success back through
     * successShiftSave.
     */
    private FragmentMobileAgentHomePresenter fragmentMobileAgentHomePresenter;
    private User user;
    /**
     * Gets this fragment as its callback target and reports each upload step through the
     * UploadDataWorkerImpl methods implemented here.
     */
    private UploadDataWorker uploadDataWorker;
    private DownloadDataWorker downloadDataWorker;
    /**
     * Number of steps in one sync dialog, set to 3 each time initSynchronizeDialog builds the
     * dialog.
     */
    private int totalSize;
    /**
     * Steps completed so far. It is reset to 0 with every new dialog and raised only by
     * incrementPercent.
     */
    private int partStep;
    /**
     * This and the other dialog views below are looked up in initSynchronizeDialog. They stay null
     * until that method has run with a non-null context, and every status callback writes to them.
     */
    private TextView percentProgressLog;
    private TextView partProgressLog;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Default Realm instance, opened in onCreateView and closed in onDestroyView, so it lives as
     * long as the fragment's view.
     */
    private Realm realm;
    private ProgressBar progressBar;
    /**
     * The non-cancelable sync progress dialog. It is closed only by the ready-button listeners,
     * errorResponse and the error-report dialog's buttons.
     */
    private AlertDialog alertDialog;
    private TextView upload_goods;
    private TextView upload_tasks_status;
    private TextView upload_goods_status;
    private TextView user_info_status;
    private TextView uploadIsReadyBtn;
    private LinearLayout goods_upload_block;
    private LinearLayout tasks_upload_block;
    private LinearLayout agent_upload_block;
    @BindColor(R.color.blue)
    int blue;
    @BindColor(R.color.grey)
    int grey;
    @BindDrawable(R.drawable.oval_blue)
    Drawable ovalBlue;
    @BindDrawable(R.drawable.oval_grey)
    Drawable ovalGrey;
    @BindString(R.string.faq_url)
    String faq_url;
    @BindString(R.string.upload_in_progress_status)
    String upload_in_progress_status;
    @BindString(R.string.upload_in_error_status)
    String upload_in_error_status;
    @BindString(R.string.upload_in_success_status)
    String upload_in_success_status;
    @BindString(R.string.upload_no_date_status)
    String upload_no_date_status;
    @BindString(R.string.cant_identify_location)
    String cant_find_location;
    @BindDrawable(R.drawable.ic_my_location_blue_24dp)
    Drawable locationBlue;
    @BindDrawable(R.drawable.ic_my_location_grey_24dp)
    Drawable locationGrey;
    /**
     * The one countdown timer. onPause cancels it, geoHourCountDown cancels the old one before
     * replacing it, and onResume and sendGeoHour assign a new one directly.
     */
    private CountDownTimer countDownTimer;
    // Google map
    private GoogleMap Map;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Position of the first stored shift. getDeviceLocation compares the device position against
     * it.
     */
    private LatLng myLocation;
    /**
     * Read from the "startGeoHour" argument. It stays false when the fragment has no arguments.
     */
    private boolean startGeoHour;
    private SupportMapFragment mSupportMapFragment;
    /**
     * Set to true only in setUpMap, when both location permissions are already granted. It gates
     * getDeviceLocation and the map controls.
     */
    private boolean mLocationPermissionsGranted = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment does not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_agent_home, container, false);
        // Binding has to follow inflation, because the annotated fields are resolved against this
        // view.
        ButterKnife.bind(this, view);
        // Opened before initView, which queries ShiftDB through it.
        this.realm = Realm.getDefaultInstance();
        TokenUser tokenUser = TokenUser.getToken(getContext());
        user = tokenUser.getUser();
        // The geo button starts grey. onResume later enables it if a geo hour is due.
        changeGeoBtn(false);


        // The presenter and both workers are created before initView, because initView calls
        // uploadDataWorker.setVersion.
        fragmentMobileAgentHomePresenter = new FragmentMobileAgentHomePresenter(this);
        if (getContext() != null) {
            // The progress dialog is created only when a context exists; showLoading, hideLoading
            // and errorResponse use it without checking.
            customProgressFragmentDialog = new CustomProgressFragmentDialog(getContext());
        }
        uploadDataWorker = new UploadDataWorker(this);
        downloadDataWorker = new DownloadDataWorker(this, getContext());
        if (getArguments() != null) startGeoHour = getArguments().getBoolean("startGeoHour");


        initView();
        return view;
    }

    @Override
    public void initView() {
        // The built-in title is cleared so that only the custom titleToolbar text shows.
        toolbar.setTitle("");
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        versionCode.setText(getVersion());
        uploadDataWorker.setVersion(getVersion());
        // The toolbar label is the second element of the mode pair stored in the shift-mode cache.
        titleToolbar.setText(new ShiftModeCache().getMode(getContext()).second);
        // Locating starts on its own only when the fragment was opened with the startGeoHour flag
        // and the cache's boolean says a geo hour is due.
        if (startGeoHour && new LastGeoHourCache().getLastGeoHourCache(getContext()).second) {
            new GoogleMarkLocation(getContext()).settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(new GoogleMarkLocation.GoogleMarkLocationListener() {
                        @Override
                        public void onLocatingDone(Location location) {
                            btnStartSelling.setVisibility(View.VISIBLE);
                            ShiftModeCache shiftModeCache = new ShiftModeCache();
                            // The position is saved under the shift's primary key and the mode's
                            // first element; on success the presenter calls successShiftSave.
                            fragmentMobileAgentHomePresenter.saveGeoHour(location, shiftModeCache.getPrimaryKey(getContext()), shiftModeCache.getMode(getContext()).first);
                        }

                        @Override
                        public void canNotDeterminationLocation(boolean isLay) {

                        }
                    });
        }
        setOnClickListener();
        // The map is set up only when at least one ShiftDB row exists. The first row's latitude
        // and longitude become myLocation.
        RealmResults<ShiftDB> results = realm.where(ShiftDB.class).findAll();
        if (results.size() != 0 && results.get(0) != null) {
            if (results.get(0) != null) {
                myLocation = new LatLng(results.get(0).getLatitude(), results.get(0).getLongitude());
                setUpMap();
            }
        }
    }

    @OnClick(R.id.cat_prod_mta)
    public void onCatProductClicked() {
        // The catalogue screen opens with type 1 and url "1".
        Intent intent = new Intent(getContext(), CatProduct.class);
        intent.putExtra("type", 1);
        intent.putExtra("url", "1");
        startActivity(intent);
    }

    @Override
    public void openAboutMeActivity() {
        Intent intent = new Intent(getContext(), AboutMobileAgentActivity.class);
        // The user id is read again from the stored token, not from the cached user field.
        intent.putExtra("userID", TokenUser.getToken(getContext()).getUser().getId());
        startActivity(intent);
    }

    @OnClick(R.id.ll_smart_care)
    public void openSmartCare() {
            Intent intent = new Intent(getContext(), SmartCareActivity.class);
            // The smart care screen is opened with type 4.
            intent.putExtra("type", 4);
            startActivity(intent);
    }

    @OnClick(R.id.ll_news)
    public void openNews() {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            startActivity(intent);
    }

    @Override
    public void successFinishedUpdatingData() {
        uploadIsReadyBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            initSynchronizeDialog();
            upload_goods.setText(getString(R.string.goods));
            goods_upload_block.setVisibility(View.VISIBLE);
            tasks_upload_block.setVisibility(View.VISIBLE);
            agent_upload_block.setVisibility(View.VISIBLE);
            downloadDataWorker.prepareDownloadData(new ShiftModeCache().getPrimaryKey(getContext()), new LastGeoHourCache().getPrimaryKey(getContext()));
        });
    }

    @Override
    public void openOfficialSite() {
        Intent intent = new Intent(getContext(), CatProduct.class);
        // Opens the operator site inside the catalogue screen with type 4, passing the address as
        // the intent data.
        intent.putExtra("type", 4);
        Uri uri = Uri.parse("http://www.operator.example");
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void openSellingActivity() {
        startActivity(new Intent(getContext(), AvailableGoodsListActivity.class));
    }

    @Override
    public void showMessage(String message, boolean isToast) {
        if (isToast) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    public void successShiftSave(String primaryKey) {
        // primaryKey may be null; in that case geoHourCountDown leaves the cached key as it is.
        geoHourCountDown(primaryKey);
    }

    @Override
    public void initSynchronizeDialog() {
        totalSize = 3;
        partStep = 0;
        // The layout is inflated before the context check. With a null context the fields are not
        // assigned and no dialog is shown.
        View customLayoutDialogView = View.inflate(getContext(), R.layout.dialog_upload_date_progress_log_modile_agent, null);
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(customLayoutDialogView);
            percentProgressLog = customLayoutDialogView.findViewById(R.id.percent_progress_log);
            partProgressLog = customLayoutDialogView.findViewById(R.id.part_progress_log);
            TextView totalProgressLog = customLayoutDialogView.findViewById(R.id.total_progress_log);
            upload_goods = customLayoutDialogView.findViewById(R.id.upload_goods);
            upload_goods_status = customLayoutDialogView.findViewById(R.id.upload_goods_status);
            upload_tasks_status = customLayoutDialogView.findViewById(R.id.upload_tasks_status);
            user_info_status = customLayoutDialogView.findViewById(R.id.user_info_status);
            progressBar = customLayoutDialogView.findViewById(R.id.progress_tasks);
            uploadIsReadyBtn = customLayoutDialogView.findViewById(R.id.upload_is_ready_btn);
            goods_upload_block = customLayoutDialogView.findViewById(R.id.goods_upload_block);
            tasks_upload_block = customLayoutDialogView.findViewById(R.id.tasks_upload_block);
            agent_upload_block = customLayoutDialogView.findViewById(R.id.agent_upload_block);

            percentProgressLog.setText("0%");
            partProgressLog.setText(String.valueOf(partStep));
            totalProgressLog.setText(String.valueOf(totalSize));

            alertDialog = builder.create();
            // Not cancelable, so the dialog closes only through the button listeners and the error
            // paths.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    public void uploadGoodsFinished(int status) {
        if (status == UploadDataWorker.SUCCESS_UPDATE) {
            upload_goods_status.setText(upload_in_success_status);
        } else if (status == UploadDataWorker.UN_SUCCESS_UPDATE) {
            upload_goods_status.setText(upload_in_error_status);
        } else if (status == UploadDataWorker.NO_DATA) {
            upload_goods_status.setText(upload_no_date_status);
        }
        upload_tasks_status.setText(upload_in_progress_status);
        incrementPercent();
        uploadDataWorker.startUploadTasks();
    }

    @Override
    public void uploadTasksFinished(int status) {
        if (status == UploadDataWorker.SUCCESS_UPDATE) {
            upload_tasks_status.setText(upload_in_success_status);
        } else if (status == UploadDataWorker.UN_SUCCESS_UPDATE) {
            upload_tasks_status.setText(upload_in_error_status);
        } else if (status == UploadDataWorker.NO_DATA) {
            upload_tasks_status.setText(upload_no_date_status);
        }
        incrementPercent();
        user_info_status.setText(upload_in_progress_status);
        uploadDataWorker.startUploadUserInfo(TokenUser.getToken(getContext()).getUser().getId());


    }

    @Override
    public void uploadUserFinished(int status) {
        if (status == UploadDataWorker.SUCCESS_UPDATE) {
            user_info_status.setText(upload_in_success_status);
        } else if (status == UploadDataWorker.UN_SUCCESS_UPDATE) {
            user_info_status.setText(upload_in_error_status);
        } else if (status == UploadDataWorker.NO_DATA) {
            user_info_status.setText(upload_no_date_status);
        }
        incrementPercent();
        uploadDataWorker.uploadDataFinished();
    }

    @Override
    public void uploadFinished(List<UploadErrorBody> errors, int goodsCount, int tasksCount) {
        uploadIsReadyBtn.setVisibility(View.VISIBLE);
        if (errors.isEmpty()) {
            successFinishedUpdatingData();
        } else {
            uploadIsReadyBtn.setText("Отправить отчет");
            uploadIsReadyBtn.setOnClickListener(v -> sendErrorByEmail(errors, goodsCount, tasksCount));
        }
    }

    @Override
    public void uploadError(List<UploadErrorBody> errors, int goodsCount, int tasksCount, int step) {
        if (step == 0) {
            upload_goods_status.setText(upload_in_error_status);
        } else if (step == 1) {
            upload_tasks_status.setText(upload_in_error_status);
        } else if (step == 2) {
            user_info_status.setText(upload_in_error_status);
        }
        uploadIsReadyBtn.setVisibility(View.VISIBLE);
        uploadIsReadyBtn.setText("Отправить отчет");
        uploadIsReadyBtn.setOnClickListener(v -> sendErrorByEmail(errors, goodsCount, tasksCount));
    }

    @Override
    public void openBlock(int id) {
        switch (id) {
            case R.id.agent_upload_block:
                agent_upload_block.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_upload_block:
                goods_upload_block.setVisibility(View.VISIBLE);
                break;
            case R.id.tasks_upload_block:
                tasks_upload_block.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a plain-text report. The counts header lists goods and tasks only when their counts
     * are above zero, followed by a seven-line block for each error. For example, goodsCount 2,
     * tasksCount 0 and one error give "Not uploaded objects: Goods, 2", a blank line, then that
     * error's lines.
     */
    private void sendErrorByEmail(List<UploadErrorBody> errors, int goodsCount, int tasksCount) {

        User user = TokenUser.getToken(getContext()).getUser();
        StringBuilder messageBody = new StringBuilder();
        messageBody.append("Not uploaded objects: ");
        if (goodsCount > 0) {
            messageBody.append("Goods, ").append(goodsCount);
        }
        if (tasksCount > 0) {
            messageBody.append("TasksModel, ").append(tasksCount);
        }
        messageBody.append("\n\n");
        for (UploadErrorBody uploadErrorBody : errors) {
            messageBody.append("ObjectId: ").append(": ").append(uploadErrorBody.getObjectId()).append("\n");
            messageBody.append(uploadErrorBody.getObjectType()).append(": ").append(uploadErrorBody.getObjectName()).append("\n ");
            messageBody.append("Message: ").append(uploadErrorBody.getMessage()).append("\n");
            messageBody.append("Detail: ").append(uploadErrorBody.getDetail()).append("\n");
            messageBody.append("Note: ").append(uploadErrorBody.getNote()).append("\n");
            messageBody.append("Version: ").append(uploadErrorBody.getAppVerison()).append("\n");
            // Every error is expected to carry a date, since toString is called on it directly.
            messageBody.append("Date: ").append(uploadErrorBody.getDate().toString()).append("\n\n");

        }

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Upload errors from responsible: " + user.getName() + "(" + user.getId() + ")");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody.toString());
        emailIntent.setData(Uri.parse("mailto:reports@dev-team.example"));
        // The mail intent is started as a new task.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A confirmation dialog. Both "yes" and the neutral button close the sync dialog, and
        // "yes" first launches the mail intent.
        android.app.AlertDialog.Builder exitDialog = new android.app.AlertDialog.Builder(getContext());
        exitDialog.setTitle("Ошибка!")
                .setMessage("Произошла ошибка в время отправки ваших данных. Отправить отчет разработчикам?")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Да",
                        (dialog, id) -> {
                            startActivity(emailIntent);
                            alertDialog.dismiss();
                        })
                .setNeutralButton(getString(R.string.no),
                        (dialog, id) -> alertDialog.dismiss());

        android.app.AlertDialog exitDialog2 = exitDialog.create();
        exitDialog2.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_data:
                uploadDataWorker.prepareUpdateData();
                // upload_goods_status is assigned only by initSynchronizeDialog, so that dialog
                // must already exist when this runs.
                upload_goods_status.setText(upload_in_progress_status);
                // The upload starts by sending the geo hour stored under the shift's primary key.
                uploadDataWorker.startUploadGeoHour(new ShiftModeCache().getPrimaryKey(getActivity()));
                break;
            case R.id.ll_open_webside_link:
                openOfficialSite();
                break;
            case R.id.ll_about_me:
                openAboutMeActivity();
                break;
            case R.id.btn_start_selling:
                openSellingActivity();
                break;
            case R.id.mta_plan:
                // The plan screen gets the agent's own id, the isMta flag, the supervisor id as
                // "userId" and the agent's name.
                Intent intent = new Intent(getActivity(), MtaPlanCreatActivity.class);
                intent.putExtra("mtaId", user.getId());
                intent.putExtra("isMta", true);
                intent.putExtra("userId", user.getSupervisorId());
                intent.putExtra("name", user.getName());
                startActivity(intent);
                break;
            case R.id.mta_rating:
                // The rating screen gets the agent's id.
                Intent intent1 = new Intent(getContext(), MtaRaatingActivity.class);
                intent1.putExtra("mtaId", user.getId());
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void showInfo(String message, boolean isToast) {
        if (isToast) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Snackbar.make(generalLayout, message, Snackbar.LENGTH_LONG).show();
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
        customProgressFragmentDialog.hide();
        alertDialog.dismiss();
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "v" followed by the version name, for example "2.3" gives "v2.3". It returns an
     * empty string when no activity is attached or the package lookup throws.
     */
    private String getVersion() {
        String v = "";
        String versionName = "";
        try {
            if (getActivity() != null) {
                versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                v = String.format("v%s", versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    private void setOnClickListener() {
        llUpdateData.setOnClickListener(this);
        llAboutMe.setOnClickListener(this);
        openBrowser.setOnClickListener(this);
        btnStartSelling.setOnClickListener(this);
        plan.setOnClickListener(this);
        rating.setOnClickListener(this);
    }

    /**
     * Divides in double and then truncates. For example, step 1 of 3 gives 33.33, which becomes
     * 33; step 2 gives 66 and step 3 gives 100.
     */
    private int calculatePercent() {
        return (int) (((double) partStep / (double) totalSize) * 100);
    }

    private void incrementPercent() {
        // The pre-increment makes the label show the number of completed steps.
        partProgressLog.setText(String.valueOf(++partStep));
        int percent = calculatePercent();
        percentProgressLog.setText(String.format("%s%%", String.valueOf(percent)));
        // The animated setProgress(int, boolean) overload exists only from API 24, so older
        // devices use the plain call.
        if (Build.VERSION.SDK_INT >= 24) {
            progressBar.setProgress(percent, true);
        } else {
            progressBar.setProgress(percent);
        }
    }

    @Override
    public void prepareDownloadData() {
        downloadDataWorker.downloadUser(TokenUser.getToken(getContext()).getUser().getId());
    }

    @Override
    public void userDownloadFinished(int status) {
        incrementPercent();
        user_info_status.setText(upload_in_success_status);
        downloadDataWorker.downloadGoods(TokenUser.getToken(getContext()).getUser().getId());
    }

    @Override
    public void goodsDownLoadDates(int status) {
        incrementPercent();
        upload_goods_status.setText(upload_in_success_status);
        downloadDataWorker.downloadTasks(TokenUser.getToken(getContext()).getUser().getId());

    }

    @Override
    public void taskDownloadFinished() {
        incrementPercent();
        upload_tasks_status.setText(upload_in_success_status);
        downloadFinished();
    }

    @Override
    public void downloadFinished() {
        uploadIsReadyBtn.setVisibility(View.VISIBLE);
        uploadIsReadyBtn.setOnClickListener(v -> alertDialog.dismiss());
    }


    @OnClick({R.id.ll_faq_link, R.id.ll_tests_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_faq_link:
                Intent intent2 = new Intent(getContext(), CatProduct.class);
                intent2.putExtra("type", 3);
                Uri uri2 = Uri.parse(faq_url + "/faq");
                intent2.setData(uri2);
                startActivity(intent2);
                break;

            case R.id.ll_tests_link:
                String role = "";
                // The first role decides the label: "Supervisor" and "MSA" each get their own
                // label, and any other role gets the agent label. The roles list must not be
                // empty.
                role = user.getRoles().get(0).equals("Supervisor") ? "Супервайзер" : (user.getRoles().get(0).equals("MSA") ? "МТА" : "Агент");

                Intent intent = new Intent(getContext(), CatProduct.class);
                intent.putExtra("type", 2);
                // Each value is passed through Uri.encode, so a space in the name is sent as %20.
                Uri uri = Uri.parse(faq_url + "?name=" + Uri.encode(user.getName()) + "&phone=" + Uri.encode(user.getLogin()) + "&role=" + Uri.encode(role) + "&region=" + Uri.encode(String.valueOf(user.getRegionCode())));
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_mobile_agent, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_fragment_home_exit) {
            TokenUser.deletToken(getContext());
            SharedPreferences.deleteLoginAndPassword(getContext());
            CacheVisit cacheVisit = new CacheVisit();
            cacheVisit.deletVisitInfo(getContext());
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }
        return true;
    }

    @OnClick(R.id.ll_log_out)
    public void onViewClicked() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(getContext());
        exitDialog.setTitle(getString(R.string.exit)).setMessage(getString(R.string.simcard_remainds)).setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no),
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton(getString(R.string.yes),
                        (dialog, id) -> {
                            TokenUser.deletToken(getContext());
                            new ShiftModeCache().deleteMode(getContext());
                            SharedPreferences.deleteLoginAndPassword(getContext());
                            CacheVisit cacheVisit = new CacheVisit();
                            cacheVisit.deletVisitInfo(getContext());
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            if (getContext() != null) {
                                getContext().stopService(new Intent(getContext(), MsaService.class));
                            }
                            getActivity().finish();
                        });
        AlertDialog exitDialog2 = exitDialog.create();
        exitDialog2.show();
    }

    @OnClick(R.id.send_geo_hour)
    public void sendGeoHour() {
        if (new CheckingInternet().isNetworkAvailable(getContext())) {
            if (new LastGeoHourCache().getLastGeoHourCache(getContext()).first != null) {
                new GoogleMarkLocation(getContext()).settingApi()
                        .setHighAccuracyRequestEnabled()
                        .withPermissionRequest()
                        .startDeviceLocating(new GoogleMarkLocation.GoogleMarkLocationListener() {
                            @Override
                            public void onLocatingDone(Location location) {

                                if (getContext() != null) {
                                    // Clears this app's notifications once a location fix arrives.
                                    NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    if (manager != null) manager.cancelAll();
                                }
                                // A geo hour is due: show selling, save the position through the
                                // presenter, then start the upload with the geo hour of the
                                // shift's key.
                                if (new LastGeoHourCache().getLastGeoHourCache(getContext()).second) {
                                    btnStartSelling.setVisibility(View.VISIBLE);
                                    ShiftModeCache shiftModeCache = new ShiftModeCache();

                                    fragmentMobileAgentHomePresenter.saveGeoHour(location, shiftModeCache.getPrimaryKey(getContext()), shiftModeCache.getMode(getContext()).first);
                                    uploadDataWorker.prepareUpdateData();
                                    upload_goods_status.setText(upload_in_progress_status);
                                    uploadDataWorker.startUploadGeoHour(new ShiftModeCache().getPrimaryKey(getContext()));
                                } else {
                                    // Not yet due: count down to the end of the window. For
                                    // example, if that end is 90 500 ms away, restMillis is 90500
                                    // and restSeconds is 90.
                                    Calendar now = Calendar.getInstance();
                                    Calendar endTime = Calendar.getInstance();
                                    endTime.setTime(new LastGeoHourCache().getLastGeoHourCache(getContext()).first);
                                    long nowMillis = now.getTimeInMillis();
                                    long endTimeMillis = endTime.getTimeInMillis();
                                    long finishedTime = endTimeMillis + GlobalVar.interval;
                                    restMillis = finishedTime - nowMillis;
                                    restSeconds = restMillis / 1000;
                                    countDownTimer = new CountDownTimer(restMillis, 1000) {

                                        @Override
                                        public void onTick(long l) {
                                            // Minutes are whole minutes of restSeconds; seconds
                                            // are the remainder. For example, restSeconds 90 gives
                                            // 1 minute and 90 − 60 = 30 seconds, so the text shows
                                            // 01 and 30.
                                            restTime.setText(String.format("Осталось %02d мин %02d сек",
                                                    TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000),
                                                    TimeUnit.MILLISECONDS.toSeconds(restSeconds * 1000) -
                                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000))
                                            ));
                                            restSeconds--;
                                        }

                                        @Override
                                        public void onFinish() {
                                            restTime.setText("Отправьте свою геопозицию");
                                            btnStartSelling.setVisibility(View.GONE);
                                            // When the window ends, the geo button becomes active
                                            // again and selling is hidden.
                                            changeGeoBtn(true);

                                        }
                                    };
                                    // At 1000 ms or less, including negative values after the
                                    // window has passed, no timer starts and the not-active text
                                    // is shown.
                                    if (restMillis > 1000) {
                                        countDownTimer.start();
                                    } else {
                                        restTime.setText(getString(R.string.change_is_not_active));
                                    }
                                    // The button stays grey while waiting, whichever branch ran.
                                    changeGeoBtn(false);
                                }
                            }

                            @Override
                            public void canNotDeterminationLocation(boolean isLay) {

                            }
                        });

            } else {
                showInfo("Смена больше не активна", false);
                changeGeoBtn(false);
                restTime.setText(getString(R.string.change_is_not_active));
            }

        } else {
            showInfo("Необходимо подключить интернет для отправки геопозиций!", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (new LastGeoHourCache().getLastGeoHourCache(getContext()).second) {
            changeGeoBtn(true);
            restTime.setText("Отправьте свою геопозицию");
            btnStartSelling.setVisibility(View.GONE);
        } else {
            if (new LastGeoHourCache().getLastGeoHourCache(getContext()).first != null) {
                Calendar now = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                endTime.setTime(new LastGeoHourCache().getLastGeoHourCache(getContext()).first);
                long nowMillis = now.getTimeInMillis();
                long endTimeMillis = endTime.getTimeInMillis();
                long finishedTime = endTimeMillis + GlobalVar.interval;
                // The same window arithmetic as in sendGeoHour: last geo-hour time plus
                // GlobalVar.interval minus now.
                restMillis = finishedTime - nowMillis;
                restSeconds = restMillis / 1000;
                countDownTimer = new CountDownTimer(restMillis, 1000) {

                    @Override
                    public void onTick(long l) {
                        restTime.setText(String.format("Осталось %02d мин %02d сек",
                                TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000),
                                TimeUnit.MILLISECONDS.toSeconds(restSeconds * 1000) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000))
                        ));
                        restSeconds--;
                    }

                    @Override
                    public void onFinish() {
                        restTime.setText("Отправьте свою геопозицию");
                        btnStartSelling.setVisibility(View.GONE);
                        changeGeoBtn(true);

                    }
                };
                if (restMillis > 1000) {
                    countDownTimer.start();
                } else {
                    restTime.setText(getString(R.string.change_is_not_active));
                }
                changeGeoBtn(false);
            } else {
                changeGeoBtn(false);
                restTime.setText(getString(R.string.change_is_not_active));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            // Stops ticks while the fragment is paused; onResume builds a new timer from the
            // cache.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the Realm opened in onCreateView.
        realm.close();
    }

    /**
     * true makes the geo button clickable, blue, with the blue icon; false makes it unclickable
     * and grey.
     */
    private void changeGeoBtn(boolean btnState) {
        if (btnState) {
            sendGeoHour.setClickable(true);
            sendGeoHour.setBackground(ovalBlue);
            sendGeoHour.setTextColor(blue);
            sendGeoHour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_location_blue_24dp, 0, 0, 0);
        } else {
            sendGeoHour.setClickable(false);
            sendGeoHour.setBackground(ovalGrey);
            sendGeoHour.setTextColor(grey);
            sendGeoHour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_my_location_grey_24dp, 0, 0, 0);
        }
    }

    private void geoHourCountDown(String primaryKey) {
        // A non-null key is stored as the last geo hour's key before the window is read back from
        // the cache.
        if (primaryKey != null)
            new LastGeoHourCache().assignPrimaryKeyToLastGeoHour(getContext(), primaryKey);
        Calendar now = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(new LastGeoHourCache().getLastGeoHourCache(getContext()).first);
        long nowMillis = now.getTimeInMillis();
        long endTimeMillis = endTime.getTimeInMillis();
        long finishedTime = endTimeMillis + GlobalVar.interval;
        restMillis = finishedTime - nowMillis;
        restSeconds = restMillis / 1000;
        // The previous timer is cancelled so that two timers never write restTime at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new CountDownTimer(restMillis, 1000) {

                    @Override
                    public void onTick(long l) {
                        restTime.setText(String.format("Осталось %02d мин %02d сек",
                                TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000),
                                TimeUnit.MILLISECONDS.toSeconds(restSeconds * 1000) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(restSeconds * 1000))
                        ));
                        restSeconds--;
                    }

                    @Override
                    public void onFinish() {
                        restTime.setText("Отправьте свою геопозицию");
                        btnStartSelling.setVisibility(View.GONE);
                        changeGeoBtn(true);
                    }
                };
        // Unlike onResume and sendGeoHour, this path starts the timer without the 1000 ms
        // threshold check.
        countDownTimer.start();
        changeGeoBtn(false);
    }

    /**
     * Returns true when the two points are more than 500 metres apart; Location.distanceTo
     * measures in metres. For example, 600 m gives true and exactly 500 m gives false. The
     * provider names only label the two objects.
     */
    private boolean getDistanceMap(LatLng myLocation, LatLng locationPoint) {
        // 500 meter radius
        Location locationA = new Location("One");
        locationA.setLatitude(myLocation.latitude);
        locationA.setLongitude(myLocation.longitude);
        Location locationB = new Location("Two");
        locationB.setLatitude(locationPoint.latitude);
        locationB.setLongitude(locationPoint.longitude);
        float distance = locationA.distanceTo(locationB);
        if (distance > 500) {
            return true;
        } else {
            return false;
        }
    }


    private void initMap() {
        // Looks up the child map fragment. If it is found, onMapReady is called asynchronously; if
        // not, no map is set up.
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.m_a_f_h_map);
        if (mSupportMapFragment != null) {
            mSupportMapFragment.getMapAsync(this);
        }
    }

    private void setUpMap() {
        // The map is requested before the permission check, so onMapReady can arrive while the
        // flag is still false.
        initMap();
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionsGranted = true;
        } else {
            // Missing permissions are requested, and the flag stays false in this method.
            ActivityCompat.requestPermissions(getActivity(), permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        // Asks the fused provider for the last known location. A failed task or a null result
        // shows the cannot-locate toast.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
        try {
            if (mLocationPermissionsGranted) {
                Task location = fusedLocationProviderClient.getLastLocation();
                location.addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        Location currentLocation = (Location) task.getResult();
                        LatLng myCurrentLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        // Compares the device position with the first shift's stored position.
                        getDistanceMap(myLocation, myCurrentLocation);
                    } else {
                        Toast.makeText(getContext(), cant_find_location, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (SecurityException e) {
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored even without permissions; the controls below are switched on only when
        // the flag is set.
        Map = googleMap;
        // button location for getting my location
        if (mLocationPermissionsGranted) {
            getDeviceLocation();
            // The method returns early only when both permissions are missing;
            // setMyLocationEnabled needs one of them.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Map.getUiSettings().setMyLocationButtonEnabled(true);
            Map.setMyLocationEnabled(true);
            Map.getUiSettings().setCompassEnabled(true);
            Map.getUiSettings().setMapToolbarEnabled(false);
            Map.getUiSettings().setZoomControlsEnabled(true);

        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map apply its default behaviour, which moves the camera to the
        // user's location.
        return false;
    }
}
