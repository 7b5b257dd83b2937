/*
 * Loads shipped-visit history from the visit API and drives a date-range filter built from two
 * chained dialogs. getListShippingHistory fetches the first page with a loading indicator, and
 * getNextShippingHistory fetches later pages without one; both sort by id descending and report to
 * the ShowShippedHistoryView. openDialogFilter binds the filter widgets, so it must run before any
 * of their clicks; the date fields open the date picker, whose Ready button writes the date into
 * dateFrom or dateTo. A single onClick serves every button of both dialogs, dispatching on view
 * id.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.GsonBuilder;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class ShowShippedHistoryPressenter implements View.OnClickListener {

    /**
     * Receives loaded pages, errors, loading state and the chosen filter range.
     */
    private ShowShippedHistoryView historyView;
    /**
     * Used for string resources and, in dialogDatePicker, cast to Activity, so it must be an
     * Activity.
     */
    private Context context;
    //-    поля для диалога Фильтра
    private TextView txtViewTypeSalePoint, txtViewStatus, clear_filters, txtViewDateFrom, txtViewDateTo,
    btnReady, btnCancel, titleStatus, titleSP;
    /**
     * Divider views of the sale point and status rows; openDialogFilter hides them along with
     * those rows.
     */
    private View view1, view2;
    /**
     * The filter dialog shown by openDialogFilter and closed by its Ready and Cancel buttons.
     */
    private AlertDialog dialogMore;
    /**
     * Chosen range bounds as yyyy-MM-dd text; null until picked or cleared, and Clear sets them to
     * empty strings.
     */
    private String dateFrom, dateTo;
    /**
     * The date picker dialog, reassigned on each dialogDatePicker call and closed by its Ready or
     * Cancel button.
     */
    private AlertDialog alertDialogDatePicker;
    //-    поля для диалога DatePicker
    private DatePicker datePicker;
    /**
     * True when the picker was opened from the from-date field, false for the to-date field; the
     * picker's Ready branch reads it to choose which bound to fill.
     */
    private boolean GET_DATE_BEGIN_END;
    private TextView tvBtnDatePickerReady, tvBtnDatePickerCancel;
    /**
     * Zero-padded date text built by the picker's Ready branch before it is copied into dateFrom
     * or dateTo.
     */
    private String datesForSaving;


    public ShowShippedHistoryPressenter(ShowShippedHistoryView historyView, Context context) {
        this.historyView = historyView;
        this.context = context;
    }

    /**
     * Requests the first page (offset 0, up to limit items) with the filters serialized to JSON;
     * the loading indicator shows on subscribe and hides on success or error alike.
     */
    void getListShippingHistory(int limit, List<GsonObjectFilter> filterList) {
        String filterJson = new GsonBuilder().disableHtmlEscaping().create().toJson(filterList);
        App.getVisitApi().getVisitForHistory(0, limit, filterJson, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .doOnTerminate(() -> historyView.hideLoading())
                .doOnSubscribe(disposable -> historyView.showLoading())
                .subscribe(this::responseGetVisit, this::errorGetVisit);
    }

    /**
     * Passes the items to getVisit only when the call succeeded and carries a body; otherwise the
     * view gets the literal message Error.
     */
    private void responseGetVisit(ResponseModel<ResponseModelList<VisitMode>> visitModeResponseModel) {
        if (visitModeResponseModel.isSuccess() && visitModeResponseModel.getResponse() != null) {
            historyView.getVisit(visitModeResponseModel.getResponse().getItems());
        } else {
            historyView.errorResponse("Error");
        }
    }

    /**
     * Transport failures of both the first-page and next-page requests end here with the localized
     * no-internet message.
     */
    private void errorGetVisit(Throwable throwable) {
        historyView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * Fetches a following page from the given offset with the same filter serialization and
     * id-descending sort; no loading indicator is toggled, and items go to getNextVisit instead of
     * getVisit.
     */
    void getNextShippingHistory(int offset, int limit, List<GsonObjectFilter> filterList) {
        String filterJson = new GsonBuilder().disableHtmlEscaping().create().toJson(filterList);
        App.getVisitApi().getVisitForHistory(offset, limit, filterJson, "{\"id\":\"desc\"}")
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseGetVisitNext, this::errorGetVisit);
    }

    private void responseGetVisitNext(ResponseModel<ResponseModelList<VisitMode>> visitModeResponseModel) {
        if (visitModeResponseModel.isSuccess() && visitModeResponseModel.getResponse() != null) {
            historyView.getNextVisit(visitModeResponseModel.getResponse().getItems());
        } else {
            historyView.errorResponse("Error");
        }
    }

    //---------------------------------------Код для диалога фильтра и диалога DatePicker-----------------------------------

    public void openDialogFilter(Activity activity) {
        View mView = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_search_filter_in_tasks, (ViewGroup) activity.findViewById(R.id.dialog_search_filter_in_tasks));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(mView);
        builder.setCancelable(true);

        // Widgets must be bound before they are hidden or given listeners below.
        initFromDialogFilter(mView);
        // Hides the sale point and status rows, their titles and dividers, leaving only the date
        // range and the buttons.
        txtViewTypeSalePoint.setVisibility(View.GONE);
        titleStatus.setVisibility(View.GONE);
        titleSP.setVisibility(View.GONE);
        txtViewStatus.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // Every button routes to this presenter's onClick, which tells them apart by id.
        clear_filters.setOnClickListener(this);
        btnReady.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtViewDateFrom.setOnClickListener(this);
        txtViewDateTo.setOnClickListener(this);

        dialogMore = builder.create();
        dialogMore.show();

    }

    //-    метод инициализации DatePickerDialog для даты С .... ПО ....
    public void dialogDatePicker() {
        // Casting context to Activity throws ClassCastException unless the presenter was built
        // with an Activity.
        View mView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_datepicker, (ViewGroup)
                        ((Activity) context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(mView);

        // Rebinds datePicker and the picker buttons to this new dialog, so the Ready branch reads
        // the picker just shown.
        initFromDialogDatePick(mView);

        tvBtnDatePickerReady.setOnClickListener(this);
        tvBtnDatePickerCancel.setOnClickListener(this);
        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();

    }

    //-    поля dialog_filter
    public void initFromDialogFilter(View mView) {
        btnReady = mView.findViewById(R.id.tv_dialog_filter_in_tasks_btn_ready);
        btnCancel = mView.findViewById(R.id.tv_dialog_filter_in_tasks_btn_cancel);
        txtViewStatus = mView.findViewById(R.id.tv_dialog_filter_in_tasks_status);
        txtViewTypeSalePoint = mView.findViewById(R.id.tv_dialog_filter_in_tasks_sale_point);
        titleStatus = mView.findViewById(R.id.tv_dialog_filter_in_tasks_title_status);
        titleSP = mView.findViewById(R.id.tv_dialog_filter_in_tasks_title_sale_point);
        clear_filters = mView.findViewById(R.id.clear_filters);

        txtViewDateFrom = mView.findViewById(R.id.tv_dialog_filter_in_tasks_date_from);
        txtViewDateTo = mView.findViewById(R.id.tv_dialog_filter_in_tasks_date_to);

        view1 = mView.findViewById(R.id.view_dialog_search_filter_in_tasks_sale_point);
        view2 = mView.findViewById(R.id.view_dialog_search_filter_in_tasks_status);

    }

    //-    поля для диалогDatePicker
    public void initFromDialogDatePick(View mView) {
        datePicker = mView.findViewById(R.id.datePicker);
        tvBtnDatePickerReady = mView.findViewById(R.id.tv_date_picker_ready);
        tvBtnDatePickerCancel = mView.findViewById(R.id.tv_date_picker_cancel);
    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks from both dialogs by view id; ids not listed fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.clear_filters:
                // Empty strings rather than null, so a following Ready sends an empty range.
                dateFrom = "";
                dateTo = "";
                txtViewDateFrom.setText(dateFrom);
                txtViewDateTo.setText(dateTo);
                break;
            case R.id.tv_dialog_filter_in_tasks_btn_ready:
                // Bounds never picked are still null and are sent as empty strings, so the view
                // always receives non-null values.
                historyView.filterResult(dateFrom != null ? dateFrom : "", dateTo != null ? dateTo : "");

                dialogMore.dismiss();
                break;

            case R.id.tv_dialog_filter_in_tasks_date_from:
                // Records which field opened the picker before showing it.
                GET_DATE_BEGIN_END = true;
                dialogDatePicker();
                break;
            case R.id.tv_dialog_filter_in_tasks_date_to:
                GET_DATE_BEGIN_END = false;
                dialogDatePicker();
                break;

//--dialog Date Picker
            case R.id.tv_date_picker_ready:
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so 1 is added.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                //-- убираем проблему отображения даты в формате: 2001-5-06
                if (day < 10 && month < 10) {
                    // Pads a one-digit month and day with a leading zero: year 2001, month index 4
                    // and day 6 give 2001-05-06, while month 11 and day 15 give 2001-11-15
                    // unchanged.
                    datesForSaving = year + "-0" + month + "-0" + day;
                } else if (day < 10 && month >= 10) {
                    datesForSaving = year + "-" + month + "-0" + day;
                } else if (day >= 10 && month < 10) {
                    datesForSaving = year + "-0" + month + "-" + day;
                } else {
                    datesForSaving = year + "-" + month + "-" + day;
                }

                //-    получаем значение даты от и дата до
                if (GET_DATE_BEGIN_END) {
                    dateFrom = datesForSaving;
                    txtViewDateFrom.setText(dateFrom);
                    // Each branch closes only the picker, leaving the filter dialog open for the
                    // other bound or Ready.
                    alertDialogDatePicker.dismiss();
                } else {
                    dateTo = datesForSaving;
                    txtViewDateTo.setText(dateTo);
                    alertDialogDatePicker.dismiss();
                }
                break;
            case R.id.tv_date_picker_cancel:
                // Closes the picker without touching dateFrom or dateTo.
                alertDialogDatePicker.dismiss();
                break;


            case R.id.tv_dialog_filter_in_tasks_btn_cancel:

                // Closes the filter dialog without calling filterResult.
                dialogMore.dismiss();
                break;

            default:
        }
    }
}
