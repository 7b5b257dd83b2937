/*
 * Finds the device's current coordinates for a map screen and separately fetches a client report,
 * passing each result to a RoutesInMapsView. getLocation is the entry point: with no location
 * permission it asks the user and stops, with neither GPS nor network enabled it shows a dialog
 * pointing to the location settings, and otherwise it schedules locationR through AsyncTransforme.
 * locationR registers the one shared locationListener on both providers, and the first non-null
 * fix is sent to the view and then unregisters it. buttonPressed and locationManager are shared by
 * these steps, and onDestroy unregisters the listener. getStatInfo works on its own, sending
 * successful API responses to printReport and failures to showInfo.
 */
package ru.solvanor.dist_android.supervisor_main.sale_point_in_map;

import android.Manifest;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMapsView;

public class RoutesInMapsSupervisiorPresenter {
    private Realm realm;
    private RoutesInMapsView mapsView;
    /**
     * Request code sent with every permission request here, so the permission result can be
     * matched to this lookup.
     */
    final int REQUEST_LOCATION = 1;
    private Context context;
    /**
     * Set to true when the lookup has to wait for the user (permission prompt or settings screen).
     * Set back to false once a fix arrives or the dialog is declined.
     */
    public boolean buttonPressed;
    /**
     * Assigned only in getLocation, so it stays null until that runs; onDestroy checks for this.
     */
    LocationManager locationManager;

    //constructor
    public RoutesInMapsSupervisiorPresenter(Context context, RoutesInMapsView mapsView) {
        this.context = context;
        this.mapsView = mapsView;
        realm = Realm.getDefaultInstance();//Realm Object
        realm.close();
    }


    /**
     * Only one of three outcomes happens per call, and only the last one starts a lookup. After
     * permission is granted or settings are changed, nothing here retries, so getLocation must be
     * called again.
     */
    void getLocation() {
        //Initialize Variable LocationManager
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        //check for permission of location
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //request permission for location
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The context is cast to Activity, so the presenter must be built with an Activity
                // context whenever permission can still be missing.
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
            // No lookup starts in this branch; the flag only records that the user was asked.
            buttonPressed = true;
        } else {
            //check if gps or network is enabled
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The timer fires almost at once and only serves to run locationR through
                // AsyncTransforme. The spinner stays until the listener reports.
                Observable.timer(1L, TimeUnit.MICROSECONDS)
                        .compose(new AsyncTransforme<>())
                        .doOnSubscribe(disposable -> mapsView.showLoading())//отображение ожидания
                        .doOnError(throwable -> mapsView.hideLoading())// закрытие ожидания
                        .subscribe(tick -> locationR(tick));
            } else {
                // Neither provider is on, so no updates could arrive; the user is sent toward the
                // settings instead.
                showDialogOnLocation();
            }
        }
    }

    /**
     * The tick value from the timer is not used. Permission is checked again because
     * requestLocationUpdates throws SecurityException without it.
     */
    private void locationR(Long tick) {
        //show loading
        mapsView.showLoading();

        //check for permissions
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        //request location
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
        // Both providers feed the same listener with a 10000 ms minimum interval and a 10 m
        // minimum distance. Whichever reports first wins, because removeUpdates(this) drops the
        // listener from both.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
    }


    //location listener to listen/get location results
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A non-null fix ends the lookup: the coordinates go to the view, updates stop, and
            // the flag is cleared.
            if (location != null) {
                //get latitude and longitude
                mapsView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(this);
                buttonPressed = false;
            } else {
                // On a null location the listener stays registered, so a later fix can still
                // arrive.
                mapsView.errorResponse("Не удалось определить координаты, попробуйте еще раз");
            }
            // The spinner is hidden on either path.
            mapsView.hideLoading();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // When a provider is switched on while the listener is registered, that provider's cached
        // last fix is used if one exists.
        @Override
        public void onProviderEnabled(String provider) {
            //Check for permission
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            //get latitude and longitude of the last known location
            Location lastLocation = locationManager.getLastKnownLocation(provider);
            // getLastKnownLocation returns null when the provider has no cached fix. The listener
            // then stays registered and waits for onLocationChanged.
            if (lastLocation != null) {
                mapsView.locationResult(lastLocation.getLatitude(), lastLocation.getLongitude());
                locationManager.removeUpdates(this);
                buttonPressed = false;
            }
            mapsView.hideLoading();
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    // Called when the screen is destroyed, so a lookup still waiting for a fix stops.
    void onDestroy() {
        // The null check covers screens where getLocation was never called.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    //метод отображения диалогового окна
    private void showDialogOnLocation() {
        // The dialog can only be left through one of its two buttons, because it is not
        // cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Запрос на доступ к геопозиции");
        builder.setMessage("Для полноценного использования функционала приложения необходимо дать доступ к геопзиции");
        //кнопка
        builder.setPositiveButton("Разрешить", (dialog, which) -> {
            // Opens the system location settings; the flag marks that the user was sent there.
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            Toast.makeText(context, "Пожалуйста дайте доступ к вашему местоположению", Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        //кнопка отмены
        builder.setNegativeButton("Отказаться", (dialog, which) -> {
            Toast.makeText(context, "Возможно вы правы", Toast.LENGTH_LONG).show();
            buttonPressed = false;
        });

        builder.setCancelable(false);//чтобы окно не закрывалось при нажатии вне
        builder.show();
    }

    void getStatInfo(long clientId) {
        // The end date is today formatted as yyyy-MM-dd. The start date, the string argument and
        // the last number are fixed literals passed as they are, with clientId in between.
        Observable<ResponseModel<ReportModel>> response = App.getGoodApi().getReport("2017-01-01",
                DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd"),
                "Sim",
                clientId,
                2)
                .compose(new AsyncTransforme<>());
        // Successes go to responseReport and failures go to error.
        response.subscribe(model -> responseReport(model), e -> error(e));
    }

    private void error(Throwable e) {
        // The exception's message is shown with the flag set to true.
        mapsView.showInfo(e.getMessage(), true);//выводим ошибку
    }

    private void responseReport(ResponseModel<ReportModel> model) { //тут приходит ответ
        // Responses whose isSuccess is false cause no call to the view.
        if (model.isSuccess()) {
            mapsView.printReport(model.getResponse());
        }
    }

}
