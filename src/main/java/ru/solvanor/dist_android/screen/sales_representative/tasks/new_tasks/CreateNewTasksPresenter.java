/*
 * Drives the new-task screen: it loads sale points from the local Realm store, posts a new task to
 * the tasks API, shows a date-picker dialog and gets one location fix, passing each outcome to the
 * CreateNewTasksView callbacks. The Context must be an Activity, because binding and permission
 * requests cast it. The Realm instance is opened in the constructor and closed after each
 * sale-point load. Task creation and the location start both run through AsyncTransforme, with
 * showLoading and hideLoading around them. Location runs from getLocation through a permission and
 * provider check to locationR and then locationListener, which unregisters itself after the first
 * fix; onDestroy stops any updates still pending.
 */
package ru.solvanor.dist_android.screen.sales_representative.tasks.new_tasks;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.SalePointDB;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

/**
 * Acts as its own click listener so that both buttons of the date dialog are handled in onClick.
 */
class CreateNewTasksPresenter implements View.OnClickListener {

    /**
     * These string fields are filled from resources by CreateNewTasksPresenter_ViewBinding when
     * the constructor calls ButterKnife.bind, so they are null before that call.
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
    /**
     * Request code sent with every permission request made in getLocation.
     */
    private final int REQUEST_LOCATION = 1;
    private Realm realm;
    private Context context;
    /**
     * Assigned on each getLocation call and used by onDestroy and the listener to stop updates, so
     * it stays null until location is first requested.
     */
    LocationManager locationManager;

    /**
     * Set true when a permission request or settings prompt is shown, and false once a fix arrives
     * or the user declines the settings dialog.
     */
    private boolean buttonPressed;
    private CreateNewTasksView createNewTasksView;

    private AlertDialog alertDialogDatePicker;
    private DatePicker datePicker;
    private TextView tvBtnDatePickerReady;
    private TextView tvBtnDatePickerCancel;
    /**
     * Last picked date, as the year followed by a zero-padded month and day.
     */
    private String datesForSaving;


    CreateNewTasksPresenter(Context context, CreateNewTasksView createNewTasksView) {
        this.context = context;
        this.createNewTasksView = createNewTasksView;
        // The cast needs an Activity context; bind fills the @BindString fields above.
        ButterKnife.bind(this, (Activity) context);
        // Opened here and closed at the end of getSalePoint, which reopens it when it is null, so
        // repeated loads still work.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Unregisters the listener from every provider so no fix reaches the view after the screen is
     * gone.
     */
    void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    void getSalePoint() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // Rows are converted below while the instance is still open, because Realm-managed objects
        // become unusable once their Realm is closed.
        realm.beginTransaction();
        List<SalePointDB> list = realm.where(SalePointDB.class).findAll();
        realm.commitTransaction();

        ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();

        if (list != null) {
            List<SalePointModel> response = new ArrayList<>();

            for (SalePointDB salePointDB : list) {
                // Each row is turned into a SalePointModel using the still-open realm.
                response.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
            }

            responseModel.setResponse(response);
            responseModel.setSuccess(true);
            responseModel.setError(null);
        } else {
            responseModel.setSuccess(false);
            responseModel.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            responseModel.setError(errorBody);
        }
        // Closed and set to null so the next call opens a fresh instance.
        realm.close();
        realm = null;
        responseSalePoint(responseModel);
    }

    /**
     * Only a successful, non-empty list reaches getListSalePoints; an empty success shows the
     * list_empty text, and a failure shows the error body's message.
     */
    private void responseSalePoint(ResponseModel<List<SalePointModel>> response) {
        if (response.isSuccess()) {
            if (response.getResponse().size() != 0) {
                createNewTasksView.getListSalePoints(response.getResponse());
            } else {
                createNewTasksView.errorResponse(list_empty);
            }
        } else {
            createNewTasksView.errorResponse(response.getError().getMessage());
        }
    }

    private void errorSalePoint(Throwable e) {
        createNewTasksView.errorResponse(problems_with_internet);
    }

   private void errorSalePoints(Throwable e){
        Log.e("ERROR",String.valueOf(e.getMessage()));
    }

    /**
     * Posts the model to the tasks API; loading is shown on subscribe and hidden when the call
     * ends with either a result or an error.
     */
    void cerateNewTasks(CreateTasksModel model) {
        App.getTasksApi().createTasks(model)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> createNewTasksView.showLoading())
                .doOnTerminate(() -> createNewTasksView.hideLoading())
                .subscribe(this::responseCreateTasks, this::errorCreateTasks);
    }


    /**
     * A response whose success flag is false produces no view callback.
     */
    private void responseCreateTasks(ResponseModel<TasksModel> response) {
        if (response.isSuccess()) {
            createNewTasksView.newTasksResult(response.getResponse());
        }
    }

    /**
     * Every failure of the call is shown to the user as the problems_with_internet text.
     */
    private void errorCreateTasks(Throwable e) {
        createNewTasksView.errorResponse(problems_with_internet);
    }

    void chooseTheTheme(TextView commonPARAM) {

    }


    /**
     * Inflates the dialog layout, finds its views, then attaches this presenter to both buttons;
     * the dialog is kept so that onClick can dismiss it.
     */
    public void dialogDatePicker(Activity activity) {

        View viewDialodPicker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_datepicker, activity.findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(viewDialodPicker);
        initFromDialogDatePick(viewDialodPicker);
        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);
        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();
    }

    public void initFromDialogDatePick(View viewDialogDatePicker) {

        datePicker = (DatePicker) viewDialogDatePicker.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = (TextView) viewDialogDatePicker.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = (TextView) viewDialogDatePicker.findViewById(R.id.tv_date_picker_cancel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_picker_ready:
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so 1 is added.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();

                // Pads a single-digit month or day with a leading zero; for example, month index 2
                // and day 7 give -03-07 after the year.
                if (day < 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-0" + day;
                } else if (day < 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-0" + day;
                } else if (day >= 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-" + day;
                } else if (day >= 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-" + day;
                }

                // The string is sent to the view before the dialog closes; cancel skips this and
                // leaves any earlier date in place.
                createNewTasksView.setDate(datesForSaving);
                alertDialogDatePicker.dismiss();
                break;
            case R.id.tv_date_picker_cancel:
                alertDialogDatePicker.dismiss();
                break;
        }
    }

    /**
     * With neither location permission granted it asks for one and stops; with permission but both
     * providers off it shows the settings dialog; otherwise it starts updates after a timer.
     */
    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The request returns at once and the user's answer goes to the activity, so
                // nothing in this class resumes location after a grant.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION);
            }
            buttonPressed = true;
        } else {
            if (!locationManager.isProviderEnabled(GPS_PROVIDER) &&
                    !locationManager.isProviderEnabled(NETWORK_PROVIDER)) {
                showDialogOnLocation();
            } else {
                // Short delay so the location request starts on the main thread after loading is shown
                Observable.timer(1, TimeUnit.MICROSECONDS)
                        .compose(new AsyncTransforme<>())
                        .doOnSubscribe(disposable -> createNewTasksView.showLoading())
                        .subscribe(this::locationR);
            }
        }
    }


    /**
     * Timer callback whose tick value is ignored; it checks permission again because
     * requestLocationUpdates requires it.
     */
    private void locationR(Long aLong) {
        createNewTasksView.showLoading();
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Both providers feed the same listener with a 10000 ms minimum interval and a 10 m
        // minimum distance; the first provider to deliver a fix ends tracking for both.
        locationManager.requestLocationUpdates(GPS_PROVIDER, 10000, 10,
                locationListener);
        locationManager.requestLocationUpdates(NETWORK_PROVIDER, 10000, 10, locationListener);
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button; allow only opens the system
     * location settings, so no location is requested until getLocation runs again.
     */
    private void showDialogOnLocation() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(context);
        dialog.setTitle(request_for_geo_access);
        dialog.setMessage(app_need_geo_for_full_function);
        dialog.setPositiveButton(allow,
                (dialog1, which) -> {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(myIntent);
                    Toast.makeText(context, submit_access_for_geo, Toast.LENGTH_LONG).show();
                    buttonPressed = true;
                });
        dialog.setNegativeButton(dis_allow,
                (dialog12, which) -> {
                    Toast.makeText(context, probably_you_right, Toast.LENGTH_LONG).show();
                    buttonPressed = false;
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shared by both providers, so a single removeUpdates call unregisters it from each.
     */
    private LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            // A fix reports its coordinates and stops updates; a null reports an error and keeps
            // listening. Loading is hidden in both cases.
            if (location != null) {
                createNewTasksView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            } else {
                createNewTasksView.errorResponse(cant_find_location);
            }
            createNewTasksView.hideLoading();
        }

        public void onProviderDisabled(String provider) {
        }

        // When a provider is switched on, its cached last fix, if there is one, is delivered at
        // once instead of waiting for a new update.
        public void onProviderEnabled(String provider) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                Intent gpsOptionsIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(gpsOptionsIntent);
            }
            Location lastLocation = locationManager.getLastKnownLocation(provider);
            // No fix yet right after the provider is enabled; wait for onLocationChanged
            if (lastLocation == null) {
                return;
            }
            createNewTasksView.locationResult(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            locationManager.removeUpdates(locationListener);
            buttonPressed = false;
            createNewTasksView.hideLoading();
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };
}
