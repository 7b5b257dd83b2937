/*
 * Presenter for the supervisor's sale-point list, reading sale points from a Realm instance opened
 * in the constructor and closed in onDestroy, turning each row into a SalePointModel and handing
 * the list to RoutesListSupervisorView. It also runs a filter dialog. openDialogFilter inflates
 * it, finds its views, resets the three filter ids and registers this object as their click
 * listener. onClick opens a radio-list picker per filter (dialogRadioButtonRoute), whose select
 * button stores the chosen id and label, and the ready button sends status, type and category to
 * the view through getSelectResult. openDialogFilter must run before any picker or dialog button,
 * since those read the views and dialog it stores.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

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

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.status_sale_point.StatusSalePoint;
import ru.solvanor.dist_android.realm.SalePointDB;

public class RoutesListSupervisorPresenter implements View.OnClickListener {
    /**
     * Realm instance shared by every query here; it stays open until onDestroy.
     */
    private Context context;
    private RoutesListSupervisorView routesListSupervisorView;
    private Realm realm;
    /**
     * Filter dialog built by openDialogFilter; the ready and cancel cases of onClick dismiss it,
     * so they need that method to have run first.
     */
    private AlertDialog dialogMore;
    /**
     * Views of the filter dialog, filled by initFromDialogFilter and null until openDialogFilter
     * runs; the picker's select handler writes the chosen names into the three label views.
     */
    private TextView btnReady, btnCancel, txtViewStatus, txtViewTypeSalePoint,
            txtViewCategorySalePoint, txtViewClearFilter;
    /**
     * Adapter of the picker shown most recently; the select lambda reads this field, not a local,
     * so it sees whatever picker was opened last.
     */
    private AdapterRadioDialog mAdapter;
    private SimpleModel simpleModel;
    /**
     * Chosen filter ids, 0 meaning unset. statusId is 1 or 2 from the fixed status list, and the
     * other two are ids from the GlobalVar lists.
     */
    private long statusId = 0;
    private long typeSalePointId = 0;
    private long categorySalePointId = 0;
    /**
     * Set by dialogRadioButtonRoute to one of the three constants below, so the shared select
     * handler knows which filter it is confirming.
     */
    private int REQUEST_LIST = 0;
    private int REQUEST_LIST_STATUS = 1;
    private int REQUEST_LIST_TYPE_SALE_POINT = 2;
    private int REQUEST_LIST_CATEGORY_SALE_POINT = 3;
    /**
     * Flags set to 1 by a confirmed pick for their own list. The select handler zeroes the other
     * two before deciding whether to close the picker.
     */
    private int choosenStatus = 0;
    private int choosenType = 0;
    private int choosenCategory = 0;
    public boolean buttonPressed;
    final int REQUEST_LOCATION = 1;

    /**
     * Each presenter holds its own default Realm instance, which onDestroy must close.
     */
    public RoutesListSupervisorPresenter(Context context, RoutesListSupervisorView routesListSupervisorView) {
        this.context = context;
        this.routesListSupervisorView = routesListSupervisorView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Loads the agent's sale points whose "salesAgent" link is null, the complement of what
     * getMtaList loads. An empty result builds a failed model, which responseSalePoints hands to
     * the view as an empty list.
     */
    void getSalePointByUserId(int id) {
        ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();
        RealmResults<SalePointDB> response = realm
                .where(SalePointDB.class)
                .equalTo("agentId", id)
                .isNull("salesAgent")
                .findAll();
        List<SalePointModel> models;
        if (response.size() != 0) {
            models = new ArrayList<>();
            for (SalePointDB realmModel : response) {
                // A fresh SalePointDB serves only as the converter; the shared realm is passed in
                // so the conversion can use it.
                models.add(new SalePointDB().salePointDBToModel(realmModel, realm));
            }
            responseModel.setResponse(models);
            responseModel.setError(null);
            responseModel.setSuccess(true);
        } else {
            responseModel.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            errorBody.setMessage("Список ТТ пуст");
            responseModel.setError(errorBody);
            responseModel.setSuccess(false);
        }
        responseSalePoints(responseModel);
    }

    /**
     * A failed response, that is no matching sale point, reaches the view as an empty list.
     */
    private void responseSalePoints(ResponseModel<List<SalePointModel>> salePoints) {
        if (salePoints.isSuccess()) {
            routesListSupervisorView.getListSalePoints(salePoints.getResponse());
        } else {
            routesListSupervisorView.getListSalePoints(new ArrayList<>());
        }
    }

    /**
     * The Throwable is ignored and the view always gets the problems_with_internet string.
     */
    private void errorIdRoute(Throwable t) {
        routesListSupervisorView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Runs one Realm query picked by which of status, type and category are set, where "0" for
     * status and 0 for the ids mean unset. The seven branches cover disjoint combinations, so at
     * most one runs, and results are sorted by id descending. If all three are unset, if
     * select_status is "-1", or if idAgent is 0, no query runs and the view gets an empty list. A set
     * status_id must parse as an int, or parseInt throws NumberFormatException.
     */
    void getSalePointFilter(int idAgent, final String status_id, long type_sales_point_id, long category_sales_point_id, String select_status) {
        ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();
        // Starts as an empty list so that, when no branch below matches, the size check further
        // down takes the failure path.
        List<SalePointDB> response = new ArrayList<>();
        if (idAgent != 0) {
            if (!Objects.equals(select_status, "-1")) {
                // Example: type 5, status "0", category 0 matches only this branch, giving agentId
                // = idAgent and type.id = 5 sorted by id descending.
                if (type_sales_point_id != 0 && Objects.equals(status_id, "0") && category_sales_point_id == 0) {
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("type.id", type_sales_point_id)
                            .findAllSorted("id", Sort.DESCENDING);
                }
                if (type_sales_point_id != 0 && !Objects.equals(status_id, "0") && category_sales_point_id == 0) {
                    // The branches are disjoint, so each clear() only ever runs on the still-empty
                    // initial list, never on results of another branch.
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("type.id", type_sales_point_id)
                            .equalTo("status", Integer.parseInt(status_id))
                            .findAllSorted("id", Sort.DESCENDING);
                }
                if (type_sales_point_id != 0 && Objects.equals(status_id, "0") && category_sales_point_id != 0) {
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("type.id", type_sales_point_id)
                            .equalTo("category.id", category_sales_point_id)
                            .findAllSorted("id", Sort.DESCENDING);
                }
                // Status-only filter; e.g. status_id "2" queries status = 2 with no type or
                // category condition.
                if (type_sales_point_id == 0 && !Objects.equals(status_id, "0") && category_sales_point_id == 0) {
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("status", Integer.parseInt(status_id))
                            .findAllSorted("id", Sort.DESCENDING);
                }
                if (type_sales_point_id == 0 && !Objects.equals(status_id, "0") && category_sales_point_id != 0) {
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("status", Integer.parseInt(status_id))
                            .equalTo("category.id", category_sales_point_id)
                            .findAllSorted("id", Sort.DESCENDING);
                }
                if (type_sales_point_id == 0 && Objects.equals(status_id, "0") && category_sales_point_id != 0) {
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("category.id", category_sales_point_id)
                            .findAllSorted("id", Sort.DESCENDING);
                }
                // All three filters set, so the query carries all four conditions.
                if (type_sales_point_id != 0 && !Objects.equals(status_id, "0") && category_sales_point_id != 0) {
                    response.clear();
                    response = realm
                            .where(SalePointDB.class)
                            .equalTo("agentId", idAgent)
                            .equalTo("type.id", type_sales_point_id)
                            .equalTo("status", Integer.parseInt(status_id))
                            .equalTo("category.id", category_sales_point_id)
                            .findAllSorted("id", Sort.DESCENDING);
                }
            }
        } else {
            // idAgent 0 gets a toast here, then falls through with the empty list, so the view
            // still receives an empty list.
            Toast.makeText(context, "Не предвиденная ошибка!", Toast.LENGTH_SHORT).show();
        }
        List<SalePointModel> models;
        // Same conversion as getSalePointByUserId. No match yields a failed response, which
        // responseSalePoints passes to the view as an empty list.
        if (response.size() != 0) {
            models = new ArrayList<>();
            for (SalePointDB realmModel : response) {
                models.add(new SalePointDB().salePointDBToModel(realmModel, realm));
            }
            responseModel.setResponse(models);
            responseModel.setError(null);
            responseModel.setSuccess(true);
        } else {
            responseModel.setResponse(null);
            ErrorBody errorBody = new ErrorBody();
            // This message is set on the model, but responseSalePoints only checks isSuccess, so
            // it never reaches the screen.
            errorBody.setMessage("Лист не содержит данные по заданным параметрам!");
            responseModel.setError(errorBody);
            responseModel.setSuccess(false);
        }
        responseSalePoints(responseModel);
    }

    /**
     * Unlike responseSalePoints, a failed model leaves the view's list untouched and only shows a
     * short toast.
     */
    private void responseSortSalePoint(ResponseModel<List<SalePointModel>> model) {
        if (model.isSuccess()) {
            routesListSupervisorView.getListSalePoints(model.getResponse());
        } else {
            Toast.makeText(context, "Ошибка", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same handling as errorIdRoute: the Throwable is not read and a fixed string goes to
     * errorResponse.
     */
    private void errorSortSalePoint(Throwable t) {
        routesListSupervisorView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Each call inflates a new dialog and replaces the stored views and dialogMore, so listeners
     * and labels always refer to the dialog on screen.
     */
    public void openDialogFilter(final Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup container = activity.findViewById(R.id.dialog_search_filter_in_routes);
        View view = inflater.inflate(R.layout.dialog_search_filter_in_routes, container);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(true);

        // Must come before the setOnClickListener calls, which read the view fields it fills.
        initFromDialogFilter(view);
        // Ids reset on every open so choices from an earlier dialog are not sent with the new one;
        // the choosen flags are not reset here.
        statusId = 0;
        typeSalePointId = 0;
        categorySalePointId = 0;
        btnCancel.setOnClickListener(this);
        btnReady.setOnClickListener(this);
        txtViewStatus.setOnClickListener(this);
        txtViewTypeSalePoint.setOnClickListener(this);
        txtViewCategorySalePoint.setOnClickListener(this);
        txtViewClearFilter.setOnClickListener(this);

        dialogMore = builder.create();
        dialogMore.show();
    }

    /**
     * Builds the picker's items from idView: a fixed two-entry status list with ids 1 and 2, or
     * the GlobalVar type or category list. Any other id leaves the list empty and REQUEST_LIST
     * unchanged. selected is passed to the adapter as the preselected id.
     */
    void dialogRadioButtonRoute(int idView, final long selected) {
        List<StatusSalePoint> selectedPointState = new ArrayList<StatusSalePoint>() {{
            add(new StatusSalePoint(1, "Активные"));
            add(new StatusSalePoint(2, "Неактивные"));
        }};
        List<SimpleModel> list = new ArrayList<>();
        switch (idView) {
            case R.id.dialog_filter_status:
                list.addAll(selectedPointState);
                REQUEST_LIST = REQUEST_LIST_STATUS;
                break;
            case R.id.dialog_filter_type_sale_point:
                // distinct keyed on getId keeps the first item for each id, so two entries with id
                // 3 show as one row; blockingGet returns at once because the source is an
                // in-memory iterable.
                list.addAll(Observable.fromIterable(GlobalVar.typeSalePoint).distinct(SimpleModel::getId).toList().blockingGet());
                REQUEST_LIST = REQUEST_LIST_TYPE_SALE_POINT;
                break;
            case R.id.dialog_filter_category_sale_point:
                list.addAll(Observable.fromIterable(GlobalVar.categorySalePoint).distinct(SimpleModel::getId).toList().blockingGet());
                REQUEST_LIST = REQUEST_LIST_CATEGORY_SALE_POINT;
                break;
        }
        // Built from the presenter's context rather than the activity passed to openDialogFilter.
        View viewRadioButtonGroup = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(viewRadioButtonGroup);
        AlertDialog dialogSeleсt = builder.create();
        dialogSeleсt.show();
        RecyclerView listSeleсt = viewRadioButtonGroup.findViewById(R.id.list_radio_group_dialog);
        listSeleсt.setHasFixedSize(true);
        listSeleсt.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterRadioDialog(list, context);
        mAdapter.setIdSelect(selected);
        listSeleсt.setAdapter(mAdapter);
        listSeleсt.setNestedScrollingEnabled(false);
        TextView btnSelect = viewRadioButtonGroup.findViewById(R.id.select_btn_radio_group);
        // Reads the adapter's selection for the list named by REQUEST_LIST, stores its id and
        // name, and turns the label black. With no selection the view shows a prompt and the id
        // stays as it was.
        btnSelect.setOnClickListener(v -> {
            if (REQUEST_LIST == REQUEST_LIST_STATUS) {
                simpleModel = mAdapter.getSelectedPoints();
                choosenType = 0;
                choosenCategory = 0;
                if (simpleModel != null) {
                    choosenStatus = 1;
                    statusId = simpleModel.getId();
                    txtViewStatus.setText(simpleModel.getName());
                    txtViewStatus.setTextColor(v.getResources().getColor(android.R.color.black));
                } else {
                    routesListSupervisorView.getErrorDialogEmpty("Выберите статус торговой точки");
                }
            } else if (REQUEST_LIST == REQUEST_LIST_TYPE_SALE_POINT) {
                simpleModel = mAdapter.getSelectedPoints();
                choosenStatus = 0;
                choosenCategory = 0;
                if (simpleModel != null) {
                    choosenType = 1;
                    typeSalePointId = simpleModel.getId();
                    txtViewTypeSalePoint.setText(simpleModel.getName());
                    txtViewTypeSalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                } else {
                    routesListSupervisorView.getErrorDialogEmpty("Выберите тип торговой точки");
                }
            } else if (REQUEST_LIST == REQUEST_LIST_CATEGORY_SALE_POINT) {
                simpleModel = mAdapter.getSelectedPoints();
                choosenType = 0;
                choosenStatus = 0;
                if (simpleModel != null) {
                    choosenCategory = 1;
                    categorySalePointId = simpleModel.getId();
                    txtViewCategorySalePoint.setText(simpleModel.getName());
                    txtViewCategorySalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                } else {
                    routesListSupervisorView.getErrorDialogEmpty("Выберите категорию торговой точки");
                }
            }
            // Only the flag of the current list can still be 1. With no selection the picker stays
            // open, unless that flag is 1 from an earlier pick of the same list.
            if (choosenStatus == 1) {
                dialogSeleсt.dismiss();
            } else if (choosenCategory == 1) {
                dialogSeleсt.dismiss();
            } else if (choosenType == 1) {
                dialogSeleсt.dismiss();
            }
        });

        TextView cancel = viewRadioButtonGroup.findViewById(R.id.cancel_btn_radio_group);
        cancel.setOnClickListener(v -> dialogSeleсt.dismiss());
    }

    /**
     * Ready maps statusId 1 to "1", 2 to "2" and anything else to "0"; e.g. status 2, type 0 and
     * category 7 send ("2", 0, 7). Ready and cancel then close the filter dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_filter_status:
                dialogRadioButtonRoute(v.getId(), statusId);
                break;
            case R.id.dialog_filter_type_sale_point:
                dialogRadioButtonRoute(v.getId(), typeSalePointId);
                break;
            case R.id.dialog_filter_category_sale_point:
                dialogRadioButtonRoute(v.getId(), categorySalePointId);
                break;
            case R.id.dialog_filter_ready:
                if (statusId == 0 && typeSalePointId == 0 && categorySalePointId == 0) {
                    routesListSupervisorView.getSelectResult("0", 0, 0);
                } else {
                    routesListSupervisorView.getSelectResult(statusId == 1
                                    ? "1"
                                    : statusId == 2
                                    ? "2"
                                    : "0",
                            typeSalePointId,
                            categorySalePointId);
                }
                dialogMore.dismiss();
                break;
            case R.id.dialog_filter_cancel:
                dialogMore.dismiss();
                break;
            // Clearing resets the ids and the label texts to "Все" but keeps the dialog open. The
            // label colour set by earlier picks and the choosen flags stay as they were.
            case R.id.clear_filters_route:
                statusId = 0;
                typeSalePointId = 0;
                categorySalePointId = 0;
                txtViewStatus.setText("Все");
                txtViewTypeSalePoint.setText("Все");
                txtViewCategorySalePoint.setText("Все");
                break;
        }
    }

    /**
     * Looks up the dialog's buttons and label views in the given view and stores them in the
     * fields shared with onClick and the picker.
     */
    private void initFromDialogFilter(View v) {
        btnReady = v.findViewById(R.id.dialog_filter_ready);
        btnCancel = v.findViewById(R.id.dialog_filter_cancel);
        txtViewStatus = v.findViewById(R.id.dialog_filter_status);
        txtViewTypeSalePoint = v.findViewById(R.id.dialog_filter_type_sale_point);
        txtViewCategorySalePoint = v.findViewById(R.id.dialog_filter_category_sale_point);
        txtViewClearFilter = v.findViewById(R.id.clear_filters_route);
    }

    /**
     * Closes the shared Realm, so no query method of this presenter may be called afterwards.
     */
    void onDestroy() {
        realm.close();
    }
}
