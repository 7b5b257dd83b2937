/*
 * Drives a task-creation screen: it saves a new task to the local Realm store, shows a date picker
 * whose choice goes back to the view as a string, and fetches the device location for the view.
 * The view and the LoadingView receive every result, while the Activity passed as context supplies
 * the bound strings, the permission prompts and the dialogs. Location flows from getLocation
 * through a one-shot timer to locationR, which registers one listener on both the GPS and network
 * providers; that listener reports the first fix and unregisters itself. close must run at the end
 * so the Realm, the timer and the listener are released.
 */
package ru.solvanor.dist_android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class GeneralCreateTaskPresenter {

    Realm realm;
    Context context;
    LoadingView loadingView;
    private AlertDialog alertDialogDatePicker;
    GeneralCreateTaskView generalCreateTaskView;
    /**
     * Set true when getLocation asks for a permission or the user agrees to open location
     * settings, and false once a fix is reported or the user declines the settings dialog.
     */
    private boolean buttonPressed;
    /**
     * Request code passed to requestPermissions; the answer reaches the Activity's
     * onRequestPermissionsResult with this same value.
     */
    private final int REQUEST_LOCATION = 1;
    /**
     * Kept as a field because the listener and close both call removeUpdates on it; only
     * getLocation assigns it, so it is null until getLocation runs.
     */
    LocationManager locationManager;
    /**
     * Holds the timer subscription from getLocation so close can dispose it if its emission has
     * not arrived yet.
     */
    private Disposable locationTimer;
    /**
     * Kept from the last dialogDatePicker call so the confirm click reads the date that picker
     * currently shows.
     */
    private DatePicker datePicker;

    /**
     * These string fields are filled from resources by ButterKnife.bind in the constructor,
     * through GeneralCreateTaskPresenter_ViewBinding.
     */
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    @BindString(R.string.list_empty)
    String list_empty;
    @BindString(R.string.cant_find_location)
    String cant_find_location;
    @BindString(R.string.request_for_geo_access)
    String request_for_geo_access;
    @BindString(R.string.app_need_geo_for_full_function)
    String app_need_geo_for_full_function;
    @BindString(R.string.allow)
    String allow;
    @BindString(R.string.dis_allow)
    String dis_allow;
    @BindString(R.string.submit_access_for_geo)
    String submit_access_for_geo;
    @BindString(R.string.probably_you_right)
    String probably_you_right;

    public GeneralCreateTaskPresenter(Context context, GeneralCreateTaskView generalCreateTaskView, LoadingView loadingView) {
        this.context = context;
        this.generalCreateTaskView = generalCreateTaskView;
        this.loadingView = loadingView;
        // The cast means context must be an Activity, else this throws ClassCastException; binding
        // happens here so the string fields are set before any method reads them.
        ButterKnife.bind(this, (Activity) context);
        // Every createNewTask call writes through this one Realm instance, opened here and closed
        // by close().
        realm = Realm.getDefaultInstance();
    }

    /**
     * Stops a location request still waiting for a fix and closes the Realm. The screen calls it
     * when it is destroyed.
     */
    public void close() {
        // Both null checks cover a presenter whose getLocation never ran or never reached the
        // timer branch.
        if (locationTimer != null) locationTimer.dispose();
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        realm.close();
    }

    /**
     * Writes the task inside one Realm transaction and tells the view only after the commit, so
     * createdTasks runs once the task is stored. It must run on the thread that opened the Realm
     * in the constructor.
     */
    public void createNewTask(CreateTasksModel createTasksModel) {
        realm.beginTransaction();
        new TasksModelDB().createNewTasksToDB(realm, createTasksModel, "");
        realm.commitTransaction();
        generalCreateTaskView.createdTasks();
    }

    /**
     * The throwable is ignored; every failure shows the same no-internet message on the loading
     * view.
     */
    private void error(Throwable throwable) {
        loadingView.errorResponse(problems_with_internet);
    }

    /**
     * Success needs both the flag and a non-null payload; a success flag with a null payload falls
     * to the else branch and shows the message from response.getError().
     */
    private void responseCreateTask(ResponseModel<TasksModel> response) {
        if (response.isSuccess() && response.getResponse() != null) {
            generalCreateTaskView.setTaskResponse(response.getResponse());
        } else loadingView.errorResponse(response.getError().getMessage());
    }

    /**
     * Builds and shows a dialog holding a DatePicker and two text buttons. Cancel only dismisses;
     * confirm converts the picker's date with DateParser, passes the resulting string to
     * responseDate, then dismisses.
     */
    public void dialogDatePicker(Activity activity) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The second argument is a root looked up in the activity; when it exists the layout is
        // attached to it, and when it is null the inflated view is returned on its own.
        View view = layoutInflater.inflate(R.layout.dialog_datepicker,activity.findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(view);
        datePicker = view.findViewById(R.id.datePicker);
        TextView yes = view.findViewById(R.id.tv_date_picker_ready);
        TextView no = view.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = alertDialogBuilder.create();
        alertDialogDatePicker.show();

        // Setting the listeners after show() is enough, since clicks can only arrive once the
        // dialog is visible.
        no.setOnClickListener(view1 -> alertDialogDatePicker.dismiss());
        yes.setOnClickListener(view1 -> {
            generalCreateTaskView.responseDate(DateParser.dateFormatToString(DateParser.getDateFromDatePicker(datePicker)));
            alertDialogDatePicker.dismiss();
        });
    }

    /**
     * This takes one of three paths. With no location permission it asks for one and sets
     * buttonPressed. With both providers off it offers the settings screen. Otherwise it starts
     * updates on a short timer, with loading shown from subscribe until the listener hides it.
     */
    public void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either granted permission, fine or coarse, is enough to skip the prompt.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
            // The prompt is asynchronous; this call does not retry location on its own once the
            // user answers.
            buttonPressed = true;
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // With both providers off no update could ever arrive, so the user is offered the
            // system location settings instead.
            showDialogOnLocation();
        } else locationTimer = Observable.timer(1, TimeUnit.MICROSECONDS)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> generalCreateTaskView.showLoading())
                .doOnError(throwable -> generalCreateTaskView.hideLoading())
                .subscribe(this::locationR);
    }

    /**
     * Runs on the timer's single emission, whose value is ignored. It shows loading and registers
     * the listener on both providers with a 10000 ms minimum interval and 10 m minimum distance,
     * so whichever reports first wins; permission is checked again because requestLocationUpdates
     * requires it.
     */
    private void locationR(Long aLong) {
        generalCreateTaskView.showLoading();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
        }
    }

    /**
     * One listener serves both providers, so a single removeUpdates on it stops GPS and network
     * updates together.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A fix is reported, clears the pending flag and unregisters; a null location reports
            // an error and leaves the listener registered. Either way the loading indicator is
            // hidden.
            if (location != null) {
                generalCreateTaskView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            } else {
                generalCreateTaskView.errorResponse(cant_find_location);
            }
            generalCreateTaskView.hideLoading();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            // When a provider is switched on while updates are requested, the location that
            // provider last cached is used at once instead of waiting for a fresh fix.
            Location lastLocation = locationManager.getLastKnownLocation(s);
            // Same outcome as onLocationChanged: a cached fix is reported and stops updates, while
            // no cached fix reports an error and leaves the listener on.
            if (lastLocation != null) {
                generalCreateTaskView.locationResult(lastLocation.getLatitude(), lastLocation.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            } else {
                generalCreateTaskView.errorResponse(cant_find_location);
            }
            generalCreateTaskView.hideLoading();
        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Not cancelable, so the user must choose: allow opens the system location settings and shows
     * a toast, leaving buttonPressed true; decline shows another toast and clears it. Neither
     * button calls getLocation again.
     */
    private void showDialogOnLocation() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(request_for_geo_access);
        builder.setMessage(app_need_geo_for_full_function);
        builder.setPositiveButton(allow, (dialogInterface, i) -> {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            Toast.makeText(context, submit_access_for_geo, Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        builder.setNegativeButton(dis_allow, (dialogInterface, i) -> {
            Toast.makeText(context, probably_you_right, Toast.LENGTH_LONG).show();
            buttonPressed = false;
        });
        builder.setCancelable(false);
        builder.show();
    }
}
