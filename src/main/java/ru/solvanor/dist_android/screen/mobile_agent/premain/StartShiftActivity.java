/*
 * Starts a work shift in "MTA" or "BTS" mode, or resumes one started today. onCreate first handles
 * the "finishService" request. Otherwise it compares the cached shift start with today and either
 * jumps straight to MobileAgentActivity or waits for a button. A button press writes a GeoHourDB
 * row in Realm and saves the start time, mode and that row's key to ShiftModeCache, then asks
 * GoogleMarkLocation for the device position. onLocatingDone starts MsaService, saves a ShiftDB
 * row with the coordinates linked to that GeoHour, and opens MobileAgentActivity. The permission
 * and settings callbacks restart locating after the user grants access.
 */
package ru.solvanor.dist_android.screen.mobile_agent.premain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.MsaService;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.geo.GoogleMarkLocation;
import ru.solvanor.dist_android.cache.LastGeoHourCache;
import ru.solvanor.dist_android.cache.ShiftModeCache;
import ru.solvanor.dist_android.entity.GeoHourModel;
import ru.solvanor.dist_android.realm.GeoHourDB;
import ru.solvanor.dist_android.realm.ShiftDB;
import ru.solvanor.dist_android.screen.mobile_agent.main.MobileAgentActivity;

public class StartShiftActivity extends AppCompatActivity implements GoogleMarkLocation.GoogleMarkLocationListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.btn_start_mta)
    TextView btnStartMta;
    @BindView(R.id.btn_start_bts)
    TextView btnStartBts;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    /**
     * Created in onCreate without a mode; a button adds "shiftMode" and onLocatingDone launches
     * it.
     */
    private Intent intent;
    /**
     * One Realm instance per activity, opened in onCreate and closed in onDestroy.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_shift);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        Calendar currentDay = Calendar.getInstance();
        Calendar shiftDay = Calendar.getInstance();

        // The cached pair holds the shift start as first, which is null when no shift is saved,
        // and the mode as second.
        Date shiftStart = new ShiftModeCache().getMode(this).first;

        // "finishService" ends the shift: stops the service, clears both caches and relaunches the
        // app's launcher activity on a cleared task.
        if (getIntent().getBooleanExtra("finishService", false)) {
            stopService(new Intent(this, MsaService.class));
            new LastGeoHourCache().deleteLastGeoHourCache(this);
            new ShiftModeCache().deleteMode(this);
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            // NEW_TASK with CLEAR_TOP plus finishAffinity leaves the relaunched launcher screen as
            // the only activity of the app in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
            finish();
            // Returning here keeps the shift check below from running on a shift that was just
            // cleared.
            return;
        }

        if (null != shiftStart) {
            shiftDay.setTime(shiftStart);
            // A shift started late yesterday is treated as old even if only minutes have passed;
            // comparing YEAR as well stops the same day-of-year in another year from matching.
            if (currentDay.get(Calendar.YEAR) == shiftDay.get(Calendar.YEAR) &&
                    currentDay.get(Calendar.DAY_OF_YEAR) == shiftDay.get(Calendar.DAY_OF_YEAR)) {
                // A shift from today resumes directly with its cached mode, and finishing this
                // screen keeps Back from returning to it.
                intent = new Intent(this, MobileAgentActivity.class);
                intent.putExtra("shiftMode", new ShiftModeCache().getMode(this).second);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(this, MobileAgentActivity.class);
            }
        } else {
            intent = new Intent(this, MobileAgentActivity.class);
        }
    }

    @OnClick(R.id.btn_start_mta)
    public void onBtnStartMtaClicked() {
        // Order matters: the GeoHour row is created first so its primary key can be stored in
        // ShiftModeCache, where onLocatingDone reads it back to link the shift.
        GeoHourModel geoHourModel = new GeoHourModel();
        geoHourModel.setDate(new Date());
        geoHourModel.setStatus("MTA");
        realm.executeTransaction(realm -> {
            GeoHourDB geoHourDB = new GeoHourDB().createInRealm(realm, geoHourModel);
            // The start time is stored as date-and-time text; getMode(...).first later returns it
            // as the Date that onCreate compares with today and onLocatingDone records as the
            // shift time.
            new ShiftModeCache().saveMode(StartShiftActivity.this, DateParser.dateFormatToStringWithTime(new Date()),
                    "MTA", geoHourDB.getPrimaryKey());
        });
        intent.putExtra("shiftMode", "MTA");

        // The outcome arrives through onLocatingDone or canNotDeterminationLocation; a permission
        // prompt or a settings prompt arrives through the result callbacks below.
        new GoogleMarkLocation(StartShiftActivity.this)
                .settingApi()
                .withPermissionRequest()
                .setHighAccuracyRequestEnabled()
                .startDeviceLocating(StartShiftActivity.this);
    }

    @OnClick(R.id.btn_start_bts)
    public void onBtnStartBtsClicked() {
        // Same steps as the MTA button, with "BTS" as the status and mode.
        GeoHourModel geoHourModel = new GeoHourModel();
        geoHourModel.setDate(new Date());
        geoHourModel.setStatus("BTS");
        realm.executeTransaction(realm -> {
            GeoHourDB geoHourDB = new GeoHourDB().createInRealm(realm, geoHourModel);
            new ShiftModeCache().saveMode(StartShiftActivity.this, DateParser.dateFormatToStringWithTime(new Date()),
                    "BTS", geoHourDB.getPrimaryKey());
        });
        intent.putExtra("shiftMode", "BTS");

        new GoogleMarkLocation(StartShiftActivity.this)
                .settingApi()
                .withPermissionRequest()
                .setHighAccuracyRequestEnabled()
                .startDeviceLocating(StartShiftActivity.this);

    }

    @Override
    public void onLocatingDone(Location location) {

        // From Android O on, a service started while the app may be in the background has to be
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, MsaService.class));
        } else {
            startService(new Intent(this, MsaService.class));
        }

        // Links the shift to the GeoHour key saved at button press and takes its time from the
        // cached shift start.
        GeoHourModel.Shifts shifts = new GeoHourModel.Shifts();
        shifts.setGeoHourPrimaryKey(new ShiftModeCache().getPrimaryKey(StartShiftActivity.this));
        shifts.setLatitude(location.getLatitude());
        shifts.setLongitude(location.getLongitude());
        shifts.setTime(new ShiftModeCache().getMode(this).first);

        // Creating the shift, attaching it to its GeoHour and caching its key happen in one
        // transaction, so the two Realm writes are committed together.
        realm.executeTransaction(realm -> {
            ShiftDB shiftDB = new ShiftDB().createInRealm(StartShiftActivity.this.realm, shifts);
            new GeoHourDB().addShiftToGeoHour(StartShiftActivity.this.realm, new ShiftModeCache().getPrimaryKey(this), shiftDB);
            new LastGeoHourCache().assignPrimaryKeyToLastGeoHour(this, shiftDB.getPrimaryKey());
        });

        // The intent already carries the "shiftMode" set by the button that started locating.
        startActivity(intent);
        finish();

    }

    @Override
    public void canNotDeterminationLocation(boolean isBlackListDevice) {
        // The flag only chooses which of two failure messages is shown; the shift is not started.
        if (isBlackListDevice) {
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, getString(R.string.unsuccess_get_geoposition_102_code), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // location permission request
        if (requestCode == GoogleMarkLocation.REQUEST_LOCATION && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            new GoogleMarkLocation(this)
                    .settingApi()
                    .setHighAccuracyRequestEnabled()
                    .withPermissionRequest()
                    .startDeviceLocating(StartShiftActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // location settings resolution
        if (requestCode == GoogleMarkLocation.HIGH_ACCURACY_REQUEST) {
            // Locating is retried only when the user accepted the settings change; any other
            // result leaves the screen waiting for another button press.
            if (resultCode == Activity.RESULT_OK) {
                new GoogleMarkLocation(StartShiftActivity.this)
                        .settingApi()
                        .setHighAccuracyRequestEnabled()
                        .startDeviceLocating(StartShiftActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids closing an instance that is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
