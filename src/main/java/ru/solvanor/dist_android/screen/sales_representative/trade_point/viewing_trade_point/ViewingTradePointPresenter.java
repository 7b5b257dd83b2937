/*
 * Presenter for the trade point screen. It records the start and end of visits in the local Realm
 * and loads tasks for a sale point from Realm; for the super role it also loads them from the
 * tasks API. It fetches the shipped Sim and Device reports for the last visit through the goods
 * API. It gets coordinates through a chain of fallbacks: first the fused last location, then a
 * single SmartLocation fix, then a dialog that offers LocationManager updates from the network,
 * passive and GPS providers. Results and errors go back through ViewingTradePointView, and
 * buttonPressed tracks whether a location request is still waiting to finish.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.visit_model.CreateVisitModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.TasksModelDB;
import ru.solvanor.dist_android.realm.VisitCreateDB;

public class ViewingTradePointPresenter {

    private Context context;
    private ViewingTradePointView viewingTradePointView;
    /**
     * The default Realm opened in the constructor and shared by the visit and task methods; each
     * write here runs inside its own begin/commit pair.
     */
    private Realm realm;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set to true when the user is sent to grant a permission or to turn location on, and set to
     * false once coordinates reach the view or the settings dialog is refused.
     */
    public boolean buttonPressed;
    /**
     * Same value as the request code 1 that getLocation passes to requestPermissions.
     */
    final int REQUEST_LOCATION = 1;


    public ViewingTradePointPresenter(Context context, ViewingTradePointView viewingTradePointView) {
        this.context = context;
        this.viewingTradePointView = viewingTradePointView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Records the start of a visit locally. It writes a VisitCreateDB row, builds a VisitMode from
     * that row together with the sale point and the current user, and reports it as a successful
     * response. done_visit_sale_point_id is the Realm key of the sale point, and id is stored as
     * the point id.
     */
    void createNewVisit(Date start, double longitude, double latitude, long id, String done_visit_sale_point_id){

        CreateVisitModel createVisitModel = new CreateVisitModel();
        createVisitModel.setDateStart(start);
        createVisitModel.setDateFinish(null);
        createVisitModel.setLongitude(longitude);
        createVisitModel.setLatitude(latitude);
        createVisitModel.setPointId(id);
        createVisitModel.setNote("");

        realm.beginTransaction();

        // The primary key is a random UUID, so repeated calls create separate rows and never
        // overwrite an existing one.
        VisitCreateDB visitCreateDB = realm.createObject(VisitCreateDB.class, java.util.UUID.randomUUID().toString());

        visitCreateDB.setDateStart(start);
        visitCreateDB.setDateFinish(null);
        visitCreateDB.setLongitude(longitude);
        visitCreateDB.setLatitude(latitude);
        visitCreateDB.setPointId(id);
        visitCreateDB.setSalePointPrimaryKey(done_visit_sale_point_id);
        visitCreateDB.setNote("");

        realm.commitTransaction();

        //created visit model
        realm.beginTransaction();

        VisitMode visit = new VisitMode();

        visit.setPrimaryKey(visitCreateDB.getPrimaryKey());
        visit.setDateStart(visitCreateDB.getDateStart());
        visit.setDateFinish(visitCreateDB.getDateFinish());
        visit.setLatitude(visitCreateDB.getLatitude());
        visit.setLongitude(visitCreateDB.getLongitude());
        // The sale point is read by the key stored in the row just above and converted to a model
        // with the same Realm.
        visit.setPoint(new SalePointDB().salePointDBToModel(realm.where(SalePointDB.class).equalTo("primaryKey", visitCreateDB.getSalePointPrimaryKey()).findFirst(),realm));
        // The user comes from the token cached for this context.
        visit.setUser(TokenUser.getToken(context).getUser());
        visit.setNote(visitCreateDB.getNote());
        visit.setName("test");

        realm.commitTransaction();

        ResponseModel<VisitMode> responseModel = new ResponseModel<>();
        responseModel.setResponse(visit);
        responseModel.setSuccess(true);
        responseModel.setError(null);

        // Success is true and the response is not null, so responseCreate always takes the
        // createVisitResult branch for this call.
        responseCreate(responseModel);

    }

    /**
     * A successful reply with a body goes to the view; any other reply shows the message of its
     * error.
     */
    private void responseCreate(@NonNull ResponseModel<VisitMode> visitMode) {
        if (visitMode.isSuccess() && visitMode.getResponse() != null)
            viewingTradePointView.createVisitResult(visitMode.getResponse());
        else
            viewingTradePointView.errorResponse(visitMode.getError().getMessage());
    }


    /**
     * Tasks come from Realm and, for the super role, also from the API, and both results go to
     * responseTasks. filter needs at least two entries: index 0 holds the status and index 1 holds
     * the sale point id as a decimal string. For example, the value "42" matches salePointId 42,
     * and a value that is not a number throws NumberFormatException.
     */
    void getCurrentTasks(int take, int skip, List<GsonObjectFilter> filter, String path) {

        if(GlobalVar.roleIsSuper)
            App.getTasksApi().getTasks(take, skip, new Gson().toJson(filter), path).compose(new AsyncTransforme<>()).subscribe(responce -> responseTasks(responce), this::error);

        RealmResults<TasksModelDB> models = realm.where(TasksModelDB.class).equalTo(
                "salePointId", Integer.parseInt(filter.get(1).getValue()))
                .and().equalTo("status", filter.get(0)
                .getValue()).findAll();

        List<TasksModel> list = new ArrayList<>();
        ResponseModel<ResponseModelList<TasksModel>> responseModel = new ResponseModel<>();
        ResponseModelList<TasksModel> tasksModelResponseModelList = new ResponseModelList<>();
        if(models != null) {
            // An empty result still reports success with an empty list, so setCurrentTasks
            // receives an empty list in that case.
            if (models.size() != 0) {

                for (TasksModelDB tasksModelDB : models) {
                    // Each Realm row is converted to a plain model, with null passed as the third
                    // argument.
                    list.add(new TasksModelDB().convertToModel(tasksModelDB, realm, null));
                }

                tasksModelResponseModelList.setItems(list);
                responseModel.setResponse(tasksModelResponseModelList);
                responseModel.setSuccess(true);
                responseModel.setError(null);
            } else {
                responseModel.setSuccess(true);
                tasksModelResponseModelList.setItems(list);
                responseModel.setResponse(tasksModelResponseModelList);
            }
            responseTasks(responseModel);
        }

    }

    /**
     * Only successful replies that have a body reach the view; the view is not told about any
     * other reply.
     */
    private void responseTasks(@NonNull ResponseModel<ResponseModelList<TasksModel>> response) {
        if(response.getResponse() != null && response.isSuccess())
            viewingTradePointView.setCurrentTasks(response.getResponse().getItems());
    }

    private void error(Throwable throwable) {
        viewingTradePointView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Asks for the Sim goods report for sale point id between from and to; the final 2 goes to the
     * API as it is.
     */
    void getShiipedSimGoodsLastVisit(String from, String to, long id){
        App.getGoodApi().getReport(from, to, "Sim", id,2).compose(new AsyncTransforme<>()).subscribe(model-> lastShippedObj(model), this::errorLastShippedObj);
    }

    /**
     * A successful reply with a body goes to the Sim handler of the view; any other reply shows a
     * generic error.
     */
    private void lastShippedObj(@NonNull ResponseModel<ReportModel> responce) {
        if(responce.isSuccess() && responce.getResponse()!=null)
            viewingTradePointView.lastSimShippedObjects(responce.getResponse());
        else
            viewingTradePointView.errorResponse("Ошибка");

    }

    /**
     * Same request as the Sim report above, but for the Device goods category.
     */
    void getShippedDeviceGoodsLastVisit(String from, String to, long id){
        App.getGoodApi().getReport(from, to, "Device", id, 2).compose(new AsyncTransforme<>()).subscribe(model-> lastDeviceShippedObj(model), this::errorLastShippedObj);
    }

    /**
     * A successful reply with a body goes to the Device handler of the view; any other reply shows
     * a generic error.
     */
    private void lastDeviceShippedObj(@NonNull ResponseModel<ReportModel> responce) {
        if(responce.isSuccess() && responce.getResponse()!=null)
            viewingTradePointView.lastDeviceShippedObjects(responce.getResponse());
        else
            viewingTradePointView.errorResponse("Ошибка");

    }

    /**
     * Failure handler shared by both report requests; it shows that the data for the last visit
     * could not be obtained.
     */
    private void errorLastShippedObj(Throwable throwable) {
        viewingTradePointView.errorResponse("Не удалось получить данные о последнем визите");
    }


    /**
     * Assigned in getLocation and then reused by locationR, by the listener and by onDestroy; it
     * stays null until getLocation runs.
     */
    LocationManager locationManager;

    /**
     * Starting point for getting coordinates. With neither location permission it shows a message,
     * requests a permission and sets buttonPressed. If permission is granted but both the GPS and
     * network providers are off, it opens the settings dialog. Otherwise it shows loading and
     * tries the last location of the fused provider, and falls back to getDeviceLocation.
     */
    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            viewingTradePointView.errorResponse("У приложения нет доступа к геоданным, разрешите ему получать геопозицию");

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The cast requires the context given to the constructor to be an Activity,
                // because the permission request needs one.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }

            buttonPressed = true;
        } else {

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                this.viewingTradePointView.showLoading();
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                try {
                    fusedLocationProviderClient.getLastLocation().addOnCompleteListener(task -> {

                        // getLastLocation can succeed with a null result when no fix is cached, so
                        // a null result also falls through to getDeviceLocation.
                        if (task.isSuccessful() && task.getResult() != null) {
                            Location location = task.getResult();
                            viewingTradePointView.locationResult(location.getLatitude(), location.getLongitude());
                            buttonPressed = false;

                        } else {
                            getDeviceLocation();
                        }
                    });

                } catch (Exception e) {
                    // Any exception from the fused client leads to the same fallback as a failed
                    // task.
                    getDeviceLocation();
                }
            } else {
                showDialogOnLocation();
            }
        }
    }

    /**
     * Second step of the chain. It asks SmartLocation for a single fix from a Play Services
     * provider with a fallback, stops the updates on the first callback, and then either delivers
     * the coordinates or moves on to the dialog for the slower method.
     */
    private void getDeviceLocation() {
        SmartLocation.with(context).location(new LocationGooglePlayServicesWithFallbackProvider(context)).oneFix().start(location -> {
            SmartLocation.with(context).location().stop();
            if(location != null){
                viewingTradePointView.locationResult(location.getLatitude(), location.getLongitude());
                buttonPressed = false;
            } else {
                getDeviceLocationWithOldMethod();
            }
        });
    }

    /**
     * Last step of the chain, and it needs the user's consent. Continue shows loading and calls
     * locationR; the neutral button hides the loading that getLocation started.
     */
    private void getDeviceLocationWithOldMethod(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Не удалось получить гео данные").setMessage("Вы можете получить геоданные другим методом, но это займет больше времени. Нажмите продолжить, либо попробуйте позже").setIcon(R.drawable.ic_info_black_24dp).setCancelable(true).setPositiveButton("Продолжить",
                (dialog, id) -> {
                    viewingTradePointView.showLoading();
                    locationR();
                }).setNeutralButton("Нет, спасибо", (dialog, id) -> viewingTradePointView.hideLoading());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Closes the visit whose key and start date CacheVisit holds. In one transaction it sets the
     * sale point key, writes back the cached start date and stores the finish date, then converts
     * the row to a model and reports success. If no row matches the cached key, nothing is
     * written.
     */
    void finishedVisit( Date finished, String salePointId) {

        // CacheVisit returns a pair: second holds the primary key of the visit, and first holds
        // its start date.
        String visit_created_primaryKey = new CacheVisit().getVisitIdDateStart(context).second;

        realm.beginTransaction();
        VisitCreateDB visitCreateDB = realm.where(VisitCreateDB.class).equalTo("primaryKey", visit_created_primaryKey).findFirst();
        if(visitCreateDB != null){
            Date date = new CacheVisit().getVisitIdDateStart(context).first;
            visitCreateDB.setSalePointPrimaryKey(salePointId);
            visitCreateDB.setDateStart(date);
            visitCreateDB.setDateFinish(finished);
        }
        realm.commitTransaction();

        ResponseModel<VisitMode> visitMode = new ResponseModel<>();
        visitMode.setSuccess(true);
        visitMode.setResponse(new VisitCreateDB().convertVisitToModel(visitCreateDB, realm));
        visitMode.setError(null);

        // Success is set to true just above, so responseFinished calls finishVisit.
        responseFinished(visitMode);
    }

    private void responseFinished(@NonNull ResponseModel<VisitMode> finished) {

        if (finished.isSuccess())
            viewingTradePointView.finishVisit();
        else
            viewingTradePointView.errorResponse(finished.getError().getMessage());
    }


    /**
     * Dialog that cannot be cancelled, shown when both providers are off. Allow opens the system
     * location settings and sets buttonPressed; Refuse clears it.
     */
    private void showDialogOnLocation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("Запрос на доступ к геопозиции");
        alertDialog.setMessage("Для полноценного использования функционала приложения необходимо дать доступ к геопзиции");
        alertDialog.setPositiveButton("Разрешить", (dialog, which) -> {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            Toast.makeText(context, "Пожалуйста дайте доступ к вашему местоположению", Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        alertDialog.setNegativeButton("Отказаться", (dialog, which) -> {
            Toast.makeText(context, "Возможно вы правы", Toast.LENGTH_LONG).show();
            buttonPressed = false;
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Registers the shared listener with the network, passive and GPS providers, asking for
     * updates at least every 1000 ms with no minimum distance. The first provider to report wins,
     * because the listener removes all of its registrations on the first update.
     */
    private void locationR() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            viewingTradePointView.errorResponse("Нет прав на получение геопозиции");
        }
        Toast.makeText(context, "Получение геоданных идет через GPS, это может занят больше времени, просьба выйти из помещения", Toast.LENGTH_LONG).show();
        // locationManager is already set here, because this is reached only through getLocation,
        // which assigns it.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
    }

    /**
     * Receives the updates that locationR requested. onLocationChanged and onProviderEnabled each
     * remove every registration of this listener first, so each locationR call reports a result or
     * an error only once.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(locationListener);
            if (location != null) {
                viewingTradePointView.locationResult(location.getLatitude(), location.getLongitude());
                buttonPressed = false;
            } else {
                viewingTradePointView.errorResponse("Не удалось определить координаты, попробуйте еще раз");
            }
            // Hides the loading shown by the Continue button, whether a location was found or not.
            viewingTradePointView.hideLoading();
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        // When a provider turns on while updates are pending, updates stop and the last known
        // location of that provider is used instead of waiting for a new fix.
        @Override
        public void onProviderEnabled(String provider) {
            locationManager.removeUpdates(locationListener);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            if (locationManager.getLastKnownLocation(provider) != null)
                viewingTradePointView.locationResult(locationManager.getLastKnownLocation(provider).getLatitude(), locationManager.getLastKnownLocation(provider).getLongitude());
            else
                viewingTradePointView.errorResponse("Не удалось определить координаты, попробуйте еще раз");
            // Cleared even when no location could be found.
            buttonPressed = false;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    // Called when the screen is destroyed, so updates still waiting for a fix stop.
    void onDestroy() {
        // The null check covers a screen that is closed before getLocation has ever run.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Shows a radio list dialog built from data. Each entry becomes a SimpleModel whose id is its
     * index, so data ["A","B","C"] gives ids 0, 1 and 2. position is passed to the adapter as the
     * selected id, which matches these indexes. Select sends the adapter's selection to the view
     * and closes the dialog; Cancel only closes it.
     */
    void chooseMotivationNumber(long position, List<String> data) {

        List<SimpleModel> models = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            models.add(new SimpleModel().addNewSimpleModel(i, data.get(i), ""));
        }

        // Inflated with a null parent because the dialog provides the container; the lint warning
        // about this is suppressed.
        @SuppressLint("InflateParams") View dialogView = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);

        androidx.appcompat.app.AlertDialog groupDialog = dialogBuilder.create();
        groupDialog.show();
        RecyclerView groupRadioRecyclerView = dialogView.findViewById(R.id.list_radio_group_dialog);
        groupRadioRecyclerView.setHasFixedSize(true);
        groupRadioRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterRadioDialog radioGroupAdapter = new AdapterRadioDialog(models, context);
        radioGroupAdapter.setIdSelect(position);
        // The dialog is already showing, but this is the same view instance, so the adapter set
        // here still fills the open dialog.
        groupRadioRecyclerView.setAdapter(radioGroupAdapter);


        dialogView.findViewById(R.id.select_btn_radio_group).setOnClickListener(view -> {
            viewingTradePointView.resultMotivationNumber(radioGroupAdapter.getSelectedPoints());
            groupDialog.dismiss();
        });
        dialogView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(view -> groupDialog.dismiss());
    }
}
