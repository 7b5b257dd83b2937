/*
 * Drives the SIM-card report screen: it sends the report request, builds the SIM filter and
 * time-period dialogs, and passes each result back through ReportSimCardsView. The period dialog
 * and the date-picker dialog share the fields timePeriodKind, dateFrom and dateTo, and
 * getBalanceForPoints reads the same dates. The period dialog has to run before a request for that
 * request to carry a chosen period. The date text views created by the period dialog are kept in
 * fields so the picker can write the picked date back into them.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

/**
 * Also the click listener for the two date text views in the period dialog; onClick opens a picker
 * for whichever one was tapped.
 */
public class ReportSimCardsPresenter implements View.OnClickListener {

    @BindString(R.string.all)
    String all;
    @BindString(R.string.left_sims)
    String left_sims;
    @BindString(R.string.sell_sims)
    String sell_sims;
    @BindString(R.string.activation_sims)
    String activation_sims;

    @BindString(R.string.all_period)
    String all_period;
    @BindString(R.string.for_day)
    String for_day;
    @BindString(R.string.for_week)
    String for_week;
    @BindString(R.string.for_month)
    String for_month;
    @BindString(R.string.another_period)
    String another_period;

    /**
     * Receives every result, error and loading signal; it is null when the no-argument constructor
     * is used.
     */
    private ReportSimCardsView reportSimCardsView;
    private Context context;

    private TextView txtFromDate;
    private TextView txtToDate;
    private DatePicker datePicker;
    private AlertDialog alertDialogDatePicker;

    /**
     * Last period picked in the dialog, together with its yyyy-MM-dd bounds in dateFrom and
     * dateTo.
     */
    private SimpleModel timePeriodKind = new SimpleModel();
    private String dateFrom = "";
    private String dateTo = "";

    public ReportSimCardsPresenter() {
    }

    /**
     * The context must be an Activity, because it is cast to one to bind the string fields.
     */
    ReportSimCardsPresenter(Context context, ReportSimCardsView view) {
        this.context = context;
        this.reportSimCardsView = view;
        // Fills the @BindString fields through ReportSimCardsPresenter_ViewBinding, so the dialog
        // labels exist before any dialog is built.
        ButterKnife.bind(this, (Activity) context);
    }

    /**
     * Requests SIM statistics for the sale point position, using whatever period the dialog last
     * stored.
     */
    void getBalanceForPoints(String iccid, String phone, String simState, int salePointPosition) {

        // showLoading runs on subscribe and hideLoading runs on both success and error, so the
        // indicator is cleared either way.
        App.getReportApi()
                .getStatisticByTradePoint(salePointPosition, dateFrom, dateTo, "Sim")
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reportSimCardsView.showLoading())
                .doOnTerminate(() -> reportSimCardsView.hideLoading())
                .subscribe(this::responseReportSimCards, this::error);
    }


    /**
     * A successful response with a null body is dropped without calling the view.
     */
    private void responseReportSimCards(ResponseModel<List<ReportSimCardsModel>> response) {
        if (response.isSuccess()) {
            if (response.getResponse() != null)
                reportSimCardsView.resultReport(response.getResponse());
        }
    }

    private void responseBalance(ResponseModel<List<ReportModel>> response) {
        if (response.isSuccess()) {
            if (response.getResponse() != null)
                reportSimCardsView.resultBalanceReport(response.getResponse());
        }
    }

    /**
     * Only the message reaches the view, and it may be null.
     */
    private void error(Throwable throwable) {
        reportSimCardsView.errorResponse(throwable.getMessage());
    }

    /**
     * selectedItemId is matched against the option ids so the current choice is shown checked.
     */
    void showRadioDialog(int viewId, long selectedItemId) {

        List<SimpleModel> item = new ArrayList<>();

        // Ids: -2 is all, 1 sold, 0 left, 2 activated, 3 the last option. For any other viewId the
        // list stays empty and Select only closes the dialog.
        if (viewId == R.id.tv_sim_filter) {

            item.add(new SimpleModel().addNewSimpleModel(-2L, all, ""));
            item.add(new SimpleModel().addNewSimpleModel(1L, sell_sims, ""));
            item.add(new SimpleModel().addNewSimpleModel(0L, left_sims, ""));
            item.add(new SimpleModel().addNewSimpleModel(2L, activation_sims, ""));
            item.add(new SimpleModel().addNewSimpleModel(3L, "Минимальный запас", ""));
        }

        View radioView = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(radioView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        RecyclerView radioRV = radioView.findViewById(R.id.list_radio_group_dialog);
        radioRV.setHasFixedSize(true);
        radioRV.setLayoutManager(new LinearLayoutManager(context));
        final AdapterRadioDialog radioAdapter = new AdapterRadioDialog(item, context);
        radioAdapter.setIdSelect(selectedItemId);
        radioRV.setAdapter(radioAdapter);

        // Sends whatever the adapter reports as selected, then closes the dialog.
        radioView.findViewById(R.id.select_btn_radio_group).setOnClickListener((View v) -> {

            if (viewId == R.id.tv_sim_filter)
                reportSimCardsView.resultSimFilter(radioAdapter.getSelectedPoints());

            dialog.dismiss();
        });

        radioView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * selectedId is either -2 for all time or the radio button id held in a SimpleModel that this
     * dialog returned earlier.
     */
    public void showDatePeriodDialog(int selectedId, String dateFromStr, String dateToStr) {

        View radioView = View.inflate(context, R.layout.dialog_sim_report_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(radioView);

        RadioGroup periodList = (RadioGroup) radioView.findViewById(R.id.rb_period_of_time);

        LinearLayout periodOfTime = (LinearLayout) radioView.findViewById(R.id.another_period_of_time);

        txtFromDate = (TextView) radioView.findViewById(R.id.dateFromPeriod);
        txtToDate = (TextView) radioView.findViewById(R.id.dateToPeriod);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // The fields change as soon as a button is checked, before Select is pressed, so they keep
        // the new period even after Cancel.
        periodList.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_all_time_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2L, all_period, "");
                    this.dateFrom = "1900-01-01";
                    this.dateTo = "2200-12-31";
                    periodOfTime.setVisibility(View.GONE);
                    break;
                // Every option except all time stores its radio button id as the model id, which
                // lets a later call pass it straight back as selectedId. Day runs from one day
                // back to today.
                case R.id.rb_for_day:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_day, for_day, "");
                    Calendar calendarToday = Calendar.getInstance();
                    calendarToday.add(Calendar.DATE, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarToday.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    periodOfTime.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_week, for_week, "");
                    Calendar calendarWeek = Calendar.getInstance();
                    // Week runs from seven days back to today.
                    calendarWeek.add(Calendar.DATE, -7);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarWeek.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    periodOfTime.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_month, for_month, "");
                    Calendar calendarMonth = Calendar.getInstance();
                    // Adding -1 month moves to the last valid day when needed, so the 31st becomes
                    // the 30th when the previous month has 30 days.
                    calendarMonth.add(Calendar.MONTH, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarMonth.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    periodOfTime.setVisibility(View.GONE);
                    break;
                // The stored dates take the values passed in, which the date pickers then
                // overwrite.
                case R.id.rb_another_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_another_period, another_period, "");
                    periodOfTime.setVisibility(View.VISIBLE);
                    dateFrom = dateFromStr;
                    dateTo = dateToStr;
                    txtFromDate.setText(dateFromStr);
                    txtToDate.setText(dateToStr);
                    break;
            }
        });
        // The listener is set first so that this preselection fills the fields just as a tap
        // would; -2 is mapped to the all-time button.
        periodList.check(selectedId == -2 ? R.id.rb_all_time_period : selectedId);

        AlertDialog dialog = builder.create();

        // Passes the model and the two date strings as they stand at this moment.
        radioView.findViewById(R.id.select_btn_radio_group).setOnClickListener((View v) -> {
            reportSimCardsView.resultTimePeriod(timePeriodKind, dateFrom, dateTo);
            dialog.dismiss();
        });
        radioView.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * viewId decides which of the two dates the picked value replaces.
     */
    private void dialogDatePicker(int viewId) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.dialog_datepicker, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(customView);
        // Kept in a field so getDateFromDatePicker can read it when Ready is pressed.
        datePicker = (DatePicker) customView.findViewById(R.id.datePicker);
        TextView ready = (TextView) customView.findViewById(R.id.tv_date_picker_ready);
        TextView cancel = (TextView) customView.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();

        cancel.setOnClickListener(v -> alertDialogDatePicker.dismiss());
        // Updates both the stored date and its text view, so the text on screen matches what
        // Select will send.
        ready.setOnClickListener(v -> {
            if (viewId == R.id.dateFromPeriod) {
                dateFrom = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtFromDate.setText(dateFrom);
            } else if (viewId == R.id.dateToPeriod) {
                dateTo = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtToDate.setText(dateTo);
            }
            alertDialogDatePicker.dismiss();
        });
    }

    /**
     * DatePicker months start at zero, as Calendar months do, so the value is passed through
     * unchanged. The time of day stays at the current time, which the yyyy-MM-dd format drops.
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
