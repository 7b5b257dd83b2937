/*
 * Drives a supervisor's task screen. It fetches task progress statistics from the tasks API. It
 * builds task lists from the local Realm store, filtered by sale point, status and deadline range.
 * It also runs a filter dialog with radio-list and date pickers. Results and errors go back
 * through TasksSupervisorView callbacks, not return values. The filter dialog, the pickers and
 * onClick share the chosen ids, the dates and the currently bound dialog views as fields, and the
 * ready button hands the choices to the view through getSelectResult. The presenter must be built
 * with an Activity, initList must run before the sale point picker has any entries, and onDestroy
 * closes the Realm that every local query uses.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.tasks_sale_point_of_list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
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

/**
 * This class is the one click listener for both the filter dialog and the date picker dialog, so
 * onClick tells their views apart only by view id.
 */
public class TasksSupervisorPresenter implements
        View.OnClickListener
{

    private TasksSupervisorView tasksSupervisorView;
    private Context context;

    /**
     * Opened in the constructor and used by every local query and conversion in this class;
     * onDestroy closes it, and after that none of the query methods can run.
     */
    private Realm realm;

    /**
     * Tells the select button of the radio list which picker is open. It is set to one of the two
     * constants below, and their values 1 and 2 appear as literal cases in that handler, so all
     * three must change together.
     */
    private int REQUEST_LIST = 0;
    private int REQUEST_LIST_STATUS = 1;
    private int REQUEST_LIST_SALE_POINT = 2;

    private AdapterRadioDialog mAdapter;
    private SimpleModel simpleModel;

    private TextView txtViewFilterClear;

    private TextView txtSalePoint;
    private TextView txtStatus;
    private TextView txtFromDate;
    private TextView txtToDate;
    private TextView btnReady;
    private TextView btnCancel;
    private TextView txtClearAllFilters;

    private TextView tvBtnDatePickerCancel;
    private TextView tvBtnDatePickerReady;

    private DatePicker datePicker;
    /**
     * Chosen status and sale point ids of the open filter dialog, where 0 means nothing chosen.
     * Opening the dialog, the clear button and the ready button each reset them to 0.
     */
    private long statusId;
    private long salePointId;

    /**
     * True when the date picker was opened from the start date label and false for the end date
     * label. The picker's ready branch uses it to decide which field and label get the date.
     */
    private boolean GET_DATE_BEGIN_END;

    /**
     * Kept as fields because onClick, not the code that builds them, dismisses these dialogs.
     */
    private AlertDialog dialogMore;
    private AlertDialog alertDialogDatePicker;

    /**
     * ButterKnife.bind in the constructor fills these string fields, so they hold nothing until
     * the presenter has been built with an Activity.
     */
    @BindString(R.string.no_trade_points) String noTradePoint;
    @BindString(R.string.list_empty) String list_empty;
    @BindString(R.string.choose_sp_status) String chooseSpStatus;
    @BindString(R.string.choose_sp_type) String chooseSpType;
    /**
     * Last date built by the picker's ready branch, as zero-padded yyyy-MM-dd text.
     */
    private String datesForSaving;
    @BindString(R.string.problems_with_internet)
    String problems_with_internet;

    /**
     * Sale points offered by the sale point picker. initList appends to this list and nothing in
     * this class clears it, so each successful initList call adds its entries again.
     */
    private List<SalePointModel> listSalePoint = new ArrayList<>();
    /**
     * An empty string means no date chosen. The date picker fills these, and opening the dialog or
     * pressing clear empties them.
     */
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * The two fixed choices for the status picker. Their ids 1 and 2 are the only status values
     * the ready button passes on unchanged.
     */
    List<StatusSalePoint> statusList;

    /**
     * The context must be an Activity: the cast at the bind call throws ClassCastException for any
     * other Context, and the dialogs look up their parent views in that Activity.
     */
    TasksSupervisorPresenter(Context context, TasksSupervisorView tasksSupervisorView) {

        statusList = new ArrayList<StatusSalePoint>() {{
            add(new StatusSalePoint(1L, "Активные"));
            add(new StatusSalePoint(2L, "Завершенные"));
        }};

        this.context = context;
        this.tasksSupervisorView = tasksSupervisorView;
        // One Realm instance serves the whole life of the presenter and must be released through
        // onDestroy.
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this, (Activity) context);
    }


    /**
     * Asks the tasks API for the progress of the given responsible person. The view's showLoading
     * is tied to subscription and hideLoading to completion, while failures are routed to error.
     */
    void getTasksStatistic (long responsibleId) {
        App.getTasksApi().getTasksStatistic(responsibleId)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> tasksSupervisorView.showLoading())
                .doOnComplete(() -> tasksSupervisorView.hideLoading())
                .subscribe(this::statisticResponse, this::error);
    }

    /**
     * A reply counts only if it reports success and also carries a body. Otherwise the view gets a
     * fixed message instead of partial data.
     */
    private void statisticResponse (ResponseModel<TasksStatistic> model) {
        if (model.isSuccess() && model.getResponse() != null) {
            tasksSupervisorView.getStatistic(model.getResponse());
        } else {
            tasksSupervisorView.errorResponse("Не возможно получить прогресс выполнения задач");
        }
    }

    /**
     * Every failure of the statistic request, whatever its cause, is reported as the same
     * connection-problem string.
     */
    private void error (Throwable e) {
        tasksSupervisorView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Builds the task list from local Realm data only, with no network call. Results are tasks of
     * responsibleId sorted by "created", newest first. The status is matched with contains, so it
     * is a substring test on the status field, and both dates filter on "deadline".
     */
    void getTasksByResponsibleId (String pSStatus, long spId, String dateFrom, String dateTo, int responsibleId, String pSType) {
        // The pattern matches the yyyy-MM-dd text the date picker produces. SimpleDateFormat.parse
        // throws ParseException when the text does not start with a date in this form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Starts as an empty ArrayList, so a filter mix with no branch, or a failed date parse,
        // ends on the empty-list path. A matching branch replaces it with query results, and
        // because only one branch can match, each clear() call acts on this empty ArrayList.
        List<TasksModelDB> list = new ArrayList<>();

        // A responsibleId of 0 skips everything, so the view gets neither a list nor an error
        // message.
        if (responsibleId != 0) {
            // Every branch below checks the full mix of sale point, status and both dates, so at
            // most one query runs. A sale point id of -1 or 0 means no sale point, a status of "0"
            // means no status, and an empty string means no date. A mix with no matching branch
            // leaves the list empty and ends in the "Список пуст" message, as with no filter at all.
            if (!Objects.equals(pSType, "-1")) {
                //есть фильтр по клиенту без других фильтров
                if (spId != -1 && spId != 0 && Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    // Sale point alone: every task of this responsible person for that sale point,
                    // any status and any deadline.
                    list = realm.where(TasksModelDB.class)
                            .equalTo("responsible", responsibleId)
                            .equalTo("salePointId", spId)
                            .findAllSorted("created", Sort.DESCENDING);
                }
                //есть фильтр по клиенту и дополн фильтр по статусу
                if (spId != -1 && spId != 0 && !Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    list.clear();
                    list = realm.where(TasksModelDB.class)
                            .equalTo("responsible", responsibleId)
                            .equalTo("salePointId", spId)
                            .contains("status", pSStatus)
                            .findAllSorted("created", Sort.DESCENDING);
                }
                //есть фильтр по клиенту и дате начала
                if (spId != -1 && spId != 0 && Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        // greaterThan is strict, so a deadline exactly at midnight of the start
                        // day is left out. Example: a start of "-03-05" after the year parses to
                        // 00:00 that day, so a 00:00 deadline is dropped and a 09:00 deadline on
                        // the same day is kept.
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .greaterThan("deadline", dateFromFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        // With an unparsable date the stack trace is printed and the list stays
                        // empty, so the view shows the empty-list message, not a date error.
                        e.printStackTrace();
                    }
                }
                //есть фильтр по клиенту и дате окончания
                if (spId != -1 && spId != 0 && Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        // The end date goes through DateParser.parseDayEnd with the same format,
                        // and lessThanOrEqualTo keeps deadlines up to and including the moment it
                        // returns.
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .lessThanOrEqualTo("deadline", dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по клиенту и дате начала и дате завершения
                if (spId != -1 && spId != 0 && Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        // Realm's between includes both bounds, unlike the strict greaterThan used
                        // when only a start date is given.
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .between("deadline", dateFromFormat, dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по клиенту, статусу, дате начала и дате завершения
                if (spId != -1 && spId != 0 && !Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        // All four filters together. The status substring test is added after the
                        // deadline range.
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .between("deadline", dateFromFormat, dateToFormat)
                                .contains("status", pSStatus)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Sale point, status and start date; the strict greaterThan on the start applies
                // here too.
                if (spId != -1 && spId != 0 && !Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .contains("status", pSStatus)
                                .greaterThan("deadline", dateFromFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Sale point, status and end date, with the end taken from parseDayEnd as in the
                // other end-date branches.
                if (spId != -1 && spId != 0 && !Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .equalTo("salePointId", spId)
                                .contains("status", pSStatus)
                                .lessThanOrEqualTo("deadline", dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                //есть фильтр по активные / завершенные
                if ((spId == -1 || spId == 0) && !Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    list.clear();
                    // With no sale point (-1 or 0), only the responsible person and the status
                    // substring limit the result.
                    list = realm.where(TasksModelDB.class)
                            .equalTo("responsible", responsibleId)
                            .contains("status", pSStatus)
                            .findAllSorted("created", Sort.DESCENDING);
                }
                //есть фильтр по активные / завершенные и дате начала
                if ((spId == -1 ||  spId == 0) && !Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        // No sale point: status substring plus a strict lower bound on the
                        // deadline.
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .contains("status", pSStatus)
                                .greaterThan("deadline", dateFromFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по активные / завершенные и дате окончания
                if ((spId == -1 ||  spId == 0) && !Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .contains("status", pSStatus)
                                .lessThanOrEqualTo("deadline", dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по активные / завершенные и дате начала и дате завершения
                if ((spId == -1 || spId == 0) && !Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .contains("status", pSStatus)
                                .between("deadline", dateFromFormat, dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по дате начала
                if ((spId == -1 || spId == 0) && Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        // No sale point and no status: only the strict lower bound on the deadline
                        // applies.
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .greaterThan("deadline", dateFromFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по дате окончания
                if ((spId == -1 || spId == 0) && Objects.equals(pSStatus, "0") && Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        // No sale point and no status: only the end-of-day upper bound on the
                        // deadline applies.
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .lessThanOrEqualTo("deadline", dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //есть фильтр по дате начала и дате окончания
                if ((spId == -1 || spId == 0) && Objects.equals(pSStatus, "0") && !Objects.equals(dateFrom, "") && !Objects.equals(dateTo, "")) {
                    try {
                        list.clear();
                        Date dateToFormat = DateParser.parseDayEnd(sdf, dateTo.replace("T", ""));
                        Date dateFromFormat = sdf.parse(dateFrom.replace("T", ""));
                        list = realm.where(TasksModelDB.class)
                                .equalTo("responsible", responsibleId)
                                .between("deadline", dateFromFormat, dateToFormat)
                                .findAllSorted("created", Sort.DESCENDING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            //при типе -1 берутся все задачи ответственного без фильтров
            else {
                list = realm.where(TasksModelDB.class)
                        .equalTo("responsible", responsibleId)
                        .findAllSorted("created", Sort.DESCENDING);
            }

            // Wraps the local result in the same ResponseModel shape used for network answers, so
            // responseTasksList handles success and emptiness in one way.
            ResponseModel<ResponseModelList<TasksModel>> model = new ResponseModel<>();
            if (list.size() != 0) {
                List<TasksModel> modelList = new ArrayList<>();
                for (TasksModelDB tasksModelDB : list) {
                    // A throwaway TasksModelDB does the conversion and the row is its argument.
                    // Rows are added in the sorted query order, so modelList keeps the
                    // newest-first order.
                    final TasksModel model_1 = new TasksModelDB().convertToModel(tasksModelDB, realm, null);
                    modelList.add(model_1);
                }

                ResponseModelList<TasksModel> modelTasks = new ResponseModelList<>();
                modelTasks.setItems(modelList);

                model.setResponse(modelTasks);
                model.setError(null);
                model.setSuccess(true);
            } else {
                // An empty result is reported as an error with the fixed "Список пуст" text. This
                // covers no matching tasks, an unmatched filter mix and a failed date parse alike.
                model.setSuccess(false);
                model.setResponse(null);
                ErrorBody body = new ErrorBody();
                body.setMessage("Список пуст");

                model.setError(body);
            }
            responseTasksList(model);
        }
    }

    /**
     * Success hands the items to the view. Otherwise the message from the error body is shown, and
     * getTasksByResponsibleId sets that body on its failure path.
     */
    private void responseTasksList(ResponseModel<ResponseModelList<TasksModel>> model) {
        if (model.isSuccess() && model.getResponse() != null) {
            tasksSupervisorView.getList(model.getResponse().getItems());
        } else {
            tasksSupervisorView.errorResponse(model.getError().getMessage());
        }
    }

    private void errorTasksList(Throwable e) {
        tasksSupervisorView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    void getLoadMore(int page, int error, List<GsonObjectFilter> filterList) {
    }

    private void responseSalePointLoadMore(ResponseModel<ResponseModelList<TasksModel>> model) {
        if (model.isSuccess()) {
            tasksSupervisorView.getLoadMoreListTask(model.getResponse().getItems());
        }
    }

    /**
     * Opens a new filter dialog on each call. Its views are bound to the fields first, because the
     * resets and listeners below write to them. Every choice starts empty, so a dialog never shows
     * an earlier filter.
     */
    void openDialogFilter(Activity activity) {

        View layout = ((LayoutInflater)activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate(R.layout.dialog_search_filter_in_tasks,
                (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_tasks));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setCancelable(true);

        initFromDialogFilter(layout);

        dateFrom = "";
        dateTo = "";
        statusId = 0;
        salePointId = 0;
        txtSalePoint.setText("");
        txtStatus.setText("");
        txtFromDate.setText("");
        txtToDate.setText("");

        //присваяваю кнопкам и вьюхам конкретные режимы работы для запросов
        btnReady.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtSalePoint.setOnClickListener(this);
        txtStatus.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);
        txtClearAllFilters.setOnClickListener(this);

        // Stored in dialogMore so that onClick can close it from the cancel and ready buttons.
        dialogMore = builder.create();
        dialogMore.show();
    }

    //Получаю список точек продаж по ид торгового представителя
    void initList(long agentId) {

        realm.beginTransaction();
        RealmResults<SalePointDB> salePointDBSAll = realm.where(SalePointDB.class)
                .equalTo("agentId", agentId)
                .findAll();
        realm.commitTransaction();

        ResponseModel<List<SalePointModel>> response = new ResponseModel<>();
        // An agent with no sale points gives an empty list here, and responseSalePoint turns that
        // into the list_empty message.
        if (salePointDBSAll != null) {
            List<SalePointModel> list = new ArrayList<>();
            for (SalePointDB sp : salePointDBSAll) {
                // The conversion runs on a throwaway SalePointDB, with the row and this
                // presenter's Realm as arguments.
                final SalePointModel model = new SalePointDB().salePointDBToModel(sp, realm);
                list.add(model);
            }
            response.setResponse(list);
            response.setSuccess(true);
            response.setError(null);
        } else {
            response.setSuccess(false);
            response.setResponse(null);
            ErrorBody body = new ErrorBody();
            body.setMessage(list_empty);
            response.setError(body);
        }
        responseSalePoint(response);
    }

    /**
     * There are three outcomes. A non-empty list notifies the view and is appended to
     * listSalePoint, an empty list shows list_empty, and a failure shows the error body message.
     */
    private void responseSalePoint(ResponseModel<List<SalePointModel>> responseModel) {
        if (responseModel.isSuccess()) {
            if (responseModel.getResponse().size() != 0) {
                tasksSupervisorView.getListSalePoints();
                listSalePoint.addAll(responseModel.getResponse());
            } else {
                tasksSupervisorView.errorResponse(list_empty);
            }
        } else {
            tasksSupervisorView.errorResponse(responseModel.getError().getMessage());
        }
    }

    //обработчик диалогового окна с радио кнопками
    private void dialogRadioButtonRoute(int id, long ids) {
        //создание нужного списка
        List<SimpleModel> list = new ArrayList<>();
        switch (id) {
            case R.id.tv_dialog_filter_in_tasks_status:
                list.addAll(statusList);
                REQUEST_LIST = REQUEST_LIST_STATUS;
                break;
            case R.id.tv_dialog_filter_in_tasks_sale_point:
                list.addAll(listSalePoint);
                REQUEST_LIST = REQUEST_LIST_SALE_POINT;
                break;
        }
        //отображение радиогруппы и заполнение списка
        View inflate = View.inflate(context, R.layout.dialog_seleted_radio_group_list,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(inflate);

        AlertDialog dialog = builder.create();
        dialog.show();

        RecyclerView recyclerView = inflate.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //отображение радио группы в окне
        mAdapter = new AdapterRadioDialog(list, context);
        mAdapter.setIdSelect(ids);
        recyclerView.setAdapter(mAdapter);

        //обработка для выбора из списка заданий при помощи радио кнопок
        TextView select = inflate.findViewById(R.id.select_btn_radio_group);
        // Case 2 and case 1 are the values of REQUEST_LIST_SALE_POINT and REQUEST_LIST_STATUS. A
        // selection stores its id in salePointId or statusId, shows its name in black on the label
        // and closes the picker. With nothing selected the picker stays open and the view shows a
        // prompt.
        select.setOnClickListener(v -> {
            switch (REQUEST_LIST) {
                case 2:
                    simpleModel = mAdapter.getSelectedPoints();

                    if (simpleModel != null) {
                        salePointId = simpleModel.getId();
                        txtSalePoint.setText(simpleModel.getName());
                        txtSalePoint.setTextColor(v.getResources().getColor(android.R.color.black));
                        dialog.dismiss();
                    } else {
                        tasksSupervisorView.getErrorDialogEmpty(context.getString(R.string.select_sale_point));
                    }
                    break;
                case 1:
                    simpleModel = mAdapter.getSelectedPoints();
                    if (simpleModel != null) {
                        statusId = simpleModel.getId();
                        txtStatus.setText(simpleModel.getName());
                        txtStatus.setTextColor(v.getResources().getColor(android.R.color.black));
                        dialog.dismiss();
                    } else {
                        tasksSupervisorView.getErrorDialogEmpty("Выберите статус задачи");
                    }
                    break;
            }
        });
        // Cancel closes the picker and leaves the earlier choice as it was.
        inflate.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> dialog.dismiss());
    }

    //инициализация окна с фильтрами
    private void initFromDialogFilter(View v) {
        btnReady = v.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready);
        btnCancel = v.findViewById(R.id.tv_dialog_filter_in_tasks_btn_cancel);
        txtSalePoint = v.findViewById(R.id.tv_dialog_filter_in_tasks_sale_point);
        txtStatus = v.findViewById(R.id.tv_dialog_filter_in_tasks_status);
        txtFromDate = v.findViewById(R.id.tv_dialog_filter_in_tasks_date_from);
        txtToDate = v.findViewById(R.id.tv_dialog_filter_in_tasks_date_to);
        txtClearAllFilters = v.findViewById(R.id.clear_filters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_filters:
                // Clearing resets the same state that opening the dialog resets, and it leaves the
                // dialog open.
                dateFrom = "";
                dateTo = "";
                statusId = 0;
                salePointId = 0;
                txtSalePoint.setText("");
                txtStatus.setText("");
                txtFromDate.setText("");
                txtToDate.setText("");
                break;
            case R.id.tv_dialog_filter_in_tasks_btn_cancel:
                dialogMore.dismiss();
                break;
            case R.id.tv_dialog_filter_in_tasks_btn_ready: //конечный сбор данных
                // Normalizes statusId: 1 and 2 pass through and anything else becomes 0, meaning
                // no status. Example: statusId 0 sends 0 and statusId 2 sends 2.
                long status_send = statusId;
                if (status_send == 1) status_send = 1L;
                else if (status_send == 2) status_send = 2L;
                else status_send = 0L;
                // Dates are read from the label text, which the picker fills and the resets empty,
                // so an unset date is sent as an empty string.
                tasksSupervisorView.getSelectResult(status_send, salePointId, txtFromDate.getText() != null ? txtFromDate.getText().toString() : "", txtToDate.getText() != null ? txtToDate.getText().toString() : "");
                dialogMore.dismiss();

                // After the choices reach the view, the ids and date labels are reset. The next
                // openDialogFilter resets the rest.
                statusId = 0;
                salePointId = 0;
                txtFromDate.setText("");
                txtToDate.setText("");
                dialogMore.dismiss();
                break;
            case R.id.tv_dialog_filter_in_tasks_sale_point:
                // The current sale point id is passed so that the picker opens with that choice
                // known to its adapter.
                dialogRadioButtonRoute(v.getId(), salePointId);
                break;
            case R.id.tv_dialog_filter_in_tasks_status:
                dialogRadioButtonRoute(v.getId(), statusId);
                break;
            case R.id.tv_dialog_filter_in_tasks_date_from:
                // The flag is set before the picker opens, because the shared ready branch reads
                // it later to choose the target field.
                GET_DATE_BEGIN_END = true;
                dialogDatePicker();
                break;
            case R.id.tv_dialog_filter_in_tasks_date_to:
                GET_DATE_BEGIN_END = false;
                dialogDatePicker();
                break;

            //методы для диалога выбора даты
            case R.id.tv_date_picker_ready:
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so 1 is added. Month index 2 becomes 3.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();

                // Pads month and day to two digits so the text matches yyyy-MM-dd. Example: month
                // 3 and day 5 give "-03-05" after the year, while month 11 and day 20 stay
                // "-11-20".
                if (day < 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-0" + day;
                } else if (day < 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-0" + day;
                } else if (day >= 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-" + day;
                } else datesForSaving = year + "-" + month + "-" + day;

                // Either branch writes both the field and the visible label, then closes the
                // picker.
                if (GET_DATE_BEGIN_END) { //заполнение даты начала
                    dateFrom = datesForSaving;
                    txtFromDate.setText(dateFrom);
                    alertDialogDatePicker.dismiss();
                } else { //заполнение даты окончания
                    dateTo = datesForSaving;
                    txtToDate.setText(dateTo);
                    alertDialogDatePicker.dismiss();
                }
                break;

            case R.id.tv_date_picker_cancel:
                alertDialogDatePicker.dismiss();
                break;
        }
    }

    /**
     * Builds a new date picker dialog on each call. It rebinds datePicker and its two buttons
     * first, so the ready branch of onClick reads the picker just shown, and it stores the dialog
     * for onClick to close. The context must be an Activity for the parent lookup.
     */
    public void dialogDatePicker() {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_datepicker,
                (ViewGroup) ((Activity) context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(layout);
        initFromDialogDatePick(layout);

        //присваяваю кнопкам и вьюхам конкретные режимы работы для запросов
        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);
        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();
    }

    /**
     * Binds the picker and its ready and cancel buttons into fields that onClick reads; it must
     * run before those listeners are set.
     */
    public void initFromDialogDatePick(View v) {
        datePicker = v.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = v.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = v.findViewById(R.id.tv_date_picker_cancel);
    }

    /**
     * Closes the Realm opened in the constructor. Call this last, because every local query,
     * initList and all conversions use that instance.
     */
    void onDestroy() {
        realm.close();
    }
}
