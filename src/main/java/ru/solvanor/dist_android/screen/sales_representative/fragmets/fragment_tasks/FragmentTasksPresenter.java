/*
 * Presenter for a task list screen: it filters tasks stored in the local Realm database, loads
 * sale points, asks a remote API for task statistics and drives the filter, radio-choice and
 * date-picker dialogs, reporting every result back through FragmentTasksView. The filter dialog
 * collects a status id, a sale point id and two date strings in shared fields, and its ready
 * button hands them to the view as one status string, one long id and two date strings. getTasks
 * takes values of that shape and picks one Realm query from which of them are set. A single
 * onClick serves the filter dialog, its field views and the date picker by view id, so
 * openDialogFilter and dialogDatePicker must look up their views before any click arrives. The
 * Realm instance opened in the constructor is shared by every local query and is released by
 * onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_tasks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ErrorBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.status_sale_point.StatusSalePoint;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.realm.SalePointDB;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class FragmentTasksPresenter implements View.OnClickListener {

    private FragmentTasksView fragmentTasksView;
    private Context context;
    /**
     * The resource-string fields below are filled by ButterKnife.bind in the constructor, through
     * FragmentTasksPresenter_ViewBinding.
     */
    @BindString(R.string.no_trade_points)
    String noTradePoint;
    @BindString(R.string.choose_sp_status)
    String chooseSpStatus;
    @BindString(R.string.choose_sp_type)
    String chooseSpType;
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    @BindString(R.string.list_empty)
    String list_empty;
    /**
     * Date picker views, looked up again by initFromDialogDatePick each time the picker opens.
     */
    private DatePicker datePicker;
    private TextView tvBtnDatePickerReady, tvBtnDatePickerCancel;
    /**
     * datesForSaving holds the last yyyy-MM-dd text built by the picker's ready button; dateFrom
     * and dateTo keep it for the start and end of the range.
     */
    private String datesForSaving, dateFrom, dateTo;
    private AlertDialog alertDialogDatePicker;
    /**
     * True while the picker is choosing the start date, false for the end date; set by onClick
     * just before the picker opens and read when its ready button is pressed.
     */
    private boolean GET_DATE_BEGIN_END;
    /**
     * Views of the filter dialog, reassigned by initFromDialogFilter on every opening.
     */
    private TextView btnReady,
            txtViewStatus,
            btnCancel,
            txtViewTypeSalePoint,
            txtViewDateFrom,
            txtViewDateTo,
            txtViewStatusTitle;
    private View txtViewStatusViewLine;
    /**
     * Last item read from the radio adapter when its OK button was pressed.
     */
    private SimpleModel simpleModel;
    private AdapterRadioDialog mAdapter;
    /**
     * REQUEST_LIST records which list the open radio dialog shows; the OK handler compares it with
     * the two constants to decide whether the choice is a status or a sale point.
     */
    private int REQUEST_LIST = 0;
    private int REQUEST_LIST_STATUS = 1;
    private int REQUEST_LIST_SALE_POINT = 2;
    private TextView txtViewFilterClear;
    private AlertDialog dialogMore;
    /**
     * Current filter choices, where 0 means nothing chosen; for the status, 0 becomes the "0"
     * string that getTasks treats as no status filter.
     */
    private long statusId, typeSalePointId;

    /**
     * Fixed status options with ids 1 and 2; the filter's ready button turns these ids into the
     * status strings "1" and "2".
     */
    List<StatusSalePoint> statusList = new ArrayList<StatusSalePoint>() {{
        add(new StatusSalePoint(1L, "Активные"));
        add(new StatusSalePoint(2L, "Завершенные"));
    }};
    /**
     * Result of the last sortListFromListSPListTById call.
     */
    private List<TasksModel> sordetListTasks;
    /**
     * Sale points offered by the sale-point radio dialog; filled by responseSalePoint.
     */
    List<SalePointModel> listSalePoint;
    /**
     * Opened in the constructor and closed in onDestroy; every local query in this class goes
     * through it.
     */
    private Realm realm;

    /**
     * The context must be an Activity: it is cast for ButterKnife.bind here and again when
     * dialogDatePicker looks up its root view.
     */
    public FragmentTasksPresenter(Context context, FragmentTasksView fragmentTasksView) {
        this.fragmentTasksView = fragmentTasksView;
        this.context = context;
        listSalePoint = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this, (Activity) context);
    }

    /**
     * Builds the task list from local storage and hands it to the view. A salePoint of "-1" skips
     * all filters; otherwise filterUser, matched against the salePointId field, counts as unset
     * when it is -1 or 0, filterStatus "0" means no status filter, and an empty date string leaves
     * that end of the range open. Every query sorts by created, newest first.
     */
    void getTasks(String filterStatus, long filterUser, String filterDateFrom, String filterDateTo, String salePoint) {
        // Each date string has every 'T' removed before it is parsed with this yyyy-MM-dd
        // formatter.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        List<TasksModelDB> results = null;
        List<TasksModelDB> taskDateSorted = new ArrayList<>(); // список отсортированных задач
        // смотрим в каком поле стоит фильтр

        if (!Objects.equals(salePoint, "-1")) {
            // The conditions below are mutually exclusive, so at most one query runs. Each clear()
            // therefore only empties the fresh list from the start of the method. Combinations
            // with no branch, such as no filter at all, leave the list empty.
            if (filterUser != -1 && filterUser != 0 && Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {
                // Sale point set, no status and no dates: all tasks of that sale point.
                taskDateSorted = realm.where(TasksModelDB.class)
                        .equalTo("salePointId", filterUser)
                        .findAllSorted("created", Sort.DESCENDING);
            }
            // Same sale point query with a status condition; contains matches status as a
            // substring of the stored text.
            if (filterUser != -1 && filterUser != 0 && !Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {
                taskDateSorted.clear();
                taskDateSorted = realm.where(TasksModelDB.class)
                        .equalTo("salePointId", filterUser)
                        .contains("status", filterStatus)
                        .findAllSorted("created", Sort.DESCENDING);
            }
            // Sale point plus a start date only.
            if (filterUser != -1 && filterUser != 0 && Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    // The start bound uses greaterThan, so a deadline exactly at the parsed start
                    // moment is left out.
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .greaterThan("deadline", dateFrom)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    // A parse failure only prints the trace; the list stays the empty one cleared
                    // just above.
                    e.printStackTrace();
                }

            }
            // Sale point plus an end date only.
            if (filterUser != -1 && filterUser != 0 && Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    // The end bound comes from DateParser.parseDayEnd and is applied with
                    // lessThanOrEqualTo, so a deadline equal to that moment is kept.
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));

                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .lessThanOrEqualTo("deadline", dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // Sale point with both dates; Realm's between keeps deadlines from dateFrom to dateTo
            // inclusive.
            if (filterUser != -1 && filterUser != 0 && Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .between("deadline", dateFrom, dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // All four filters at once: sale point, both dates and status.
            if (filterUser != -1 && filterUser != 0 && !Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .between("deadline", dateFrom, dateTo)
                            .contains("status", filterStatus)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            if (filterUser != -1 && filterUser != 0 && !Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .contains("status", filterStatus)
                            .greaterThan("deadline", dateFrom)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (filterUser != -1 && filterUser != 0 && !Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)
                            .equalTo("salePointId", filterUser)
                            .contains("status", filterStatus)
                            .lessThanOrEqualTo("deadline", dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Sale point unset (-1 or 0) from here on, so only status and date conditions apply.
            if ((filterUser == -1 || filterUser == 0) && !Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {
                taskDateSorted.clear();
                taskDateSorted = realm.where(TasksModelDB.class)

                        .contains("status", filterStatus)
                        .findAllSorted("created", Sort.DESCENDING);

            }

            if ((filterUser == -1 || filterUser == 0) && !Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {

                try {
                    taskDateSorted.clear();
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)

                            .contains("status", filterStatus)
                            .greaterThan("deadline", dateFrom)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }


            if ((filterUser == -1 || filterUser == 0) && !Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    taskDateSorted = realm.where(TasksModelDB.class)

                            .contains("status", filterStatus)
                            .lessThanOrEqualTo("deadline", dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

            // Unlike the earlier branches, this one writes results directly; its else branch
            // copies whatever taskDateSorted holds, which is how every earlier query reaches
            // results.
            if ((filterUser == -1 || filterUser == 0) && !Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    taskDateSorted.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    results = realm.where(TasksModelDB.class)

                            .contains("status", filterStatus)
                            .between("deadline", dateFrom, dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure results falls back to the empty list cleared above.
                    results = taskDateSorted;
                }

            } else {
                results = taskDateSorted;
            }

            // Status and sale point both unset: only date bounds apply, and these branches replace
            // results directly after the else above.
            if ((filterUser == -1 || filterUser == 0) && Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && Objects.equals(filterDateTo, "")) {

                try {
                    results.clear();
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    results = realm.where(TasksModelDB.class)

                            .greaterThan("deadline", dateFrom)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if ((filterUser == -1 || filterUser == 0) && Objects.equals(filterStatus, "0") && Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {

                try {
                    results.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    results = realm.where(TasksModelDB.class)

                            .lessThanOrEqualTo("deadline", dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            if ((filterUser == -1 || filterUser == 0) && Objects.equals(filterStatus, "0") && !Objects.equals(filterDateFrom, "") && !Objects.equals(filterDateTo, "")) {
                try {
                    results.clear();
                    Date dateTo = DateParser.parseDayEnd(formatter, filterDateTo.replace("T", ""));
                    Date dateFrom = formatter.parse(filterDateFrom.replace("T", ""));
                    results = realm.where(TasksModelDB.class)

                            .between("deadline", dateFrom, dateTo)
                            .findAllSorted("created", Sort.DESCENDING);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // если salePoint равен -1, возвращаем все задачи, отсортированные по убыванию
            results = realm.where(TasksModelDB.class).findAllSorted("created", Sort.DESCENDING);
            taskDateSorted.clear();
        }

        ResponseModel<ResponseModelList<TasksModel>> responseModel = new ResponseModel<>();
        // An empty result is reported as a failure with the message "Список пуст", so the view
        // receives it through errorAnswer rather than getsortedListTasksModel.
        if (results.size() != 0) {
            // получаем список задач
            List<TasksModel> list = new ArrayList<>();
            for (int i = 0; i <= results.size() - 1; i++) {
                // Each Realm row is converted to a plain TasksModel through convertToModel,
                // keeping the query's newest-first order.
                list.add(new TasksModelDB().convertToModel(results.get(i), realm, null));
            }
            //восстанавливаем ответ модель
            ResponseModelList<TasksModel> taskList = new ResponseModelList<>();
            taskList.setItems(list);
            responseModel.setResponse(taskList);
            responseModel.setError(null);
            responseModel.setSuccess(true);
        } else {
            // если результат фильтрации 0
            responseModel.setSuccess(false);
            responseModel.setResponse(null);
            ErrorBody error = new ErrorBody();
            error.setMessage("Список пуст");
            responseModel.setError(error);
        }

        responseTasksList(responseModel);

    }

    /**
     * Sends the items to the view on success, otherwise the error message; getTasks, its only
     * caller, fills the response on success and the error on failure, so neither branch meets a
     * null.
     */
    private void responseTasksList(ResponseModel<ResponseModelList<TasksModel>> rspList) {
        if (rspList.isSuccess()) {
            fragmentTasksView.getsortedListTasksModel(rspList.getResponse().getItems());
        } else {
            fragmentTasksView.errorAnswer(rspList.getError().getMessage());
        }
    }

    /**
     * Logs the message under tag ERROR; String.valueOf turns a null message into the text null.
     */
    private void errorTasksList(Throwable throwable) {
        Log.e("ERROR", String.valueOf(throwable.getMessage()));
    }

    /**
     * Requests statistics for one sale id from the remote tasks API; AsyncTransforme is composed
     * in before subscribing, replies go to responseTasksStatistic and errors are only logged
     * through errorNextTasksList.
     */
    void getStatistics(long saleId) {
        App.getTasksApi().getTasksStatistic(saleId).compose(new AsyncTransforme<>()).subscribe(this::responseTasksStatistic,
                this::errorNextTasksList);
    }

    private void responseTasksStatistic(ResponseModel<TasksStatistic> rspList) {
        // Both a non-null response and the success flag are needed before the view gets the
        // statistics; any other reply shows the error message instead.
        if (rspList.getResponse() != null && rspList.isSuccess()) {
            fragmentTasksView.setTasksStatistic(rspList.getResponse());
        } else {
            fragmentTasksView.errorResponse(rspList.getError().getMessage());
        }
    }

    /**
     * Same routing as responseTasksList, but the items go to the view through
     * getNextListTasksModel.
     */
    private void responseNextTasksList(ResponseModel<ResponseModelList<TasksModel>> rspList) {
        if (rspList.isSuccess()) {
            fragmentTasksView.getNextListTasksModel(rspList.getResponse().getItems());
        } else {
            fragmentTasksView.errorAnswer(rspList.getError().getMessage());
        }
    }

    /**
     * Logs the message under tag TAG; a null message is logged as the text null.
     */
    private void errorNextTasksList(Throwable throwable) {
        Log.d("TAG", String.valueOf(throwable.getMessage()));
    }

    void getNextTask(int numberRequest, int countItemsOnPage, List<GsonObjectFilter> jObject) {
    }

    /**
     * Loads every stored sale point inside a Realm transaction, converts each with
     * salePointDBToModel and passes the list to responseSalePoint; since findAll returns a result
     * set rather than null, an empty table arrives as success with an empty list.
     */
    void initList() {
        realm.beginTransaction();
        List<SalePointDB> listDB = realm.where(SalePointDB.class).findAll();
        realm.commitTransaction();
        ResponseModel<List<SalePointModel>> responseModel = new ResponseModel<>();
        if (listDB != null) {
            List<SalePointModel> rspnsList = new ArrayList<>();
            for (SalePointDB dbl : listDB) {
                rspnsList.add(new SalePointDB().salePointDBToModel(dbl, realm));
            }
            responseModel.setResponse(rspnsList);
            responseModel.setSuccess(true);
            responseModel.setError(null);

        } else {
            responseModel.setSuccess(false);
            responseModel.setResponse(null);
            ErrorBody error = new ErrorBody();
            error.setMessage(list_empty);
            responseModel.setError(error);
        }
        responseSalePoint(responseModel);
    }

    private void responseSalePoint(ResponseModel<List<SalePointModel>> listResponseModel) {
        // Only a successful non-empty reply notifies the view and fills listSalePoint; entries are
        // appended to whatever earlier calls added, not replaced.
        if (listResponseModel.isSuccess() && listResponseModel.getResponse().size() != 0) {
            fragmentTasksView.getListSalePoints();
            listSalePoint.addAll(listResponseModel.getResponse());
        }
    }

    private void errorSalePoint(Throwable throwable) {
        // Shows the problems_with_internet text through the view.
        fragmentTasksView.errorResponse(problems_with_internet);
    }

    // возвращает отсортированный список задач используя переданый параметр
    void sortListFromListSPListTById(long userId, List<TasksModel> modelList) {
        // Keeps, in input order, the tasks whose responsible person's id equals userId;
        // sordetListTasks is rebuilt on every call, so the previous result is dropped.
        sordetListTasks = new ArrayList<>();
        for (TasksModel anUpdatedTasksList : modelList) {
            if (userId == anUpdatedTasksList.getResponsible().getId()) {
                sordetListTasks.add(anUpdatedTasksList);
            }
        }
        fragmentTasksView.getsortedListTasksModel(sordetListTasks);
    }

    @Override
    public void onClick(View v) {
        // One handler for the filter dialog's buttons and fields and for the date picker's
        // buttons; the clicked view's id picks the action.
        switch (v.getId()) {
            case R.id.tv_dialog_filter_in_tasks_status:
                // The current id goes to dialogRadio so the radio list opens with that entry
                // preselected.
                dialogRadio(v.getId(), statusId);
                break;
            case R.id.tv_dialog_filter_in_tasks_sale_point:

                dialogRadio(v.getId(), typeSalePointId);
                break;
            case R.id.tv_dialog_filter_in_tasks_date_from:
                // The flag tells the picker's ready button which end of the range the chosen date
                // belongs to.
                GET_DATE_BEGIN_END = true;
                dialogDatePicker();
                break;
            case R.id.tv_dialog_filter_in_tasks_date_to:
                GET_DATE_BEGIN_END = false;
                dialogDatePicker();
                break;
            case R.id.tv_date_picker_ready:
                // DatePicker months are zero-based, so 1 is added; a month or day below 10 gets a
                // leading zero, e.g. month 3 and day 7 give -03-07 after the year.
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                if (day < 10 && month < 10)
                    datesForSaving = year + "-0" + month + "-0" + day;
                else if (day < 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-0" + day;
                } else if (day >= 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-" + day;
                } else {
                    datesForSaving = year + "-" + month + "-" + day;
                }
                // The shown text becomes the value the ready button later reads for the filter,
                // and the picker closes either way.
                if (GET_DATE_BEGIN_END) {
                    dateFrom = datesForSaving;
                    txtViewDateFrom.setText(dateFrom);
                    alertDialogDatePicker.dismiss();
                } else {
                    dateTo = datesForSaving;
                    txtViewDateTo.setText(dateTo);
                    alertDialogDatePicker.dismiss();
                }

                break;
            // clear_filters only closes the filter dialog; the choices are reset when the dialog
            // is next opened.
            case R.id.clear_filters:
                dialogMore.dismiss();
                break;
            case R.id.tv_date_picker_cancel:
                alertDialogDatePicker.dismiss();
                break;
            case R.id.tv_dialog_filter_in_tasks_btn_ready:
                // Status ids 1 and 2 map to "1" and "2"; any other value, including the unset 0,
                // becomes "0", which getTasks reads as no status filter.
                String resultStatus = statusId == 1 ? "1" :
                        statusId == 2 ? "2" : "0";

                // An unpicked date keeps the empty text set on opening, matching the empty-string
                // checks in getTasks.
                String resultDateFrom = txtViewDateFrom.getText() != null ? txtViewDateFrom.getText().toString() : "";

                String resultDateTo = txtViewDateTo.getText() != null ? txtViewDateTo.getText().toString() : "";

                // typeSalePointId is passed as a long, 0 when no sale point was chosen.
                fragmentTasksView.getSelectedRersultFilter(resultStatus, typeSalePointId, resultDateFrom, resultDateTo);
                // Fields and ids are cleared after the hand-off so nothing carries over to the
                // next filter.
                txtViewStatus.setText("");
                txtViewTypeSalePoint.setText("");
                txtViewDateFrom.setText("");
                txtViewDateTo.setText("");
                statusId = 0;
                typeSalePointId = 0;
                dialogMore.dismiss();
                break;
            case R.id.tv_dialog_filter_in_tasks_btn_cancel:
                dialogMore.dismiss();
                break;
        }

    }


    /**
     * Shows a radio list for the status or sale point field identified by id, preselecting
     * idSelected. REQUEST_LIST is set before the dialog opens, and the OK handler reads this field
     * only when pressed, so it follows whichever list was opened last.
     */
    void dialogRadio(final int id, long idSelected) {
        List<SimpleModel> listTitle = new ArrayList<>();
        switch (id) {
            case R.id.tv_dialog_filter_in_tasks_status:
                listTitle.addAll(statusList);
                REQUEST_LIST = REQUEST_LIST_STATUS;
                break;
            case R.id.tv_dialog_filter_in_tasks_sale_point:

                listTitle.addAll(listSalePoint);
                REQUEST_LIST = REQUEST_LIST_SALE_POINT;
                break;
            // Any other id shows an empty list and leaves REQUEST_LIST as it was.
            default:
                break;
        }
        //вызываем диалоговое окно с кнопками выбора(радио)
        View view = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setView(view);
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        RecyclerView rv = view.findViewById(R.id.list_radio_group_dialog);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new AdapterRadioDialog(listTitle, context);
        mAdapter.setIdSelect(idSelected);
        rv.setAdapter(mAdapter);
        TextView btnOk = view.findViewById(R.id.select_btn_radio_group);
        // With nothing selected a toast asks for a choice and the dialog stays open; a selection
        // stores its id, shows its name in black in the matching field and closes the dialog.
        btnOk.setOnClickListener(v -> {


            if (REQUEST_LIST == REQUEST_LIST_STATUS) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    statusId = simpleModel.getId();
                    txtViewStatus.setText(simpleModel.getName());
                    txtViewStatus.setTextColor(v.getResources().getColor(android.R.color.black));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, chooseSpStatus, Toast.LENGTH_SHORT).show();
                }
            } else if (REQUEST_LIST == REQUEST_LIST_SALE_POINT) {
                simpleModel = mAdapter.getSelectedPoints();
                if (simpleModel != null) {
                    typeSalePointId = simpleModel.getId();
                    txtViewTypeSalePoint.setText(simpleModel.getName());
                    txtViewTypeSalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, chooseSpType, Toast.LENGTH_SHORT).show();
                }
            }

        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(view1 -> {
            dialog.dismiss();

        });
    }

    // показывает диалоговое окно выбора даты
    public void dialogDatePicker() {
        // The layout's root is looked up in the activity, which again needs context to be an
        // Activity.
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_datepicker, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setView(view);
        // Must run before the two listener calls below, which use the views it looks up.
        initFromDialogDatePick(view);
        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);

        // Kept in a field so onClick can dismiss it from the ready and cancel buttons.
        alertDialogDatePicker = alertDialog.create();
        alertDialogDatePicker.show();
    }


    public void openDialogFilter(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewCallBack = inflater.inflate(R.layout.dialog_search_filter_in_tasks, (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_tasks));
        // Creating AlertDialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setView(viewCallBack);
        alertDialog.setCancelable(true);

        // Must run first: the resets and listener setup below use the views it assigns.
        initFromDialogFilter(viewCallBack);

        // Each opening starts with empty fields and ids of 0, so choices from an earlier unapplied
        // dialog are dropped.
        txtViewStatus.setText("");
        txtViewTypeSalePoint.setText("");
        txtViewDateFrom.setText("");
        txtViewDateTo.setText("");
        statusId = 0;
        typeSalePointId = 0;

        // The presenter itself handles every clickable view of the dialog through onClick.
        btnReady.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtViewStatus.setOnClickListener(this);
        txtViewTypeSalePoint.setOnClickListener(this);
        txtViewDateFrom.setOnClickListener(this);
        txtViewDateTo.setOnClickListener(this);
        txtViewFilterClear.setOnClickListener(this);

        // Kept in dialogMore so the ready, cancel and clear handlers can close it.
        dialogMore = alertDialog.create();
        //вызываем окошко
        dialogMore.show();
    }

    public void initFromDialogFilter(View v) {
        // Stores the dialog's views in fields that onClick and dialogRadio share; each opening
        // replaces them with the new dialog's views.
        btnReady = v.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready);
        btnCancel = v.findViewById(R.id.tv_dialog_filter_in_tasks_btn_cancel);
        txtViewStatus = v.findViewById(R.id.tv_dialog_filter_in_tasks_status);
        txtViewStatusTitle = v.findViewById(R.id.tv_dialog_filter_in_tasks_title_status);
        txtViewStatusViewLine = v.findViewById(R.id.view_dialog_search_filter_in_tasks_status);
        txtViewTypeSalePoint = v.findViewById(R.id.tv_dialog_filter_in_tasks_sale_point);
        txtViewDateFrom = v.findViewById(R.id.tv_dialog_filter_in_tasks_date_from);
        txtViewDateTo = v.findViewById(R.id.tv_dialog_filter_in_tasks_date_to);
        txtViewFilterClear = v.findViewById(R.id.clear_filters);
    }

    public void initFromDialogDatePick(View v) {
        // Picker views used by onClick to read the date and by dialogDatePicker to attach
        // listeners.
        datePicker = v.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = v.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = v.findViewById(R.id.tv_date_picker_cancel);

    }

    void onDestroy() {
        // Later calls to getTasks, initList or the other local queries would reach a closed Realm,
        // so this belongs at the end of the screen's life.
        realm.close();
    }


}
