/*
 * Shows one sale point's mobile agent (name, id, avatar, last finished visit date, SIM counts) and
 * lets the user start or finish a visit there. The activity and ViewingMobileAgentPresenter call
 * each other: the presenter reads Realm and the network and pushes results back through the
 * ViewingMobileAgentView methods. Visit state is kept in three places that must agree: the
 * visitHasStarted flag, the CacheVisit status pair with the cached visit id and start date, and
 * the Realm visit record. Starting a visit runs device locating first; the fix creates the record,
 * and finishing updates it from the cached values.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.LastVisit;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.AboutMobileAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.mta_plane.MtaPlanCreatActivity;
import ru.solvanor.dist_android.screen.mobile_agent.report.ReportBySimMtaForAgentActivity;
import ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.mobile_agent_goods.MobileAgentGoodsActivity;
import ru.solvanor.dist_android.screen.offline.visit_offline.VisitActivityOffline;

/**
 * Acts as the presenter's view, the click handler for the five menu and visit views, and the
 * receiver of location results from GoogleMarkLocation.
 */
public class ViewingMobileAgentActivity extends AppCompatActivity implements ViewingMobileAgentView, View.OnClickListener, GoogleMarkLocation.GoogleMarkLocationListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_about_mobile_agent)
    TextView aboutMobileAgent;
    @BindView(R.id.tv_mobile_agent_goods)
    TextView mobileAgentGoods;
    @BindView(R.id.tv_mobile_agent_report)
    TextView mobileAgentReport;
    @BindView(R.id.tv_mobile_agent_plan)
    TextView mobileAgentPlan;
    @BindView(R.id.start_visit_btn)
    TextView btnStartVisit;
    @BindView(R.id.trade_point_date_of_visit)
    TextView visitDate;
    @BindView(R.id.trade_point_left_sim_card)
    TextView simCardLeft;
    @BindView(R.id.trade_point_activated_sim_card)
    TextView simCardActivated;
    @BindView(R.id.trade_point_shipped_sim_card)
    TextView simCardShipped;
    @BindView(R.id.tv_mobile_agent_full_name)
    TextView fullName;
    @BindView(R.id.tv_mobile_agent_rank)
    TextView agentRank;
    @BindView(R.id.tv_mobile_agent_id)
    TextView agentId;
    @BindView(R.id.iv_mobile_agent_avatar)
    CircleImageView agentAvatar;
    @BindDrawable(R.drawable.stop_btn_bg)
    Drawable stopBtnBg;
    @BindDrawable(R.drawable.bg_button_start_visit)
    Drawable startBtnBg;
    /**
     * Loaded from Realm by the presenter's updateUi call in initView; null before that, so every
     * handler that reads it depends on initView having run.
     */
    private SalePointModel salePointModel;
    private ViewingMobileAgentPresenter viewingMobileAgentPresenter;
    /**
     * True while a visit for this sale point is running; decides whether the visit button starts
     * locating or finishes the visit.
     */
    private boolean visitHasStarted;
    /**
     * Request code for the agent-info screen; a RESULT_OK reply reloads the sale point.
     */
    private static final int EDIT_GOODS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_mobile_agent);
        // Binding must come before the presenter drives initView, which touches the toolbar and
        // button fields.
        ButterKnife.bind(this);
        viewingMobileAgentPresenter = new ViewingMobileAgentPresenter(this);
        viewingMobileAgentPresenter.initView();
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Synchronous: the presenter reads Realm and calls updateUi, which stores salePointModel,
        // so the next line can already read its id.
        viewingMobileAgentPresenter.updateUi(getIntent().getStringExtra("salePointPrimaryKey"));
        viewingMobileAgentPresenter.getStatInfo(salePointModel.getId());

        CacheVisit cacheVisit = new CacheVisit();

        // The cached pair holds a started flag and the primary key of the point the visit belongs
        // to; a visit running at another point hides the button here, so no second visit can be
        // started from this screen.
        if (cacheVisit.getVisitStatus(this).first) {
            if (Objects.equals(cacheVisit.getVisitStatus(this).second, salePointModel.getPrimaryKey())) {
                visitHasStarted = true;
                btnStartVisit.setText(getString(R.string.complete));
                btnStartVisit.setBackground(stopBtnBg);
            } else {
                btnStartVisit.setVisibility(View.GONE);
            }

        }

        setOnClickListener();
    }

    @Override
    public void openAgentInfo() {
        Intent intent = new Intent(this, AboutMobileAgentActivity.class);
        intent.putExtra("userID", salePointModel.getSalesAgent().getId());
        startActivityForResult(intent, EDIT_GOODS);

    }

    @Override
    public void updateUi(SalePointModel salePointModel) {
        // Stores the model for later handlers, then fills the header; String.valueOf prints a null
        // name or surname as the text null.
        this.salePointModel = salePointModel;
        titleToolbar.setText(String.valueOf(salePointModel.getSalesAgent().getName()));
        fullName.setText(String.format("%s %s",
                String.valueOf(salePointModel.getSalesAgent().getName()),
                String.valueOf(salePointModel.getSalesAgent().getSurName())));
        agentId.setText(String.valueOf(salePointModel.getSalesAgent().getId()));
        // The avatar is loaded from a local file path, scaled to 640 by 640 and center-cropped; a
        // null or empty path leaves the image view as the layout set it.
        if (salePointModel.getSalesAgent().getAvatarPath() != null
                && !Objects.equals(salePointModel.getSalesAgent().getAvatarPath(), "")) {
            GlobalVar.getPicasso(this)
                    .load(new File(salePointModel.getSalesAgent().getAvatarPath()))
                    .resize(640, 640)
                    .centerCrop()
                    .into(agentAvatar);
        }

        // The date is written only when a last visit with a finish date exists, formatted as
        // hours:minutes followed by day.month.four-digit year; a visit still open leaves the
        // previous text.
        if (salePointModel.getLastVisit() != null) {
            if(salePointModel.getLastVisit().getDateFinish() != null) {
                visitDate.setText(DateParser.dateFormatWithFlexiblePattern(salePointModel.getLastVisit().getDateFinish(), "HH:mm dd.MM.yyyy"));
            }
        }

    }

    @Override
    public void printReport(ReportModel reportModel) {
        simCardShipped.setText(String.valueOf(reportModel.getIncome()));
        simCardActivated.setText(String.valueOf(reportModel.getActivation()));
        simCardLeft.setText(String.valueOf(reportModel.getBalance()));
    }

    @Override
    public void startVisit() {
        // With no visit running, locating is requested with high accuracy and a permission step,
        // and the fix arrives in onLocatingDone; otherwise the cached start date and visit id
        // finish the visit.
        if (!visitHasStarted) {
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        } else {
            viewingMobileAgentPresenter.finishVisit(new Date(), salePointModel.getPrimaryKey(), new CacheVisit().getVisitStatus(this), new CacheVisit().getVisitIdDateStart(this));
        }
    }

    @Override
    public void visitStarted(VisitMode visitMode) {
        // Caches the start date and the new record's primary key; finishVisit later reads them to
        // find and update that record.
        new CacheVisit().visitIdDateStart(this, visitMode.getDateStart(), visitMode.getPrimaryKey());
        btnStartVisit.setText(getString(R.string.complete));
        btnStartVisit.setBackground(stopBtnBg);
        // This local SimpleModel shadows the field of the same name, which is why the field is
        // reached through this below; it copies only the id, name and note of the visited point.
        SimpleModel salePointModel = new SimpleModel();
        salePointModel.setId(visitMode.getPoint().getId());
        salePointModel.setName(visitMode.getPoint().getName());
        salePointModel.setNote(visitMode.getPoint().getNote());
        this.salePointModel.setLastVisit(new LastVisit(
                        visitMode.getId(),
                        visitMode.getName(),
                        visitMode.getNote(),
                        visitMode.getDateStart(),
                        visitMode.getLongitude(),
                        visitMode.getLatitude(),
                        visitMode.getUser(),
                        salePointModel,
                        visitMode.getDateFinish()
                )
        );
        // Marks the visit as started for this point's primary key, which initView compares on
        // later openings to show the complete button or hide it.
        new CacheVisit().visitStatus(this, true, this.salePointModel.getPrimaryKey());
        visitHasStarted = true;
    }

    @Override
    public void openGoods() {
        Intent intent;
        // Checks only the started flag, not which point the visit is for: during any running visit
        // the offline visit screen gets the whole sale point model, otherwise the goods screen
        // gets just its primary key.
        if (new CacheVisit().getVisitStatus(this).first) {
            intent = new Intent(this, VisitActivityOffline.class);
            intent.putExtra("salePointObj", salePointModel);
        } else {
            intent = new Intent(this, MobileAgentGoodsActivity.class);
            intent.putExtra("salePointPrimaryKey", salePointModel.getPrimaryKey());
        }
        startActivity(intent);
    }

    @Override
    public void visitFinished(VisitMode visitMode) {
        // Clears the cached status with an empty key so initView no longer sees a running visit.
        new CacheVisit().visitStatus(this, false, "");
        btnStartVisit.setText(getString(R.string.start));
        btnStartVisit.setBackground(startBtnBg);
        visitHasStarted = false;
    }

    private void setOnClickListener() {
        mobileAgentGoods.setOnClickListener(this);
        aboutMobileAgent.setOnClickListener(this);
        btnStartVisit.setOnClickListener(this);
        mobileAgentReport.setOnClickListener(this);
        mobileAgentPlan.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the toolbar up arrow included, is handled as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before leaving so the calling screen receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_about_mobile_agent:
                viewingMobileAgentPresenter.openAgentInfo();
                break;
            case R.id.tv_mobile_agent_goods:
                openGoods();
                break;
            // The report screen receives the sales agent's id under userId.
            case R.id.tv_mobile_agent_report:
                Intent intentR = new Intent(this, ReportBySimMtaForAgentActivity.class);
                intentR.putExtra("userId", salePointModel.getSalesAgent().getId());
                startActivity(intentR);
                break;
            // The plan screen gets the sales agent's id as mtaId, the point's own agent id as
            // userId, isMta false and the agent's name.
            case R.id.tv_mobile_agent_plan:
                Intent intentP = new Intent(this, MtaPlanCreatActivity.class);
                intentP.putExtra("mtaId", salePointModel.getSalesAgent().getId());
                intentP.putExtra("isMta", false);
                intentP.putExtra("userId", salePointModel.getAgentId());
                intentP.putExtra("name", salePointModel.getSalesAgent().getName());
                startActivity(intentP);
                break;
            case R.id.start_visit_btn:
                // Same branching as startVisit, except that starting goes through the presenter,
                // which calls startVisit back here.
                if (!visitHasStarted) {
                    viewingMobileAgentPresenter.startVisit();
                } else {
                    viewingMobileAgentPresenter.finishVisit(new Date(), salePointModel.getPrimaryKey(), new CacheVisit().getVisitStatus(this), new CacheVisit().getVisitIdDateStart(this));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the sale point from Realm after the agent-info screen returns RESULT_OK, so the
        // header reflects the stored data.
        if (requestCode == EDIT_GOODS && resultCode == RESULT_OK) {
            viewingMobileAgentPresenter.updateUi(getIntent().getStringExtra("salePointPrimaryKey"));
        } else if (requestCode == 1124 && resultCode == RESULT_OK) {
            // This branch restarts locating without the permission step, going straight to the
            // device fix.
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .startDeviceLocating(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Retries the full locating chain, including the permission step, only when every
        // requested permission was granted.
        if (requestCode == 1134 && allGranted(grantResults)) {
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(this);
        }
    }

    /**
     * An empty result array counts as not granted, which is what Android delivers when a
     * permission request is cancelled; otherwise every entry must be PERMISSION_GRANTED.
     */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showInfo(String message, boolean isError) {

    }

    @Override
    public void onLocatingDone(Location location) {
        // Turns the fix into a new visit: the presenter stores it with the current time, the
        // point's id and key and the logged-in user, then calls visitStarted.
        viewingMobileAgentPresenter.getLocation(
                new Date(), location.getLongitude(),
                location.getLatitude(),
                salePointModel.getId(),
                salePointModel.getPrimaryKey(),
                TokenUser.getToken(this).getUser());

    }

    @Override
    public void canNotDeterminationLocation(boolean locationServiceExist) {
        showInfo("Не удалось определить геопозицию", true);
    }
}
