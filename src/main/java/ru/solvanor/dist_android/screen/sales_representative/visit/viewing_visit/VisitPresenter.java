/*
 * Carries out the network and location steps of a visit for a VisitView. completeVisit posts a
 * goods move, getLocation waits and reads the network provider's last known position, and
 * finishedVisit posts the visit record. getAdventismentType refreshes a shared list of types. Each
 * request shows the loading dialog until it ends, and getLocation must run before locationR
 * because it sets the shared LocationManager field.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.viewing_visit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.operation_model.OperationMoveModel;
import ru.solvanor.dist_android.entity.visit_model.CreateVisitModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class VisitPresenter {
    private Context context;
    private VisitView visitView;
    /**
     * Set in getLocation and read by locationR after the timer fires.
     */
    private LocationManager locationManager;

    public VisitPresenter(Context context, VisitView visitView) {
        this.context = context;
        this.visitView = visitView;
    }

    void completeVisit(long providerId, long userId, long source, List<DetailsModel> detailsModels) {
        // The move is dated now. Null and the constants 1 and 2 are passed as given.
        OperationMoveModel moveModel = new OperationMoveModel(new Date(), providerId, null,
                userId, source, 1, 2, detailsModels);
        App.getOperationDocument().createMove(moveModel).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> visitView.showLoading())
                .doOnTerminate(() -> visitView.hideLoading())
                .subscribe(this::responseVisit, this::error);
    }

    private void error(Throwable throwable) {
        // Transport errors from every request end here and show one generic string.
        visitView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * There are three outcomes. Success with true moves on to completeVisit, and success with
     * false reports the generic connection-problem string. Failure shows the server's message.
     */
    private void responseVisit(ResponseModel<Boolean> documentModel) {
        if (documentModel.isSuccess()) {
            if (documentModel.getResponse()) {
                visitView.completeVisit();
            } else {
                visitView.errorResponse(context.getString(R.string.problems_with_internet));
            }
        } else {
            visitView.errorResponse(documentModel.getError().getMessage());
        }
    }

    void finishedVisit(Date dateStart, Date dateFinish, double longitude, double latitude, long idSalePoint) {
        // The trailing empty string is passed as given. The coordinates arrive from locationR
        // through the view.
        CreateVisitModel model = new CreateVisitModel(dateStart, dateFinish, longitude, latitude, idSalePoint, "");
        App.getVisitApi().createVisit(model)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> visitView.showLoading())
                .doOnTerminate(() -> visitView.hideLoading())
                .subscribe(this::responseFinished, this::error);
    }

    private void responseFinished(ResponseModel<VisitMode> visitModelResponseModel) {
        if (visitModelResponseModel.isSuccess()) {
            // Any successful response finishes the visit, whatever VisitMode it carries.
            visitView.finishVisit();
        } else {
            visitView.errorResponse(visitModelResponseModel.getError().getMessage());
        }
    }

    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Only the network provider is checked. If it is off, the user is asked to allow location
        // use and nothing further happens.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            visitView.errorResponse("Для определения вашего местоположения, пожалуйста дайте разрешение для использования ваших геоданных");
        } else {
            // Waits 5000 ms (5 s) with the loading dialog up, then reads the location. The timer's
            // emitted value is ignored.
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> visitView.showLoading())
                    .doOnTerminate(() -> visitView.hideLoading())
                    .subscribe(this::locationR);
        }
    }

    @SuppressLint("MissingPermission")
    private void locationR(Long value) {
        // At least one of fine or coarse location permission must be granted. If neither is, the
        // method returns with no callback, and the user only sees the dialog close.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // getLastKnownLocation returns a cached fix or null. A null result produces a retry
        // message instead of coordinates.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            visitView.locationResult(location.getLatitude(), location.getLongitude());
        } else {
            visitView.errorResponse("Не удалось определить координаты, попробуйте еще раз");
        }
    }

    void getAdventismentType() {
        // The arguments 0 and 100 are passed as given. Failures go to error and show the generic
        // string.
        App.getAdvertisementTypeApi().getAdvertismentType(0, 100).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> visitView.showLoading())
                .doOnTerminate(() -> visitView.hideLoading())
                .subscribe(this::responseType, this::error);
    }

    private void responseType(ResponseModel<ResponseModelList<SimpleModel>> model){
        if(model.isSuccess()){
            // Clearing first makes repeated loads replace the list rather than append to it. On
            // failure the old contents stay and no message is shown.
            GlobalVar.typeMerchandising.clear();
            GlobalVar.typeMerchandising.addAll(model.getResponse().getItems());
        }
    }
}
