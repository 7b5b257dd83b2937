/*
 * Drives the sales representative's trade point list screen: it loads sale points, fills shared
 * dictionaries and runs the filter dialogs. initList takes one of two paths. A super role fetches
 * from the sale point API, and any other role reads the local Realm database. Both paths end in
 * responseSalePoint. getCategorySalePoint runs a fixed chain of category, type, direction and
 * region loads. Each step copies Realm rows into lists on GlobalVar, and the chain finally calls
 * responseDictionary on the view. The filter dialog and its radio sub-dialogs share the
 * presenter's selected ids and text views. The filter dialog must be open before a sub-dialog can
 * write to them.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.status_sale_point.StatusSalePoint;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.SalaPointDirectionDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;

class MyTradePointListPresenter implements View.OnClickListener {

    /**
     * Records which filter field the open radio dialog serves. The select handler reads it when
     * clicked to decide which id and label to update.
     */
    private int REQUEST_LIST = 0;
    private int REQUEST_LIST_STATUS = 1;
    private int REQUEST_LIST_TYPE_SALE_POINT = 2;
    private int REQUEST_LIST_CATEGORY_SALE_POINT = 3;

    private SimpleModel simpleModel;

    /**
     * Each selected id starts at 0 and keeps the last choice across openings of the filter dialog.
     * The same values are preselected in the radio list and reported when the user taps ready.
     */
    private long statusId;
    private long typeSalePointId;
    private long categorySalePointId;

    @BindString(R.string.list_empty)
    String list_empty;
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    private Context context;
    /**
     * Opened in the constructor and closed in onDestroy. Every Realm query in this presenter uses
     * this instance, so none may run after onDestroy.
     */
    Realm realm;

    private MyTradePointListView myTradePointListView;

    private TextView txtViewStatus;
    private TextView txtViewTypeSalePoint;
    private TextView txtViewCategorySalePoint;

    private TextView btnReady;
    private TextView btnCancel;

    private AdapterRadioDialog mAdapter;
    private AlertDialog dialogMore;

    MyTradePointListPresenter(MyTradePointListView view, Context context) {
        myTradePointListView = view;
        this.context = context;
        // The cast means the context must be an Activity, or a ClassCastException is thrown. The
        // bind fills the two string fields from resources.
        ButterKnife.bind(this, (Activity) context);

        realm = Realm.getDefaultInstance();
    }

    void onDestroy() {
        realm.close();
    }

    void initList(long userId, List<GsonObjectFilter> filters) {

        if (GlobalVar.roleIsSuper) {

            // HTML escaping is off, so characters such as < or = in filter values are sent
            // literally instead of as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            String json = gson.toJson(filters);

            // Asks for the user's points sorted by id descending. When filters is null the filter
            // argument is null rather than the serialised text.
            App.getSalePointApi().getSalePointByUser((int) userId,
                    true, "{\"id\":\"desc\"}", filters == null ? null : json)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> {
                        // Loading is shown on subscribe and hidden on completion. The error path
                        // goes to errorSalePoint instead.
                        myTradePointListView.showLoading();
                    })
                    .doOnComplete(() -> {
                        myTradePointListView.hideLoading();
                    })
                    .subscribe(this::responseSalePoint, this::errorSalePoint);

        } else {

            // Offline path: it reads every stored sale point, whatever userId and filters were
            // passed.
            List<SalePointDB> list = realm.where(SalePointDB.class).findAll();

            ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();

            if (list != null) {

                List<SalePointModel> listConvert = new ArrayList<>();

                for (SalePointDB point : list) {
                    // Each row is converted with the same open Realm, and the result is wrapped in
                    // a successful response. This lets both roles share responseSalePoint.
                    SalePointModel model = new SalePointDB().salePointDBToModel(point, realm);
                    listConvert.add(model);
                }

                responseModel.setResponse(listConvert);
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
    }

    private void responseSalePoint(ResponseModel<List<SalePointModel>> models) {
        // The view is only updated on success with at least one item. An empty successful list
        // leaves the current view contents untouched.
        if (models.isSuccess() && models.getResponse().size() != 0)
            myTradePointListView.getListSalePoints(models.getResponse());
    }

    private void errorSalePoint(Throwable t) {
        // Any failure of the API stream shows the same connectivity message, whatever the
        // throwable's cause.
        myTradePointListView.errorResponse(problems_with_internet);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dialog_filter_status:
                // Opens the radio dialog with the currently selected id, so the matching entry is
                // preselected.
                dialogRadioButtonRoute(v.getId(), statusId);
                break;
            case R.id.dialog_filter_category_sale_point:
                dialogRadioButtonRoute(v.getId(), categorySalePointId);
                break;
            case R.id.dialog_filter_type_sale_point:
                dialogRadioButtonRoute(v.getId(), typeSalePointId);
                break;
            case R.id.dialog_filter_ready:
                // Reports all three ids together, including ones left at their starting 0, then
                // closes the dialog.
                myTradePointListView.getSelectResult(statusId, typeSalePointId, categorySalePointId);
                dialogMore.dismiss();
                break;
            case R.id.dialog_filter_cancel:
                // Cancel only closes the dialog. Ids chosen in sub-dialogs stay stored and are
                // reported on the next ready.
                dialogMore.dismiss();
                break;
        }
    }

    public void openDialogFilter(Activity activity) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.dialog_search_filter_in_routes,
                (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_routes));

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setView(dialoglayout);
        dialogBuilder.setCancelable(true);

        // Must run before the listener calls below, which use the fields it assigns. On the first
        // opening they would otherwise be null.
        initFromDialogFilter(dialoglayout);


        btnCancel.setOnClickListener(this);
        btnReady.setOnClickListener(this);

        txtViewStatus.setOnClickListener(this);
        txtViewTypeSalePoint.setOnClickListener(this);
        txtViewCategorySalePoint.setOnClickListener(this);

        // Kept in a field so the ready and cancel branches of onClick can dismiss it.
        dialogMore = dialogBuilder.create();
        dialogMore.show();
    }

    private void dialogRadioButtonRoute(int id, long lon) {

        // Two fixed status entries, with ids 1 and 0.
        List<StatusSalePoint> listStatus = new ArrayList<StatusSalePoint>() {{
            add(new StatusSalePoint(1L, "Активные"));
            add(new StatusSalePoint(0L, "Завершенные"));
        }};

        List<SimpleModel> listBay = new ArrayList<>();

        switch (id) {
            case R.id.dialog_filter_status:
                listBay.addAll(listStatus);
                REQUEST_LIST = REQUEST_LIST_STATUS;
                break;
            case R.id.dialog_filter_type_sale_point:
                // The type and category lists come from GlobalVar. They stay empty until the
                // getCategorySalePoint chain has found rows in Realm.
                listBay.addAll(GlobalVar.typeSalePoint);
                REQUEST_LIST = REQUEST_LIST_TYPE_SALE_POINT;
                break;
            case R.id.dialog_filter_category_sale_point:
                listBay.addAll(GlobalVar.categorySalePoint);
                REQUEST_LIST = REQUEST_LIST_CATEGORY_SALE_POINT;
                break;
        }

        @SuppressLint("InflateParams")
        View inflate = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);

        final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
        mAlertDialog.setCancelable(true);
        mAlertDialog.setView(inflate);

        final AlertDialog dialogSelectedType = mAlertDialog.create();
        dialogSelectedType.show();

        RecyclerView rcViewRadioList = inflate.findViewById(R.id.list_radio_group_dialog);
        rcViewRadioList.setHasFixedSize(true);
        rcViewRadioList.setLayoutManager(new LinearLayoutManager(context));

        // A new adapter replaces the previous one on every call. The select handler reads
        // whichever adapter is current.
        mAdapter = new AdapterRadioDialog(listBay, context);

        mAdapter.setIdSelect(lon);

        rcViewRadioList.setAdapter(mAdapter);
        rcViewRadioList.setNestedScrollingEnabled(false);

        TextView btnSelect = inflate.findViewById(R.id.select_btn_radio_group);

        btnSelect.setOnClickListener(view -> {

            if (REQUEST_LIST == REQUEST_LIST_STATUS) {

                // If nothing is selected, the toast is shown but the dialog is still dismissed and
                // the stored id is unchanged.
                simpleModel = mAdapter.getSelectedPoints();

                if (simpleModel != null) {
                    statusId = simpleModel.getId();
                    txtViewStatus.setText(simpleModel.getName());
                    txtViewStatus.setTextColor(view.getResources().getColor(android.R.color.black));
                } else
                    Toast.makeText(context, "Выберите статус торговой точки", Toast.LENGTH_SHORT).show();

                dialogSelectedType.dismiss();
            } else if (REQUEST_LIST == REQUEST_LIST_TYPE_SALE_POINT) {

                simpleModel = mAdapter.getSelectedPoints();

                if (simpleModel != null) {
                    typeSalePointId = simpleModel.getId();
                    txtViewTypeSalePoint.setText(simpleModel.getName());
                    txtViewTypeSalePoint.setTextColor(view.getResources().getColor(android.R.color.black));
                } else
                    Toast.makeText(context, "Выберите тип торговой точки", Toast.LENGTH_SHORT).show();

                dialogSelectedType.dismiss();
            } else if (REQUEST_LIST == REQUEST_LIST_CATEGORY_SALE_POINT) {

                simpleModel = mAdapter.getSelectedPoints();

                if (simpleModel != null) {
                    categorySalePointId = simpleModel.getId();
                    txtViewCategorySalePoint.setText(simpleModel.getName());
                    txtViewCategorySalePoint.setTextColor(view.getResources().getColor(android.R.color.black));
                } else
                    Toast.makeText(context, "Выберите категорию торговой точки", Toast.LENGTH_SHORT).show();

                dialogSelectedType.dismiss();
            }
        });

        inflate.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(view -> dialogSelectedType.dismiss());

    }

    void getCategorySalePoint() {

        RealmResults<SalePointCategoryDB> db = realm.where(SalePointCategoryDB.class)
                .findAll();
        // Raw list type, because the converted items are added straight into
        // GlobalVar.categorySalePoint.
        List models = new ArrayList<>();

        new ResponseModel<>();

        // GlobalVar is only replaced when Realm has rows. With an empty table the previous
        // contents stay.
        if (db != null && db.size() != 0){

            for (SalePointCategoryDB categoryDB : db) {

                models.add(new SalePointCategoryDB().convertToModel(categoryDB));
            }

            GlobalVar.categorySalePoint.clear();
            GlobalVar.categorySalePoint.addAll(models);
        }

        // The loads run synchronously on the calling thread in a fixed order: category, type,
        // direction, region. Only the last step notifies the view.
        getTypeSalePoint();
    }

    private void getTypeSalePoint() {

        RealmResults<SalePointTypesDb> db = realm.where(SalePointTypesDb.class)
                .findAll();
        List models = new ArrayList<>();

        new ResponseModel<>();

        if (db != null && db.size() != 0){

            for (SalePointTypesDb pointTypesDb : db) {

                models.add(new SalePointTypesDb().convertToModel(pointTypesDb));
            }

            GlobalVar.typeSalePoint.clear();
            GlobalVar.typeSalePoint.addAll(models);
        }

        getDirectionSale();
    }

    private void getDirectionSale() {

        RealmResults<SalaPointDirectionDB> db = realm.where(SalaPointDirectionDB.class)
                .findAll();
        List models = new ArrayList<>();

        new ResponseModel<>();

        if (db != null && db.size() != 0){

            for (SalaPointDirectionDB pointDirectionDB : db) {

                models.add(new SalaPointDirectionDB().convertToModel(pointDirectionDB));
            }

            GlobalVar.directionsSalePoint.clear();
            GlobalVar.directionsSalePoint.addAll(models);
        }

        getRegion();
    }

    private void getRegion() {

        RealmResults<RegionDB> db = realm.where(RegionDB.class)
                .findAll();
        List<RegionModel> models = new ArrayList<>();

        new ResponseModel<>();

        if (db != null && db.size() != 0){

            for (RegionDB regionDB : db) {

                models.add(new RegionDB().convertRegionDBToModel(regionDB));
            }

            // Convert to simple models and drop duplicates
            List<SimpleModel> simpleModels = Observable.fromIterable(models)
                    .map(region -> new RegionModel().convertToSimple(region))
                    .distinct()
                    .toList()
                    .blockingGet();

            GlobalVar.regionList.clear();
            GlobalVar.regionList.addAll(simpleModels);
        }

        // Called even when the region table is empty, so the view is told once the whole chain has
        // finished.
        myTradePointListView.responseDictionary();

    }

    private void initFromDialogFilter(View dialoglayout) {

        // Re-run on every openDialogFilter call. The fields always point at the most recently
        // inflated dialog's views.
        btnReady = dialoglayout.findViewById(R.id.dialog_filter_ready);
        btnCancel = dialoglayout.findViewById(R.id.dialog_filter_cancel);

        txtViewStatus = dialoglayout.findViewById(R.id.dialog_filter_status);
        txtViewTypeSalePoint = dialoglayout.findViewById(R.id.dialog_filter_type_sale_point);
        txtViewCategorySalePoint = dialoglayout.findViewById(R.id.dialog_filter_category_sale_point);
    }
}
