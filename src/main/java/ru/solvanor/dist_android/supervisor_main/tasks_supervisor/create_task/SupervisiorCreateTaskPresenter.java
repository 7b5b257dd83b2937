/*
 * Presenter for the supervisor's task create/edit screen. It sends create and edit requests
 * through the tasks API and loads sale points either from the server by user or from the local
 * Realm store by agent. It shows pick dialogs for a sale point and a deadline date, and obtains a
 * location fix after asking for permission or for location to be switched on. Every result, error
 * and loading state goes to the SupervisiorCreateTaskView given at construction. The Realm
 * instance opened in the constructor and any location updates are released by onDestroy.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.create_task;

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
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.realm.SalePointDB;

/**
 * Implements OnClickListener so it can act as the listener for both date-dialog buttons, which
 * onClick tells apart by view id.
 */
public class SupervisiorCreateTaskPresenter implements View.OnClickListener {
    /**
     * Must be an Activity: the constructor and getLocation cast it to one.
     */
    private Context context;
    private SupervisiorCreateTaskView supervisiorCreateTaskView;
    /**
     * Opened per presenter in the constructor and closed in onDestroy; getSalePoint queries
     * through it.
     */
    private Realm realm;

    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    @BindString(R.string.list_empty)
    String list_empty;

    /**
     * A non-Activity context throws ClassCastException at the ButterKnife cast.
     */
    public SupervisiorCreateTaskPresenter(Context context, SupervisiorCreateTaskView supervisiorCreateTaskView) {
        this.context = context;
        this.supervisiorCreateTaskView = supervisiorCreateTaskView;
        // Realm instances are confined to the thread that obtained them, so getSalePoint has to
        // run on this same thread.
        this.realm = Realm.getDefaultInstance();
        ButterKnife.bind(this, (Activity) context);
    }

    /**
     * Posts the model to create a task. A transport failure is reported through responseError, and
     * a successful reply reaches the view together with a short confirmation toast.
     */
    void supervisorCreateTask(CreateTasksModel tasksModel) {
        App.getTasksApi().createTasks(tasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseCreateNewTasks, this::errorCreateNewTasks);
    }

    private void responseCreateNewTasks(ResponseModel<TasksModel> tasksModelResponseModel) {
        // A reply whose success flag is false passes through without any call on the view.
        if (tasksModelResponseModel.isSuccess()) {
            supervisiorCreateTaskView.responseSuccess(tasksModelResponseModel.getResponse());
            Toast.makeText(context, "Задача успешно создана!", Toast.LENGTH_SHORT).show();
        }
    }

    private void errorCreateNewTasks(Throwable throwable) {
        supervisiorCreateTaskView.responseError("Ошибка! Не возможно создать задачу.");
    }

    /**
     * Same flow as creation but for the task with the given id, and without a toast on success.
     */
    void supervisorEditTask(long idTask, CreateTasksModel tasksModel) {
        App.getTasksApi().editTask(idTask, tasksModel)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseEditTask, this::errorEditTask);
    }

    private void responseEditTask(ResponseModel<TasksModel> tasksModelResponseModel) {
        if (tasksModelResponseModel.isSuccess()) {
            supervisiorCreateTaskView.responseSuccess(tasksModelResponseModel.getResponse());
        }
    }

    private void errorEditTask(Throwable throwable) {
        supervisiorCreateTaskView.responseError("Ошибка! Невозможно редактировать задачу");
    }

    /**
     * Requests the given user's sale points, passing false, a JSON sort spec ordering by name
     * ascending, and null. The loading indicator is shown on subscription and hidden when the
     * stream completes or fails.
     */
    void getSalePointListByUserId(int idUser) {
        App.getSalePointApi().getSalePointByUser(idUser, false, "{\"name\":\"asc\"}", null)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> supervisiorCreateTaskView.showLoading())
                .doOnTerminate(() -> supervisiorCreateTaskView.hideLoading())
                .subscribe(this::responseSalePointListByRoutesId, this::error);
    }

    private void responseSalePointListByRoutesId(ResponseModel<List<SalePointModel>> salePointModelResponseModels) {
        // Success with a non-null list goes to salePointListByUserId. Otherwise the message from
        // the reply's error body is shown, which needs that body to be present.
        if (salePointModelResponseModels.isSuccess() && salePointModelResponseModels.getResponse() != null) {
            supervisiorCreateTaskView.salePointListByUserId(salePointModelResponseModels.getResponse());
        } else {
            supervisiorCreateTaskView.errorResponse(salePointModelResponseModels.getError().getMessage());
        }
    }

    private void error(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", so the log call still gets a
        // string.
        Log.e("TAG", String.valueOf(throwable.getMessage()));
        supervisiorCreateTaskView.errorResponse(problems_with_internet);
    }

    @BindString(R.string.cant_find_location)
    String cant_find_location;
    /**
     * Request code sent with the permission request so the activity's permission callback can
     * match the answer.
     */
    private final int REQUEST_LOCATION = 1;
    /**
     * Set true while a permission request or a trip to location settings is pending, and cleared
     * when a fix arrives or the user declines.
     */
    private boolean buttonPressed;
    /**
     * The same listener is registered with both the GPS and network providers, so one
     * removeUpdates call stops both streams.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The first non-null fix wins: its coordinates go to the view and updates stop, so
            // later fixes from the other provider are not delivered.
            if (location != null) {
                supervisiorCreateTaskView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            } else {
                supervisiorCreateTaskView.errorResponse(cant_find_location);
            }
            // Runs on both branches, so the indicator shown by locationR is hidden even when no
            // fix came.
            supervisiorCreateTaskView.hideLoading();
        }

        @Override
        public void onProviderEnabled(String s) {
            // Fires when the user turns a provider on, for example after the settings dialog. If the
            // provider has a last known fix, it is reported and updates are stopped.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            Location lastLocation = locationManager.getLastKnownLocation(s);
            // With no cached fix for this provider, updates and the loading indicator keep running
            // until onLocationChanged delivers one.
            if (lastLocation == null) {
                return;
            }
            supervisiorCreateTaskView.locationResult(
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            locationManager.removeUpdates(locationListener);
            buttonPressed = false;
            supervisiorCreateTaskView.hideLoading();
        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    };
    /**
     * Assigned in getLocation. onDestroy checks it for null because location may never have been
     * requested.
     */
    LocationManager locationManager;
    @BindString(R.string.request_for_geo_access)
    String request_for_geo_access;
    @BindString(R.string.app_need_geo_for_full_function)
    String app_need_geo_for_full_function;
    @BindString(R.string.allow)
    String allow;
    @BindString(R.string.dis_allow)
    String dis_allow;
    @BindString(R.string.probably_you_right)
    String probably_you_right;
    @BindString(R.string.submit_access_for_geo)
    String submit_access_for_geo;

    /**
     * Shows a single-choice list dialog. Only the sale point text view id fills the list, from the
     * static SupervisiorCreateTask.simpleModels; any other id gets an empty list, and its select
     * button just closes the dialog. idChoosen marks the preselected entry, and the pick goes to
     * salePointResult.
     */
    void dialogRadioButtonRoute(int id, long idChoosen) {
        List<SimpleModel> list = new ArrayList<>();
        if (id == R.id.tv_super_create_new_tasks_choose_sale_point) {
            list.addAll(SupervisiorCreateTask.simpleModels);
        }
        View viewDialog = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(viewDialog);
        AlertDialog routeListDialog = dialogBuilder.create();
        routeListDialog.show();
        RecyclerView recyclerView = viewDialog.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterRadioDialog adapter = new AdapterRadioDialog(list, context);
        adapter.setIdSelect(idChoosen);
        recyclerView.setAdapter(adapter);
        viewDialog.findViewById(R.id.select_btn_radio_group).setOnClickListener(v1 -> {
            if (id == R.id.tv_super_create_new_tasks_choose_sale_point) {
                supervisiorCreateTaskView.salePointResult(adapter.getSelectedPoints());
            }
            routeListDialog.dismiss();
        });
        viewDialog.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v2 -> {
            routeListDialog.dismiss();
        });
    }

    /**
     * Kept in fields because onClick, which runs later, reads the picker and dismisses this
     * dialog.
     */
    private AlertDialog alertDialogDatePicker;
    private DatePicker datePicker;
    private TextView tvBtnDatePickerReady;
    private TextView tvBtnDatePickerCancel;

    /**
     * initFromDialogDatePick must run before the listeners are attached, since it is what assigns
     * the two button fields.
     */
    public void dialogDatePicker(Activity activity) {
        LayoutInflater inflaterDialogEntry = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogViewDatePicker = inflaterDialogEntry.inflate(R.layout.dialog_datepicker, (ViewGroup) activity.findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder dialogBuilderDateCalendar = new AlertDialog.Builder(context);
        dialogBuilderDateCalendar.setCancelable(true);
        dialogBuilderDateCalendar.setView(dialogViewDatePicker);
        initFromDialogDatePick(dialogViewDatePicker);
        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);
        alertDialogDatePicker = dialogBuilderDateCalendar.create();
        alertDialogDatePicker.show();
    }

    public void initFromDialogDatePick(View view) {
        datePicker = view.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = view.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = view.findViewById(R.id.tv_date_picker_cancel);

    }

    /**
     * Latest deadline string built in onClick, in year-MM-dd form.
     */
    private String datesForSaving;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_picker_ready:
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so one is added.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // The four branches pad a single-digit month or day with a leading zero. For
                // example, picker month 0 with day 7 becomes month 1 and the string year +
                // "-01-07".
                if (day < 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-0" + day;
                } else if (day < 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-0" + day;
                } else if (day >= 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-" + day;
                } else {
                    datesForSaving = year + "-" + month + "-" + day;
                }
                // The view receives the padded string before the dialog closes; the cancel case
                // only closes it.
                supervisiorCreateTaskView.responseDate(datesForSaving);
                alertDialogDatePicker.dismiss();
                break;
            case R.id.tv_date_picker_cancel:
                alertDialogDatePicker.dismiss();
                break;
        }
    }

    /**
     * Without fine or coarse permission, this asks for permission, marks buttonPressed and starts
     * no updates. With permission and either GPS or network enabled, a one-microsecond timer
     * triggers locationR while showing the loading indicator. With both providers off, the user is
     * asked to open location settings.
     */
    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
            buttonPressed = true;
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The timer emits a single tick; doOnError hides the indicator only if this timer
                // stream itself fails.
                Observable.timer(1, TimeUnit.MICROSECONDS)
                        .compose(new AsyncTransforme<>())
                        .doOnSubscribe(disposable -> supervisiorCreateTaskView.showLoading())
                        .doOnError(throwable -> supervisiorCreateTaskView.hideLoading())
                        .subscribe(this::locationR);
            } else {
                showDialogOnLocation();
            }
        }
    }

    /**
     * Repeats the permission check because requestLocationUpdates needs it. It then registers the
     * listener on both providers with at least 10 * 1000 = 10000 ms and 10 metres between updates.
     */
    private void locationR(Long aLong) {
        supervisiorCreateTaskView.showLoading();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 1000, 10, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10 * 1000, 10, locationListener);
    }

    /**
     * Uses the platform AlertDialog and cannot be dismissed by cancelling, so the user must choose
     * one button. Allow opens location settings with a hint toast and sets buttonPressed; deny
     * shows a toast and clears it.
     */
    private void showDialogOnLocation() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(request_for_geo_access);
        builder.setMessage(app_need_geo_for_full_function);
        builder.setPositiveButton(allow, (dialog, which) -> {
            Intent browserIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(browserIntent);
            Toast.makeText(context, submit_access_for_geo, Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        builder.setNegativeButton(dis_allow, (dialog, which) -> {
            Toast.makeText(context, probably_you_right, Toast.LENGTH_LONG).show();
            buttonPressed = false;
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Reads the agent's sale points from Realm, converts each record to a SalePointModel and wraps
     * the list in a ResponseModel shaped like a server reply, then passes it to responseSalePoint.
     */
    void getSalePoint(long agentId) {
        realm.beginTransaction();
        List<SalePointDB> listDB = realm.where(SalePointDB.class).equalTo("agentId", agentId).findAll();
        realm.commitTransaction();
        ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();
        if (listDB != null) {
            List<SalePointModel> list = new ArrayList<>();
            for (SalePointDB salePointDB : listDB) {
                list.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
            }
            responseModel.setResponse(list);
            responseModel.setSuccess(true);
            responseModel.setError(null);
        } else {
            responseModel.setSuccess(false);
            responseModel.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список пуст");
            responseModel.setError(errorBody);
        }
        responseSalePoint(responseModel);
    }

    private void responseSalePoint(ResponseModel<List<SalePointModel>> listResponseModel) {
        // Success with zero items shows the list-empty string and success with items goes to
        // getListSalePoints. Failure shows the error body's message.
        if (listResponseModel.isSuccess()) {
            if (listResponseModel.getResponse().size() != 0) {
                supervisiorCreateTaskView.getListSalePoints(listResponseModel.getResponse());
            } else {
                supervisiorCreateTaskView.errorResponse(list_empty);
            }
        } else {
            supervisiorCreateTaskView.errorResponse(listResponseModel.getError().getMessage());
        }
    }

    private void errorSalePoint(Throwable throwable) {
        supervisiorCreateTaskView.errorResponse(problems_with_internet);
    }

    /**
     * Stops location updates if getLocation ever ran, then closes this presenter's Realm; no Realm
     * query may follow.
     */
    void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        realm.close();
    }
}
