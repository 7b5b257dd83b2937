/*
 * Presents the routes screen's filter and location features: it reads sale-point categories,
 * types, points and routes from the default Realm, converts them to models and hands the results
 * to FragmentRoutesView. A filter dialog collects status, type, category and route choices through
 * a shared radio-list dialog, and its Ready button passes them to the view. Location lookup checks
 * permissions and enabled providers, then registers one listener on the GPS and network providers
 * that reports a non-null fix and unregisters itself. The Realm is opened in the constructor and
 * has to be closed through onDestroy, which also stops location updates.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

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
import android.view.ViewGroup;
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
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.status_sale_point.StatusSalePoint;
import ru.solvanor.dist_android.realm.RoutesModelDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;

/**
 * Acts as the click listener for every view in the filter dialog; onClick dispatches on the
 * clicked view's id.
 */
public class FragmentRoutesPresenter implements View.OnClickListener {

    private FragmentRoutesView fragmentRoutesView;
    private Context context;
    private Realm realm;

    FragmentRoutesPresenter(Context context, FragmentRoutesView fragmentRoutesView) {
        this.context = context;
        this.fragmentRoutesView = fragmentRoutesView;
        ButterKnife.bind(this, (Activity) context);
        // This Realm instance belongs to the presenter and serves every query below until
        // onDestroy closes it.
        realm = Realm.getDefaultInstance();
    }

    /**
     * список категории ТТ
     */
    void getSalePointCategory() {
        ResponseModel<List<SimpleModel>> re = new ResponseModel<>();

        RealmResults<SalePointCategoryDB> salePointCategoryDB = realm.where(SalePointCategoryDB.class).findAll();

        // An empty table yields a failed response with a message instead of an empty list, so
        // responseGetCategory keeps whatever category list it already had.
        if (salePointCategoryDB == null || salePointCategoryDB.size() == 0) {
            re.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список категории ТТ пустой");
            re.setError(errorBody);
            re.setSuccess(false);
        } else {
            List<SimpleModel> l = new ArrayList<>();

            for (SalePointCategoryDB spc: salePointCategoryDB) {
                // Each Realm row is turned into a SimpleModel through a new instance's
                // convertToModel, so the picker works with plain models.
                l.add(new SalePointCategoryDB().convertToModel(spc));
            }

            re.setResponse(l);
            re.setError(null);
            re.setSuccess(true);

        }

        responseGetCategory(re);
    }

    /**
     * Only a successful response replaces listCategory. A fresh list is created each time, so
     * repeated loads don't pile up duplicates. The view is notified before the items are added.
     */
    private void responseGetCategory(ResponseModel<List<SimpleModel>> be) {
        if(be.isSuccess()) {
            listCategory = new ArrayList<>();
            fragmentRoutesView.getCategoryList();
            listCategory.addAll(be.getResponse());
        }
    }

    /**
     * список типов ТТ
     */
    void getSalePointType() {
        ResponseModel<List<SimpleModel>> re = new ResponseModel<>();

        RealmResults<SalePointTypesDb> salePointTypesDbs = realm.where(SalePointTypesDb.class).findAll();

        if (salePointTypesDbs == null || salePointTypesDbs.size() == 0) {
            re.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список тип ТТ пустой");
            re.setError(errorBody);
            re.setSuccess(false);
        } else {
            List<SimpleModel> l = new ArrayList<>();

            for (SalePointTypesDb st: salePointTypesDbs) {
                l.add(new SalePointTypesDb().convertToModel(st));
            }

            re.setResponse(l);
            re.setError(null);
            re.setSuccess(true);

        }

        responseGetType(re);
    }

    private void responseGetType(ResponseModel<List<SimpleModel>> be) {

        if (be.isSuccess()) {
            // A successful response from getSalePointType already carries a non-empty list, so
            // this replaces listType and notifies the view the same way the category load does.
            if(be.getResponse().size() != 0 && be.getResponse() != null) {
                listType = new ArrayList<>();
                fragmentRoutesView.getTypeList();
                listType.addAll(be.getResponse());
            }
        }
    }

    /**
     * получаем списоки ТТ
     */

    void getSalePointByUserId(long userId,List<GsonObjectFilter> listFilterStatus) {
        ResponseModel<List<SalePointModel>> re = new ResponseModel<>();

        // The query runs when listFilterStatus is null or has at least one element. An empty list
        // skips it and sends the untouched ResponseModel on. When it runs, it loads every stored
        // sale point.
        if(listFilterStatus == null || listFilterStatus.size() != 0) {
            RealmResults<SalePointDB> salePointDBS = realm.where(SalePointDB.class).findAll();
            if (salePointDBS.size() == 0 ) {
                re.setResponse(null);
                ErrorBody errorBody = new ErrorBody();
                errorBody.setMessage("Список ТТ пуст");
                re.setError(errorBody);
                re.setSuccess(false);
            } else {
                List<SalePointModel> l = new ArrayList<>();
                for (SalePointDB sp : salePointDBS) {
                    // Rows are converted with salePointDBToModel, which also receives the Realm.
                    l.add(new SalePointDB().salePointDBToModel(sp, realm));
                }

                re.setResponse(l);
                re.setError(null);
                re.setSuccess(true);
            }
        }

        responseSalePoints(re);
    }

    /**
     * Each argument has a neutral value meaning no filter: status "-1", type 0, category 0. The
     * seven blocks exclude each other and cover every combination except all three neutral, so at
     * most one query runs. With no filters ls stays the empty list and the error response is sent.
     * Example: status "1", type 5, category 0 matches only the second block, selecting points with
     * type.id 5 and status 1, highest id first.
     */
    void getSalePointByFilter(String status, long typeSalePoint, long category){
        List<SalePointDB> ls = new ArrayList<>();

        if (typeSalePoint != 0 && Objects.equals(status, "-1") && category == 0) {
            ls =  realm.where(SalePointDB.class).equalTo("type.id",typeSalePoint).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint != 0 && !Objects.equals(status, "-1") && category == 0) {
            // Since the blocks exclude each other, ls is still the initial empty ArrayList at this
            // point, so clear has nothing to remove.
            ls.clear();
            // Whenever status isn't "-1" it must parse as an int; any other text throws
            // NumberFormatException here and in the blocks below.
            ls =  realm.where(SalePointDB.class).equalTo("type.id",typeSalePoint).equalTo("status", Integer.parseInt(status)).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint != 0 && Objects.equals(status, "-1") && category != 0) {
            ls.clear();
            ls =  realm.where(SalePointDB.class).equalTo("type.id",typeSalePoint).equalTo("category.id", category).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint == 0 && !Objects.equals(status, "-1") && category == 0) {
            ls.clear();
            ls = realm.where(SalePointDB.class).equalTo("status", Integer.parseInt(status)).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint == 0 && !Objects.equals(status, "-1") && category != 0) {
            ls.clear();
            ls = realm.where(SalePointDB.class).equalTo("status", Integer.parseInt(status))
                    .equalTo("category.id",category).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint == 0 && Objects.equals(status, "-1") && category != 0) {
            ls.clear();
            ls = realm.where(SalePointDB.class).equalTo("category.id",category).findAllSorted("id", Sort.DESCENDING);
        }

        if (typeSalePoint != 0 && !Objects.equals(status, "-1") && category != 0) {
            ls.clear();
            ls = realm.where(SalePointDB.class).equalTo("type.id",typeSalePoint)
                    .equalTo("status", Integer.parseInt(status)).equalTo("category.id",category).findAllSorted("id", Sort.DESCENDING);
        }

        ResponseModel<List<SalePointModel>> re = new ResponseModel<>();

        // When a query ran, ls holds the RealmResults. Each row is converted with the same helper
        // getSalePointByUserId uses before the response is passed on.
        if(ls.size() == 0) {
            re.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Лист не содержит данные по заданным параметрам!");
            re.setError(errorBody);
            re.setSuccess(false);
        }
        else {
            List<SalePointModel> l = new ArrayList<>();

            for (SalePointDB sp: ls) {
                l.add(new SalePointDB().salePointDBToModel(sp, realm));
            }

            re.setResponse(l);
            re.setError(null);
            re.setSuccess(true);

        }

        responseSalePoints(re);
    }

    private void responseSalePoints(ResponseModel<List<SalePointModel>> be) {
        be.isSuccess();
    }

    private void errorIdRoute(Throwable throwable) {
        // Reports a network problem to the view; the throwable itself is not inspected.
        fragmentRoutesView.errorResponse(problems_with_internet);
    }

    /**
     * Request code sent with the permission request; the system returns it to the Activity's
     * permission-result callback.
     */
    private final int REQUEST_LOCATION = 1;

    /**
     * Kept in a field so the listener and onDestroy can unregister updates; it stays null until
     * getLocation first runs.
     */
    LocationManager locationManager;
    /**
     * Set when the user is sent to grant permission or enable location, and cleared when a
     * location arrives or the user declines the settings dialog.
     */
    private boolean buttonPressed;

    void getLocation() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The lookup needs at least one of fine or coarse location permission. When both are
        // missing, fine location is requested and the method returns without fetching a location.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.checkSelfPermission(context,android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION);

            }
            buttonPressed = true;
            return;
        }
        else {
            // With permission granted but both GPS and network providers switched off, the user is
            // asked to open location settings instead.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showDialogOnLocation();
            }
            else {

                // The location request is started from a timer passed through AsyncTransforme. The
                // loading indicator is shown on subscribe and hidden again when a location arrives
                // or the timer fails.
                Observable.timer(1, TimeUnit.MICROSECONDS).compose(new AsyncTransforme<>())
                        .doOnSubscribe(disposable -> fragmentRoutesView.showLoading())
                        .doOnError(throwable -> fragmentRoutesView.hideLoading())
                        .subscribe(tick -> locationR(tick));

            }
        }
    }

    /**
     * One listener serves both providers. The first non-null fix from either one is delivered, and
     * removeUpdates then stops both registrations at once.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A null location reports cant_find_location but leaves the updates registered, so a
            // later fix can still arrive. The loading indicator is hidden in both cases.
            if (location != null) {
                fragmentRoutesView.locationResult(location.getLatitude(), location.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
            } else {
                fragmentRoutesView.errorResponse(cant_find_location);
            }
            fragmentRoutesView.hideLoading();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            // Without any location permission the system location settings screen is opened.
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            // A cached fix from the provider that just came on is delivered at once and ends the
            // lookup the same way onLocationChanged does. Without one, the registered updates keep
            // running.
            Location lastLocation = locationManager.getLastKnownLocation(provider);
            if (lastLocation != null) {
                fragmentRoutesView.locationResult(lastLocation.getLatitude(), lastLocation.getLongitude());
                locationManager.removeUpdates(locationListener);
                buttonPressed = false;
                fragmentRoutesView.hideLoading();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Runs on the timer tick. The permission check is repeated because requestLocationUpdates
     * requires permission to be granted at the moment of the call.
     */
    private void locationR(Long tick) {
        fragmentRoutesView.showLoading();
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates are requested at most every 10000 ms (10 s) and after at least 10 m of movement,
        // from GPS and network together, so whichever responds first supplies the fix.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
    }

    private void showDialogOnLocation() {
        // Non-cancelable, so the user must choose. Allow opens the system location settings and
        // sets buttonPressed; the other button only shows a toast and clears the flag.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(request_for_geo_access)
                .setMessage(app_need_geo_for_full_function)
                .setPositiveButton(allow, (dialog, which) -> {
                    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    Toast.makeText(context, submit_access_for_geo, Toast.LENGTH_LONG).show();
                    buttonPressed = true;
                })
                .setNegativeButton(dis_allow, (dialog, which) -> {
                    Toast.makeText(context, probably_you_right, Toast.LENGTH_LONG).show();
                    buttonPressed = false;
                }).setCancelable(false)
                .show();

    }

    /**
     * кастомный диалог + настройки
     * adapter
     */

    private AlertDialog dialogMore;
    private TextView btnCancel;
    private TextView btnReady;
    private TextView txtViewStatus;
    private TextView txtViewCategorySalePoint;
    private TextView txtViewTypeSalePoint;
    private TextView txtViewClearFilter;
    private TextView txtRoute;
    /**
     * Current filter choices. statusId -1 means no status chosen; 0 in the other three means no
     * type, category or route chosen.
     */
    private long statusId, typeSalePointId, categorySalePointId, routeId;
    /**
     * Filled by responseGetType and responseGetCategory, and null until those loads succeed. Until
     * then the type and category pickers show an empty-list toast instead of opening.
     */
    private List<SimpleModel> listType;
    private List<SimpleModel> listCategory;
    /**
     * Adapter of the radio dialog that is currently open; the select button reads the chosen item
     * from it.
     */
    private AdapterRadioDialog mAdapter;
    private SimpleModel simpleModel;

    /**
     * Every call builds a new dialog and resets all four selections and the status, type and
     * category labels to "Все", so choices don't carry over between openings.
     */
    public void openDialogFilter(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_search_filter_in_routes, (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_routes));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogLayout);
        builder.setCancelable(true);

        // Must run before the listeners are attached, since it fills the view fields they use.
        initFromDialogFilter(dialogLayout);

        statusId = -1;
        typeSalePointId = 0;
        categorySalePointId = 0;
        routeId = 0;

        txtViewStatus.setText("Все");
        txtViewTypeSalePoint.setText("Все");
        txtViewCategorySalePoint.setText("Все");


        btnCancel.setOnClickListener(this);
        btnReady.setOnClickListener(this);
        txtViewStatus.setOnClickListener(this);
        txtViewTypeSalePoint.setOnClickListener(this);
        txtViewClearFilter.setOnClickListener(this);
        txtViewCategorySalePoint.setOnClickListener(this);
        txtRoute.setOnClickListener(this);
        dialogMore = builder.create();

        dialogMore.show();

    }

    private void initFromDialogFilter(View view) {
        btnReady = view.findViewById(R.id.dialog_filter_ready);
        btnCancel = view.findViewById(R.id.dialog_filter_cancel);
        txtViewStatus = view.findViewById(R.id.dialog_filter_status);
        txtViewTypeSalePoint = view.findViewById(R.id.dialog_filter_type_sale_point);
        txtViewCategorySalePoint = view.findViewById(R.id.dialog_filter_category_sale_point);
        txtRoute = view.findViewById(R.id.dialog_filter_direction);
        txtViewClearFilter = view.findViewById(R.id.clear_filters_route);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_filter_cancel:
                dialogMore.dismiss();
                break;
            case R.id.dialog_filter_ready:
                // When status, type and category are all 0, the view gets "0" with every id set to
                // zero, the route included.
                if (statusId == 0 && typeSalePointId == 0 && categorySalePointId == 0) {
                    fragmentRoutesView.selectedItemFromFilter("0", 0, 0, 0);
                } else {
                    // Status ids come from the status picker as 1 (active) or 2 (inactive) and are
                    // mapped to "1" and "0". Any other value, including the initial -1, becomes
                    // "-1", the same value getSalePointByFilter treats as no status filter.
                    // Example: status 2, type 3, category 0, route 0 gives ("0", 3, 0, 0).
                    fragmentRoutesView.selectedItemFromFilter(statusId == 1 ? "1" : (statusId == 2 ? "0" : "-1"), typeSalePointId, categorySalePointId, routeId);
                }
                dialogMore.dismiss();
                break;
            case R.id.dialog_filter_status:
                // Each picker opens with the currently stored id passed in for preselection.
                dialogRadioButtonRoute(view.getId(), statusId);
                break;
            case R.id.dialog_filter_type_sale_point:
                dialogRadioButtonRoute(view.getId(), typeSalePointId);
                break;
            case R.id.dialog_filter_category_sale_point:
                dialogRadioButtonRoute(view.getId(), categorySalePointId);
                break;
            case R.id.dialog_filter_direction:
                dialogRadioButtonRoute(view.getId(), routeId);
                break;
        }
    }

    /**
     * REQUEST_LIST records which picker the shared radio dialog was opened for, so its select
     * button knows which id and label to update. The other four values name the pickers.
     */
    private int REQUEST_LIST = 0;
    private int REQUEST_LIST_STATUS = 1;
    private int REQUEST_LIST_TYPE_SALE_POINT = 2;
    private int REQUEST_LIST_CATEGORY_SALE_POINT = 3;
    private int REQUEST_LIST_ROUTE = 4;

    private void dialogRadioButtonRoute(int id, long selectedId) {
        // The status choices are fixed here: id 1 active, id 2 inactive. The Ready mapping in
        // onClick depends on these ids.
        ArrayList<StatusSalePoint> statusList = new ArrayList<StatusSalePoint>() {{
            add(new StatusSalePoint(1, "Активные"));
            add(new StatusSalePoint(2, "Неактивные"));
        }};

        List<SimpleModel> listSelected = new ArrayList<>();

        switch (id) {
            case R.id.dialog_filter_status:
                listSelected.addAll(statusList);
                REQUEST_LIST = REQUEST_LIST_STATUS;
                break;
            case R.id.dialog_filter_type_sale_point:
                // The type and category lists exist only after getSalePointType or
                // getSalePointCategory succeeded; otherwise a toast is shown and no dialog opens.
                if(listType == null || listType.size() == 0) {
                    Toast.makeText(context, "Список пуст", Toast.LENGTH_SHORT).show();
                    return;
                }
                listSelected.addAll(listType);
                REQUEST_LIST = REQUEST_LIST_TYPE_SALE_POINT;
                break;
            case R.id.dialog_filter_category_sale_point:
                if(listCategory ==  null || listCategory.size() == 0) {
                    Toast.makeText(context, "Список пуст", Toast.LENGTH_SHORT).show();
                    return;
                }
                listSelected.addAll(listCategory);
                REQUEST_LIST = REQUEST_LIST_CATEGORY_SALE_POINT;
                break;
            case R.id.dialog_filter_direction:
                // Routes are read from Realm on every opening. An empty table gives an empty
                // picker rather than a toast.
                for (RoutesModelDB r : realm.where(RoutesModelDB.class).findAll()) {
                    listSelected.add(new RoutesModelDB().convertRouteModel(r, realm));
                }
                REQUEST_LIST = REQUEST_LIST_ROUTE;
                break;
        }
        View dialogLayout = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(dialogLayout);
        final AlertDialog alertD = builder.create();

        alertD.show();
        RecyclerView recyclerView = dialogLayout.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterRadioDialog(listSelected, context);
        // The stored id goes to the adapter for preselection. For example, statusId -1 from a
        // fresh filter equals neither status id 1 nor 2.
        mAdapter.setIdSelect(selectedId);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        TextView btnSelect = dialogLayout.findViewById(R.id.select_btn_radio_group);
        // Every branch reads the adapter's selection. A non-null choice stores its id, shows its
        // name in black on the filter dialog and closes the picker. No choice keeps the picker
        // open and shows a prompt toast.
        btnSelect.setOnClickListener(v -> {
            if (REQUEST_LIST == REQUEST_LIST_STATUS) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    statusId = simpleModel.getId();
                    txtViewStatus.setText(simpleModel.getName());
                    txtViewStatus.setTextColor(v.getResources().getColor(android.R.color.black));
                    alertD.dismiss();
                } else {
                    Toast.makeText(context, choose_sp_status, Toast.LENGTH_SHORT).show();
                }
            } else if (REQUEST_LIST == REQUEST_LIST_TYPE_SALE_POINT) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    typeSalePointId = simpleModel.getId();
                    txtViewTypeSalePoint.setText(simpleModel.getName());
                    txtViewTypeSalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                    alertD.dismiss();
                } else {
                    Toast.makeText(context, choose_sp_type, Toast.LENGTH_SHORT).show();
                }
            } else if (REQUEST_LIST == REQUEST_LIST_CATEGORY_SALE_POINT) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    categorySalePointId = simpleModel.getId();
                    txtViewCategorySalePoint.setText(simpleModel.getName());
                    txtViewCategorySalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                    alertD.dismiss();
                } else {
                    Toast.makeText(context, choose_sp_category, Toast.LENGTH_SHORT).show();
                }
            } else if (REQUEST_LIST == REQUEST_LIST_ROUTE) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    routeId = simpleModel.getId();
                    txtRoute.setText(simpleModel.getName());
                    txtRoute.setTextColor(v.getResources().getColor(android.R.color.black));
                    alertD.dismiss();
                } else {
                    Toast.makeText(context, choose_sp_direction, Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView btnCancel = dialogLayout.findViewById(R.id.cancel_btn_radio_group);
        // Closes only the picker; the filter dialog and its current selections stay as they were.
        btnCancel.setOnClickListener(v -> alertD.dismiss());
    }

    /**
     * Resource strings injected by the ButterKnife.bind call in the constructor, used for the
     * toasts, dialogs and error messages above.
     */
    @BindString(R.string.choose_sp_direction) String choose_sp_direction;
    @BindString(R.string.choose_sp_status) String choose_sp_status;
    @BindString(R.string.choose_sp_type) String choose_sp_type;
    @BindString(R.string.choose_sp_category) String choose_sp_category;
    @BindString(R.string.cant_find_location) String cant_find_location;
    @BindString(R.string.app_need_geo_for_full_function) String app_need_geo_for_full_function;
    @BindString(R.string.request_for_geo_access) String request_for_geo_access;
    @BindString(R.string.allow) String allow;
    @BindString(R.string.dis_allow) String dis_allow;
    @BindString(R.string.submit_access_for_geo) String submit_access_for_geo;
    @BindString(R.string.probably_you_right) String probably_you_right;
    @BindString(R.string.active_sale_point) String active_sale_point;
    @BindString(R.string.none_active_sale_point) String none_active_sale_point;
    @BindString(R.string.problems_with_internet) String problems_with_internet;

    /**
     * Reads all stored routes, converts each to a RoutesModel and hands the whole list to the
     * view. The view receives an empty list when the table is empty.
     */
    public void getRoutes() {
        RealmResults<RoutesModelDB> re = realm.where(RoutesModelDB.class).findAll();
        List<RoutesModel> l = new ArrayList<>();
        for (RoutesModelDB r: re
             ) {
            l.add(new RoutesModelDB().convertRouteModel(r,realm));

        }
        fragmentRoutesView.getSalePointByUserId(l);
    }

    /**
     * Should be the last call on the presenter. It unregisters the location listener if
     * getLocation ever created the manager, then closes the Realm, after which this presenter's
     * queries can no longer run.
     */
    void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        realm.close();
    }
}
