/*
 * Backs a screen that edits an existing trade point or creates a new one, keeping the record in
 * Realm and, for some users, sending it to the server. Location is taken first as one fix from
 * SmartLocation; if that returns nothing, a dialog offers a slower fallback that registers a
 * LocationManager listener on three providers. Creating a point starts a chain of calls: store it
 * locally, upload its seller, then upload the point, then add it to a route, and finally call
 * successRoute on the view. Selection dialogs fill their lists by the id of the tapped view and
 * hand the user's choice back through the matching view callback. The Realm instance opened in the
 * constructor, the static buttonPressed flag and the salePointDB field are shared by these paths.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.nlopez.smartlocation.SmartLocation;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterCheckBox;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.BrandEnum;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointEditModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SallerDB;
import ru.solvanor.dist_android.realm.SimpleModelDB;

/**
 * Presenter that holds one Realm instance for its whole life and reports every result to the view,
 * never returning data directly.
 */
class EditingTradePointPresenter {

    /**
     * Set inside createTradePoint's transaction and read again by createTradePoint and
     * uploadCreatingSeller, so those two depend on a create having run first.
     */
    private SalePointDB salePointDB;
    private EditingTradePointView editingTradePointView;
    private Context context;
    private Realm realm;
    /**
     * Static, so every instance shares it. It turns true when a permission request or the settings
     * screen is launched, and false once a fix arrives or the user declines the settings dialog.
     */
    public static boolean buttonPressed;
    private ResponseModel<SalePointModel> responseModel;
    /**
     * Request code passed to requestPermissions; the Activity gets it back in its permission
     * result callback.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Assigned only in getLocation; locationR, onDestroy and the listener depend on that
     * assignment.
     */
    private LocationManager locationManager;
    /**
     * Filled by editRoute with the route's sale point ids plus the new one before it is written to
     * the route.
     */
    private RealmList<Long> salePointsIds = new RealmList<>();
    CheckingInternet checkingInternet = new CheckingInternet();
    private User user;
    private List<SalePointModel> salePointModels;
    private SalePointEditModel salePointEditModel;
    private SalePointDB salePointDB2;

    EditingTradePointPresenter(Context context, EditingTradePointView editingTradePointView) {
        this.context = context;
        this.editingTradePointView = editingTradePointView;
        // Realm instances and the objects read through them are bound to the thread that opened
        // them, so this presenter's queries must run on the constructor's thread.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Only the LocationManager listener needs removing here; the SmartLocation fix stops itself in
     * its own callback.
     */
    void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @SuppressLint("CheckResult")
    void getDeviceLocation() {
        // oneFix delivers a single location. A non-null fix goes straight to the view and clears
        // the flag; a null fix switches to the fallback dialog.
        SmartLocation.with(context).location().oneFix().start(location -> {

            SmartLocation.with(context).location().stop();
            if (location != null){
                editingTradePointView.locationResult(location.getLatitude(), location.getLongitude());
                buttonPressed = false;
            }else {
                getDeviceLocationWithOldMethod();
            }

        });
    }

    @SuppressLint("MissingPermission")
    void getLocation(){
        // The checks run in order: missing permissions first, then both GPS and network providers
        // being off, and only after both pass does the loading state start.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // This branch runs only when neither fine nor coarse location is granted; the view gets an
        // error text and the system permission prompt opens.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            editingTradePointView.errorResponse("У приложения нет доступа к геоданным, разрешите ему получать геопозицию");
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
            // Marks that a permission prompt is open, so the caller can try again once the user
            // answers.
            EditingTradePointPresenter.buttonPressed = true;
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Permission is granted but GPS and network are both off, so the user is offered
                // the system location settings.
                showDialogOnLocation();
        }else {
            editingTradePointView.showLoading();
            getDeviceLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocationWithOldMethod() {
        // Shown only after the one-shot fix returned null. Continue starts the LocationManager
        // fallback; the neutral button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Не удалось получить гео данные")
                .setMessage("Вы можете получить геоданные другим методом, но это займет больше времени. Нажмите продолжить, либо попробуйте позже")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setCancelable(true)
                .setPositiveButton("Продолжить",
                        (dialogInterface, i) -> {
                            editingTradePointView.showLoading();
                            locationR();

                        })
                .setNeutralButton("Нет, спасибо",
                        (dialogInterface, i) -> {
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog can't be cancelled, so the user has to press one of the two buttons, and each
     * button sets buttonPressed.
     */
    private void showDialogOnLocation(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Запрос на доступ к геопозиции");
        builder.setMessage("Для полноценного использования функционала приложения необходимо дать доступ к геопзиции");
        builder.setPositiveButton("Разрешить", (dialog, which) -> {
            // Opens the system location settings, where location providers are switched on.
            context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            Toast.makeText(context, "Пожалуйста дайте доступ к вашему местоположению", Toast.LENGTH_LONG).show();
            buttonPressed = true;
        });
        builder.setNegativeButton("Отказаться", (dialog, which) -> {
            Toast.makeText(context, "Возможно вы правы", Toast.LENGTH_LONG).show();
            buttonPressed = false;
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * One listener is registered on network, passive and GPS providers at once; the first callback
     * with a location removes it from all of them, so a result arrives once.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The view gets the coordinates when a fix is present and an error text when it is
            // null; loading is hidden either way.
            if (location != null){
                editingTradePointView.locationResult(location.getLatitude(), location.getLongitude());
                buttonPressed = false;
            }else {
                editingTradePointView.errorResponse("Не удалось определить координаты, попробуйте еще раз");
            }
            editingTradePointView.hideLoading();
            locationManager.removeUpdates(locationListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            // Without either location permission the user is sent to the system location settings.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            // A provider switched on while waiting delivers its last known fix at once, if it has
            // one, and listening stops.
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                editingTradePointView.locationResult(lastKnown.getLatitude(), lastKnown.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Fallback path reached only from the dialog's Continue button.
     */
    private void locationR(){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            editingTradePointView.errorResponse("Нет прав на получение геопозиции");
        }

        // The toast asks the user to go outdoors because a GPS fix can take longer.
        Toast.makeText(context, "Получение геоданных идет через GPS, это может занят больше времени, просьба выйти из помещения", Toast.LENGTH_LONG).show();
        // Each provider is asked for updates at most once a second (1000 ms) with no minimum
        // distance (0 m); whichever answers first wins, because the listener then removes itself.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, locationListener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
    }

    /**
     * Overwrites the stored point with the given key field by field, marks it changed, and passes
     * the converted model to responseEdit, which hands it to the view's editResult.
     */
    void editTradePoint(String primaryKey, SalePointEditModel salePointEditModel, SimpleModel status, SimpleModel decor,
                        List<SimpleModel> brands){
        boolean isSuper = GlobalVar.roleIsSuper;

        // A null brand or the literal text "null" is stored as 0. Any other value has to parse as
        // an integer; it is parsed before the transaction opens, so a failure leaves none open.
        int brandValue = salePointEditModel.getBrand() != null && !salePointEditModel.getBrand().equals("null")
                ? Integer.parseInt(salePointEditModel.getBrand()) : 0;

        // Both branches below commit, so the transaction is closed even when no point matches the
        // key.
        realm.beginTransaction();

        // findFirst returns null when no point has this key, which takes the else branch.
        SalePointDB salePointDB = realm.where(SalePointDB.class)
                .equalTo("primaryKey", primaryKey)
                .findFirst();

        if (salePointDB != null){
           salePointDB.setName(salePointEditModel.getName());
           salePointDB.setAddress(salePointEditModel.getAddress());
           salePointDB.setPhone(salePointEditModel.getPhone());
           salePointDB.setLatitude(salePointEditModel.getLatitude());
           salePointDB.setLongitude(salePointEditModel.getLongitude());
           salePointDB.setCategory(new SimpleModelDB().convertToDB(realm, status));
           salePointDB.setType(new SimpleModelDB().convertToDB(realm, decor));
           // The seller is matched by its numeric id here. If none matches, findFirst gives null
           // and the point's seller link is cleared.
           salePointDB.setSeller(realm.where(SallerDB.class).equalTo("id", salePointEditModel.getSellerId()).findFirst());

           // The chosen brands replace the directions list as a whole; the old list is not merged
           // with the new one.
           RealmList<SimpleModelDB> brandList = new RealmList<>();
            for (SimpleModel brand: brands) {
                brandList.add(new SimpleModelDB().convertToDB(realm, brand));
            }
            salePointDB.setDirections(brandList);
           salePointDB.setStatus(salePointEditModel.getStatus());
           salePointDB.setWorkSchedule(salePointEditModel.getWorkSchedule());

           salePointDB.setBrand(brandValue);

           salePointDB.setSpecial(salePointEditModel.isSpecial());
           salePointDB.setAgentId(salePointEditModel.getAgentId());
           salePointDB.setOwnerName(salePointEditModel.getOwnerName());
           salePointDB.setOwnerPhone(salePointEditModel.getOwnerPhone());
           salePointDB.setNote(salePointEditModel.getNote());
           salePointDB.setDirect(salePointEditModel.isDirect());
           // Flags the record as changed locally.
           salePointDB.setHasChanged(true);
           // As with the seller, a region id that matches no row leaves the region link null,
           // while regionId still holds the raw id.
           salePointDB.setRegion(realm.where(RegionDB.class).equalTo("id", salePointEditModel.getRegionId()).findFirst());
           salePointDB.setRegionId(salePointEditModel.getRegionId());


            // The model is built only after the commit, from the updated managed object.
            realm.commitTransaction();
            responseModel = new ResponseModel<>();
            responseModel.setResponse(new SalePointDB().salePointDBToModel(salePointDB, realm));
            responseModel.setSuccess(true);
            responseModel.setError(null);
        } else {
            // Commits the empty transaction to close it, reports that the trade point was not
            // found, and returns before responseEdit.
            realm.commitTransaction();
            editingTradePointView.errorResponse("Торговая точка не найдена");
            return;
        }
        responseEdit(responseModel);
    }

    /**
     * Creates a point under a random UUID key in one transaction; then either starts the upload
     * chain or moves the screen on.
     */
    void createTradePoint(SalePointEditModel salePointEditModel, SimpleModel status,
                          SimpleModel decor, List<SimpleModel> brands, Long oldRouteId){
        // executeTransaction passes the Realm it was called on into the lambda, so the lambda's
        // realm and the presenter's field are one instance.
        realm.executeTransaction(
                realm -> {
                    // The new object goes into the field, so the code after the transaction and
                    // uploadCreatingSeller read this exact record.
                    salePointDB = EditingTradePointPresenter.this.realm.createObject(SalePointDB.class, UUID.randomUUID().toString());
                    salePointDB.setName(salePointEditModel.getName());
                    salePointDB.setAddress(salePointEditModel.getAddress());
                    salePointDB.setPhone(salePointEditModel.getPhone());
                    salePointDB.setLatitude(salePointEditModel.getLatitude());
                    salePointDB.setLongitude(salePointEditModel.getLongitude());
                    salePointDB.setCategory(new SimpleModelDB().convertToDB(EditingTradePointPresenter.this.realm, status));
                    salePointDB.setType(new SimpleModelDB().convertToDB(EditingTradePointPresenter.this.realm, decor));
                    // Unlike editTradePoint, the seller is matched by its string primary key. It
                    // is linked only if found, so a point can be saved with no seller.
                    SallerDB sallerId = EditingTradePointPresenter.this.realm.where(SallerDB.class).equalTo("primaryKey", salePointEditModel.getSellerPrimaryKey()).findFirst();
                    if (sallerId != null){
                        salePointDB.setSeller(sallerId);
                    }

                    RealmList<SimpleModelDB> brandList = new RealmList<>();
                    for (SimpleModel brand: brands) {
                        brandList.add(new SimpleModelDB().convertToDB(EditingTradePointPresenter.this.realm, brand));
                    }
                    salePointDB.setDirections(brandList);

                    salePointDB.setStatus(salePointEditModel.getStatus());
                    salePointDB.setWorkSchedule(salePointEditModel.getWorkSchedule());

                    // Parsed inside the transaction: if parsing throws, executeTransaction cancels
                    // the transaction, so no half-filled point is saved.
                    if (salePointEditModel.getBrand() != null && !salePointEditModel.getBrand().equals("null")){
                        salePointDB.setBrand(Integer.parseInt(salePointEditModel.getBrand()));
                    }else {
                        salePointDB.setBrand(0);
                    }

                    salePointDB.setSpecial(salePointEditModel.isSpecial());
                    salePointDB.setAgentId(salePointEditModel.getAgentId());
                    salePointDB.setOwnerName(salePointEditModel.getOwnerName());
                    salePointDB.setOwnerPhone(salePointEditModel.getOwnerPhone());
                    salePointDB.setNote(salePointEditModel.getNote());
                    salePointDB.setDirect(salePointEditModel.isDirect());
                    RegionDB region = realm.where(RegionDB.class).equalTo("id", salePointEditModel.getRegionId()).findFirst();
                    salePointDB.setRegion(region);
                    salePointDB.setRegionId(salePointEditModel.getRegionId());
                    // hasCreated marks the point as made on the device; resultCreatingSeller later
                    // searches for such points that still lack withoutException.
                    salePointDB.setHasChanged(true);
                    salePointDB.setHasCreated(true);
                });

        ResponseModel<SalePointModel> responseModel = new ResponseModel<>();
        // Built from the managed object that the transaction just created.
        responseModel.setResponse(new SalePointDB().salePointDBToModel(salePointDB, realm));
        responseModel.setError(null);
        responseModel.setSuccess(true);

        // Uploading starts only with network and only when the user's first role is "Agent".
        // Otherwise, the point stays local and the screen moves on at once.
        user = TokenUser.getToken(context).getUser();

        if (checkingInternet.isNetworkAvailable(context)){
           if (user.getRoles().get(0).equals("Agent")){
                uploadCreatingSeller(responseModel, oldRouteId);
            } else {
                editingTradePointView.successRoute();
            }
        } else {
            editingTradePointView.successRoute();
        }
    }

    /**
     * Only a point with a linked seller is uploaded; with no seller, the screen moves on and
     * neither the seller nor the point is sent.
     */
    private void uploadCreatingSeller(ResponseModel<SalePointModel> responseModel, Long routeId) {
        String primarKey = responseModel.getResponse().getPrimaryKey();
        SalePointDB check = realm.where(SalePointDB.class).equalTo("primaryKey", primarKey).findFirst();
        SallerDB seller = check.getSeller();
        if (seller == null) {
            editingTradePointView.successRoute();
            return;
        }
        SellerModel sellerModel = new SallerDB().convertSellerDBToModel(seller);
        // Same record as check, read through the field set in createTradePoint.
        String primaryS = salePointDB.getPrimaryKey();
        String primaryStr = seller.getPrimaryKey();

        createSellerRequest(sellerModel, primaryS, primaryStr, responseModel, routeId);
    }

    @SuppressLint("CheckResult")
    private void createSellerRequest(SellerModel sellerModel, String primaryS, String primaryStr,
                                     ResponseModel<SalePointModel> responseModel, Long routeId) {
        // On success the response goes to responseCreatingSeller; on a stream error errorSale
        // shows the connection message and the chain stops.
        App.getSellerApi()
                .createSeller(sellerModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreatingSeller(response, primaryS, primaryStr, responseModel, routeId),
                        this::errorSale);
    }

    private void responseCreatingSeller(ResponseModel<SellerModel> response, String primaryS, String primaryStr,
                                        ResponseModel<SalePointModel> responseModel, Long routeId) {
        // An unsuccessful response changes no record here; either way the flow goes on to
        // resultCreatingSeller with whatever model the response carries.
        if (!response.isSuccess()){
            SallerDB sellerDB = realm.where(SallerDB.class).equalTo("primaryKey", primaryStr).findFirst();
            SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryS).findFirst();
        } else {
            SallerDB sallerDB = realm.where(SallerDB.class).equalTo("primaryKey", primaryStr).findFirst();
            // On success the local seller is marked withoutException and gets the server id. The
            // (int) cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE would wrap.
            if (sallerDB != null){
                realm.executeTransaction(realm -> {
                    sallerDB.setWithoutException(true);
                    sallerDB.setId((int)response.getResponse().getId());
                });
            }
        }
        resultCreatingSeller(response.getResponse(), primaryS, responseModel, routeId);
    }

    /**
     * primaryStr here is the sale point key (primaryS from the caller), not the seller key.
     */
    private void resultCreatingSeller(SellerModel sellerModel, String primaryStr, ResponseModel<SalePointModel> responseModel,
                                      Long routeId) {
        SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryStr).findFirst();

        // Relinks the point to a seller object converted from the server's model, so the point
        // references the server-side seller data.
        realm.executeTransaction(realm -> {
            if (salePointDB != null){
                salePointDB.setSeller(new SallerDB().convertToDB(realm, sellerModel, false));
            }
        });

        // The query looks at every stored point, not only this one.
        RealmQuery<SalePointDB> pointDBRealmQuery = realm.where(SalePointDB.class);

        RealmResults<SalePointDB> results = pointDBRealmQuery
                .equalTo("hasCreated", true)
                .and().equalTo("withoutException", false)
                .findAll();

        // A sale point is sent only while some created point still lacks withoutException. The
        // record sent is the one with the key primaryStr.
        if (results != null && results.size() != 0){
                // The point to send is read again by key after the seller link above was written.
                SalePointDB pointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryStr).findFirst();
            SalePointEditModel salePointModel = new SalePointDB().convertSalePointToEdit(pointDB);
            createSalePointRequest(salePointModel, primaryStr, routeId);
        }
    }

    @SuppressLint("CheckResult")
    private void createSalePointRequest(SalePointEditModel salePointModel, String primaryStr, Long routeId) {
        // Success goes to responseCreatingSalePoint and a stream error to errorSale, as in the
        // seller request.
        App.getSalePointApi()
                .createSalePoint(salePointModel)
                .compose(new AsyncTransforme<>())
                .subscribe(response -> responseCreatingSalePoint(response, primaryStr, routeId), this::errorSale);
    }

    /**
     * Shared error handler for both uploads; any failure shows the same connection message and
     * leaves the local records as they are.
     */
    private void errorSale(Throwable throwable){
        editingTradePointView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * oldRouteId must not be null, because comparing it with 0 unboxes it. Zero means there is no
     * route to update.
     */
    private void responseCreatingSalePoint(ResponseModel<SalePointModel> response, String primaryStr, Long oldRouteId){
        // A point the server rejects is deleted locally, and successRoute is not called.
        if (!response.isSuccess()){
            SalePointDB code = realm.where(SalePointDB.class).equalTo("primaryKey", primaryStr).findFirst();
            realm.executeTransaction(realm -> code.deleteFromRealm());
        } else {
            if (oldRouteId != 0){
                // Runs before the local id is updated and uses the id from the server response.
                // editRoute itself calls successRoute.
                editRoute(oldRouteId, response.getResponse());
            }
            SalePointDB salePointDB = realm.where(SalePointDB.class).equalTo("primaryKey", primaryStr).findFirst();
            if (salePointDB != null){
                realm.executeTransaction(realm -> {
                    salePointDB.setWithoutException(true);
                    salePointDB.setId(response.getResponse().getId());
                });
            }
            // Without a route this is the only successRoute call on the success path, so the view
            // gets it once in either case.
            if (oldRouteId == 0){
                editingTradePointView.successRoute();
            }
        }
    }

    /**
     * Appends the new point's server id to the route's current ids; a route holding points 10 and
     * 12 that gets point 57 ends up with [10, 12, 57].
     */
    private void editRoute(Long oldRouteId, SalePointModel salePointModel){
        // Matched by id; the route must exist, because the conversion and the transaction below
        // both use the result.
        RoutesModelDB routesModelDB = realm.where(RoutesModelDB.class).equalTo("id", oldRouteId).findFirst();

        for (SalePointModel salePoint: new RoutesModelDB().convertRouteModel(routesModelDB, realm).getSalePoints()) {
            salePointsIds.add(salePoint.getId());
        }

        salePointsIds.add(salePointModel.getId());

        // The whole id list is written back and the route is flagged as changed.
        realm.executeTransaction(realm -> {
            routesModelDB.setSalePointsId(salePointsIds);
            routesModelDB.setHasChanged(true);
        });

        editingTradePointView.successRoute();
    }

    /**
     * When called from editTradePoint the model is always marked successful with a response, so
     * the view gets editResult.
     */
    private void responseEdit(ResponseModel<SalePointModel> responseModel){
        if (responseModel.isSuccess() && responseModel.getResponse() != null){
            editingTradePointView.editResult(responseModel.getResponse());
        }else {
            editingTradePointView.errorResponse(responseModel.getError().getMessage());
        }
    }

    private void error(){
        editingTradePointView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * nameLayout is the id of the tapped view and selects the options; id marks the preselected
     * row. idBrand 1 offers single brands with ids 1 to 3, idBrand 2 offers combinations with ids
     * 4 to 7, and any other value leaves the list empty.
     */
    void dialogRadioShow(int nameLayout, long id, int idBrand){
        List<SimpleModel> list = new ArrayList<>();
        switch (nameLayout){
            // Status options are fixed: 1 active, 2 inactive.
            case R.id.tv_edit_trade_point_status: list.addAll(Arrays.asList(new SimpleModel().addNewSimpleModel(1,
                    "Активный", ""), new SimpleModel().addNewSimpleModel(2,
                    "Не Активный", "")));
            break;
            case R.id.tv_edit_trade_point_category: list.addAll(GlobalVar.categorySalePoint);
            break;
            // Decoration type options are fixed: 1 mono brand, 2 multi brand.
            case R.id.tv_edit_trade_decoration_type: list.addAll(Arrays.asList(
                    new SalePointModel().addNewSimpleModel(1, "Моно" +
                            "бренд", ""), new SalePointModel().addNewSimpleModel(2, "Мульти" +
                            "бренд", "")));
            break;
            case R.id.tv_edit_trade_point_spec: list.addAll(Arrays.asList(new SimpleModel().addNewSimpleModel(1,
                    "Спец", ""), new SimpleModel().addNewSimpleModel(2,
                    "Не спец", "")));
            break;
            case R.id.tv_edit_trade_point_type: list.addAll(GlobalVar.typeSalePoint);
            break;
            case R.id.tv_edit_trade_point_direct_type: list.addAll(Arrays.asList(new SimpleModel().addNewSimpleModel(1,
                    "Прямая", ""), new SimpleModel().addNewSimpleModel(2,
                    "Не прямая", "")));
            break;
            // Every stored route is converted to a model and offered as an option.
            case R.id.et_edit_route:
                RealmResults<RoutesModelDB> routesModelDBS = realm.where(RoutesModelDB.class).findAll();
                List<SimpleModel> routesModels = new ArrayList<>();
                for (RoutesModelDB routesModelDB: routesModelDBS) {
                    routesModels.add(new RoutesModelDB().convertRouteModel(routesModelDB, realm));
                }
                list.addAll(routesModels);
                break;
            case R.id.tv_edit_trade_point_location: list.addAll(GlobalVar.regionList);
            break;
            case R.id.tv_edit_trade_point_brands_name:
                if (idBrand == 1){
                    list.addAll(Arrays.asList(new SimpleModel().addNewSimpleModel(1, BrandEnum.Beeline.getName(), "Beeline"),
                            new SimpleModel().addNewSimpleModel(2, BrandEnum.MegaCom.getName(), "MegaCom"),
                            new SimpleModel().addNewSimpleModel(3, BrandEnum.O.getName(), "O")));
                } else if (idBrand == 2){
                    list.addAll(Arrays.asList(new SimpleModel().addNewSimpleModel(4, BrandEnum.BeelineAndMegacom.getName(), "BeelineAndMegacom"),
                            new SimpleModel().addNewSimpleModel(5, BrandEnum.BeelineAndO.getName(), "BeelineAndO"),
                            new SimpleModel().addNewSimpleModel(6, BrandEnum.MegacomAndO.getName(), "MegacomAndO"),
                            new SimpleModel().addNewSimpleModel(7, BrandEnum.All.getName(), "All")));
                }
                break;
        }

        // The single-choice and multi-choice dialogs use the same layout.
        View dialogView = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);

        androidx.appcompat.app.AlertDialog.Builder selectBoxClientList = new androidx.appcompat.app.AlertDialog.Builder(context);
        selectBoxClientList.setCancelable(true);
        selectBoxClientList.setView(dialogView);

        final androidx.appcompat.app.AlertDialog showDialog = selectBoxClientList.create();
        showDialog.show();

        RecyclerView listBoxClient = dialogView.findViewById(R.id.list_radio_group_dialog);
        listBoxClient.setHasFixedSize(true);
        listBoxClient.setLayoutManager(new LinearLayoutManager(context));

        AdapterRadioDialog adapterRadioDialog = new AdapterRadioDialog(list, context);
        // Highlights the option whose id matches the current value.
        adapterRadioDialog.setIdSelect(id);
        listBoxClient.setAdapter(adapterRadioDialog);

        // Repeats the switch on nameLayout so the choice goes to the view callback matching the
        // list that was shown.
        dialogView.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            switch (nameLayout){
                case R.id.tv_edit_trade_point_status:
                    editingTradePointView.statusResult(adapterRadioDialog.getSelectedPoints());
                    break;
                case R.id.tv_edit_trade_decoration_type:
                    editingTradePointView.resultDecoration(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_spec:
                    editingTradePointView.resultSpec(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_category:
                    editingTradePointView.categoryResult(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_type:
                    editingTradePointView.typeResult(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_direct_type:
                    editingTradePointView.resultDirect(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.et_edit_route:
                    editingTradePointView.resultRoute(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_location:
                    editingTradePointView.regionResult(adapterRadioDialog.getSelectedPoints());

                    break;
                case R.id.tv_edit_trade_point_brands_name:
                    editingTradePointView.resultBrands(adapterRadioDialog.getSelectedPoints());
                    break;
            }

            showDialog.dismiss();
        });

        dialogView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> showDialog.dismiss());
        // The search box is made visible here; dialogShowCheckBox leaves it as the layout sets it.
        EditText editText = dialogView.findViewById(R.id.search_edit_text);

        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the full original list each time, so deleting characters brings rows
                // back. The match is a case-insensitive substring, so typing "мульти" keeps
                // "Мультибренд". With no scheduler the Rx chain runs synchronously, so setList has
                // run before notifyDataSetChanged.
                Observable.fromIterable(list).filter(simpleModel -> simpleModel.getName().toUpperCase().contains(s.toString().toUpperCase())).toList().subscribe(adapterRadioDialog::setList);
                adapterRadioDialog.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Multi-choice counterpart of dialogRadioShow. The route case adds no options, and ids gives
     * the rows that start checked.
     */
    void dialogShowCheckBox(int nameLayout, List<Long> ids){
        List<SimpleModel> list = new ArrayList<>();
        switch (nameLayout){
            case R.id.tv_edit_trade_point_direction:
                list.addAll(GlobalVar.directionsSalePoint);
                break;
            case R.id.tv_edit_trade_point_route:
                break;
        }

        View dialogView = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);

        androidx.appcompat.app.AlertDialog.Builder selectBoxClientList = new androidx.appcompat.app.AlertDialog.Builder(context);
        selectBoxClientList.setCancelable(true);
        selectBoxClientList.setView(dialogView);

        final androidx.appcompat.app.AlertDialog showDialog = selectBoxClientList.create();
        showDialog.show();

        RecyclerView listBoxClient = dialogView.findViewById(R.id.list_radio_group_dialog);
        listBoxClient.setHasFixedSize(true);
        listBoxClient.setLayoutManager(new LinearLayoutManager(context));

        AdapterCheckBox adapterCheckBox = new AdapterCheckBox(context, list);
        // Checks the rows whose ids the caller already holds.
        adapterCheckBox.setListSeletId(ids);
        listBoxClient.setAdapter(adapterCheckBox);

        // The adapter's checked rows go to the matching view callback, then the dialog closes.
        dialogView.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            switch (nameLayout){
                case R.id.tv_edit_trade_point_direction:
                    editingTradePointView.directionResult(adapterCheckBox.getSelectedPoints());
                    break;
                case R.id.tv_edit_trade_point_route:
                    editingTradePointView.routesResult(adapterCheckBox.getSelectedPoints());
                    break;
            }

            showDialog.dismiss();
        });

        dialogView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> showDialog.dismiss());
    }

    /**
     * Replaces the contents of ids with the selected ids and returns the display text. A single
     * item keeps its name unchanged; several items have spaces removed and are joined with ", ".
     * For example, "Sim cards" (3) and "Phones" (8) give "Simcards, Phones" and ids [3, 8].
     */
    String makeTextFromList(List<SimpleModel> selectedPoints, List<Long> ids){
        ids.clear();

        if (selectedPoints.size() == 1){
            ids.add(selectedPoints.get(0).getId());
            return selectedPoints.get(0).getName();
        }else {
            String command = "";

            for (SimpleModel info: selectedPoints) {
                command = String.format("%s%s", command, info.getName().replaceAll(" ", "") + ", ");
                ids.add(info.getId());
            }
            // Drops the trailing ", ". At least one item is needed: with none, the end index is -2
            // and substring throws.
            return command.substring(0, command.length() - 2);
        }
    }

    /**
     * Null or empty text shows as "-"; any other text is returned unchanged.
     */
    String checkForNull(String checked){
        if (checked == null || checked.equals("")){
            return "-";
        } else {
            return checked;
        }
    }
}
