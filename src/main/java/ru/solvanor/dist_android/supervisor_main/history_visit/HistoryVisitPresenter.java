/*
 * Loads one user's visits in a date range from the visit API and lets the user pick a time period,
 * sending every outcome to a HistoryVisitView. getVisit and getVisitForMap send the same JSON
 * filter and differ only in the handler: resultVisit gets the whole list model, resultVisitMap
 * just its items. showDatePeriodDialog keeps the chosen period and its bounds in the dateFrom,
 * dateTo and timePeriodKind fields. Both the radio listener and the date picker opened from
 * onClick write those fields, and the Select button reports them through resultTimePeriod. The
 * picker writes into text fields bound by showDatePeriodDialog, so that dialog must have been
 * shown first.
 */
package ru.solvanor.dist_android.supervisor_main.history_visit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;

public class HistoryVisitPresenter implements View.OnClickListener {

    /**
     * Rebound by each showDatePeriodDialog call; the OK handler in dialogDatePicker writes the
     * picked date into them.
     */
    private TextView txtFromDate, txtToDate;
    private AlertDialog alertDialogDatePicker;
    /**
     * Replaced each time a picker opens, so getDateFromDatePicker reads whichever picker was
     * opened last.
     */
    private DatePicker datePicker;
    private HistoryVisitView historyVisitView;
    /**
     * Current bounds as yyyy-MM-dd text, set by the radio listener or by a date picker and
     * reported on Select.
     */
    private String dateFrom = "", dateTo = "";
    /**
     * Starts as an empty model and is replaced on each radio change; its id comes back from the
     * activity as userTimePeriod.
     */
    private SimpleModel timePeriodKind = new SimpleModel();
    private Context context;

    HistoryVisitPresenter(Context context, HistoryVisitView historyVisitView) {
        this.context = context;
        this.historyVisitView = historyVisitView;
    }

    /**
     * Filters by user id, keeping visits that start no earlier than dateFrom and finish no later
     * than dateTo. The bounds are sent unchanged, so the caller adds any time of day.
     */
    void getVisit(String dateFrom, String dateTo, int userid) {
        String filters = "";

        List<GsonObjectFilter> filterList = Arrays.asList(
                new GsonObjectFilter("user.id", "=", String.valueOf(userid)),
                new GsonObjectFilter("dateStart", ">=", dateFrom),
                new GsonObjectFilter("dateFinish", "<=", dateTo)
        );

        // By default Gson escapes characters such as <, > and = as unicode sequences; turning that
        // off keeps the operators literal in the filter JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        filters = gson.toJson(filterList);

        // Loading shows on subscribe and hides when the request ends in either success or error.
        // Results go to responseHistory and any thrown failure goes to error.
        App.getVisitApi().getVisitForHistory(0, 1000, filters, null)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> historyVisitView.showLoading())
                .doOnTerminate(() -> historyVisitView.hideLoading())
                .subscribe(this::responseHistory, this::error);
    }

    /**
     * Same request as getVisit; only the success handler differs.
     */
    void getVisitForMap(String dateFrom, String dateTo, int userid) {
        String filters = "";

        List<GsonObjectFilter> filterList = Arrays.asList(
                new GsonObjectFilter("user.id", "=", String.valueOf(userid)),
                new GsonObjectFilter("dateStart", ">=", dateFrom),
                new GsonObjectFilter("dateFinish", "<=", dateTo)
        );

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        filters = gson.toJson(filterList);

        App.getVisitApi().getVisitForHistory(0, 1000, filters, null)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> historyVisitView.showLoading())
                .doOnTerminate(() -> historyVisitView.hideLoading())
                .subscribe(this::responseVisitForMap, this::error);
    }

    /**
     * Only a successful response with a body reaches the map. Otherwise the server's error message
     * is shown, or a fixed fallback text when the response has none.
     */
    private void responseVisitForMap(ResponseModel<ResponseModelList<VisitMode>> response) {
        if (response.isSuccess() && response.getResponse() != null)
            historyVisitView.resultVisitMap(response.getResponse().getItems());
        else
            historyVisitView.errorResponse(response.getError() != null ? response.getError().getMessage() : "Произошла ошибка");
    }

    /**
     * Unlike responseVisitForMap, this passes the whole list model rather than its items.
     */
    private void responseHistory(ResponseModel<ResponseModelList<VisitMode>> response) {
        if (response.isSuccess() && response.getResponse() != null)
            historyVisitView.resultVisit(response.getResponse());
        else
            historyVisitView.errorResponse(response.getError() != null ? response.getError().getMessage() : "Произошла ошибка");

    }

    /**
     * Every thrown failure, whatever its type, is reported with the same connectivity message.
     */
    private void error(Throwable throwable) {
        historyVisitView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    /**
     * userTimePeriod is a previously chosen period id: a radio button id, or -2 for all time. from
     * and to are the bounds shown when the custom period is chosen.
     */
    void showDatePeriodDialog(int userTimePeriod, String from, String to) {
        View view = View.inflate(context, R.layout.dialog_sim_report_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        RadioGroup radioGroup = view.findViewById(R.id.rb_period_of_time);
        LinearLayout layoutFindDate = view.findViewById(R.id.another_period_of_time);
        // Kept in fields because the picker opened from onClick writes into them after this method
        // returns.
        txtFromDate = view.findViewById(R.id.dateFromPeriod);
        txtToDate = view.findViewById(R.id.dateToPeriod);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // Each branch sets the period model and both bounds; only the custom period shows the two
        // date fields.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) checkedId, context.getString(R.string.for_week), "");
                    // Seven days back through today. With the activity's T00:00:00 and T23:59:59
                    // suffixes, this covers eight calendar days.
                    Calendar calendarNow = Calendar.getInstance();
                    calendarNow.add(Calendar.DATE, -7);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarNow.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    layoutFindDate.setVisibility(View.GONE);
                    break;

                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) checkedId, context.getString(R.string.for_month), "");
                    // Calendar clamps the day of month, so going back one month from the 31st into
                    // a 30-day month lands on the 30th.
                    Calendar calendarNow2 = Calendar.getInstance();
                    calendarNow2.add(Calendar.MONTH, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarNow2.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    layoutFindDate.setVisibility(View.GONE);
                    break;

                case R.id.rb_all_time_period:
                    // -2 marks the "all time" period
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) -2, "Весь период", "");
                    // Fixed, far-apart bounds stand in for having no date limit.
                    dateFrom = "1900-01-01";
                    dateTo = "2200-12-31";
                    layoutFindDate.setVisibility(View.GONE);
                    break;

                case R.id.rb_another_period:
                    // dateFrom and dateTo take from and to, which the fields display, until a date
                    // picker changes them.
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) checkedId, context.getString(R.string.another_period), "");
                    layoutFindDate.setVisibility(View.VISIBLE);
                    dateFrom = from;
                    dateTo = to;
                    txtFromDate.setText(from);
                    txtToDate.setText(to);
                    break;

                case R.id.rb_for_day:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) checkedId, context.getString(R.string.for_day), "");
                    // Yesterday through today, which is two calendar days once the activity adds
                    // the times of day.
                    Calendar calendarNow3 = Calendar.getInstance();
                    calendarNow3.add(Calendar.DATE, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarNow3.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    layoutFindDate.setVisibility(View.GONE);
                    break;
            }
        });

        // The listener is set first so that this check fires it and fills the period fields. The
        // all-time period is stored as -2 rather than as its button id, so it is mapped back here;
        // any other value is used as a button id.
        if (userTimePeriod == -2)
            radioGroup.check(R.id.rb_all_time_period);
        else
            radioGroup.check(userTimePeriod);

        // Select reports whatever the fields hold at that moment; Cancel dismisses without
        // reporting anything.
        AlertDialog timePeriodAlertDialog = builder.create();
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            historyVisitView.resultTimePeriod(timePeriodKind, dateFrom, dateTo);
            timePeriodAlertDialog.dismiss();
        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> timePeriodAlertDialog.dismiss());
        timePeriodAlertDialog.show();
    }

    /**
     * idView decides which bound and text field the picked date replaces. The cast requires the
     * context to be an Activity.
     */
    private void dialogDatePicker(int idView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_datepicker, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(dialogLayout);
        // Stored in a field so getDateFromDatePicker can read it when OK is pressed.
        datePicker = dialogLayout.findViewById(R.id.datePicker);
        TextView okNew = dialogLayout.findViewById(R.id.tv_date_picker_ready);
        TextView cancelNew = dialogLayout.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();
        cancelNew.setOnClickListener(v -> alertDialogDatePicker.dismiss());
        okNew.setOnClickListener(v -> {

            // Any other idView leaves both bounds unchanged and only closes the picker.
            if (idView == R.id.dateFromPeriod) {
                dateFrom = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtFromDate.setText(dateFrom);
            } else if (idView == R.id.dateToPeriod) {
                dateTo = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtToDate.setText(dateTo);
            }
            alertDialogDatePicker.dismiss();
        });
    }

    /**
     * DatePicker months are zero-based like Calendar's, so they pass straight through. The current
     * time of day is kept but dropped when formatted as yyyy-MM-dd.
     */
    private Date getDateFromDatePicker() {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        // Only the two date fields register this listener; each opens a picker tagged with its own
        // id.
        switch (v.getId()) {
            case R.id.dateFromPeriod:
                dialogDatePicker(R.id.dateFromPeriod);
                break;

            case R.id.dateToPeriod:
                dialogDatePicker(R.id.dateToPeriod);
                break;
        }
    }
}
