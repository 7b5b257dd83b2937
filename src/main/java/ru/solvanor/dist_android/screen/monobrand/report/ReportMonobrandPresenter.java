/*
 * Drives a report screen filtered by a time period and a SIM-or-device choice, and hands the
 * results to a ReportMonobrandView. showDatePeriodDialog and its nested date pickers write the
 * shared dateFrom, dateTo and timePeriodKind fields. getReport sends the current dateFrom and
 * dateTo with an id to the report API and routes the reply to responseReport or error. The date
 * pickers write into text views that showDatePeriodDialog looks up, so they are only reachable
 * from inside that dialog. showRadioDialog stands apart and reports its pick through
 * resultSimFilter.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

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
import ru.solvanor.dist_android.entity.ReportMonobrand;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

public class ReportMonobrandPresenter implements View.OnClickListener {

    private ReportMonobrandView reportMonobrandView;
    /**
     * The last chosen period. Its id is -2 for all time or the radio button id otherwise, which is
     * the same form of id that showDatePeriodDialog accepts.
     */
    private SimpleModel timePeriodKind = new SimpleModel();
    /**
     * Holds a yyyy-MM-dd date once a period is picked; until then it is empty, and getReport sends
     * it as it is.
     */
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * Replaced on each dialogDatePicker call; getDateFromDatePicker reads the latest one.
     */
    private DatePicker datePicker;
    private AlertDialog alertDialogDatePicker;
    /**
     * Looked up by showDatePeriodDialog and written by the date picker's done button, so they
     * refer to the views of the most recent period dialog.
     */
    private TextView txtFromDate;
    private TextView txtToDate;
    private Context context;

    /**
     * Labels stored into timePeriodKind; ButterKnife fills them in the constructor.
     */
    @BindString(R.string.all_period)
    String all_period;
    @BindString(R.string.for_month)
    String for_month;
    @BindString(R.string.for_day)
    String for_day;
    @BindString(R.string.for_week)
    String for_week;
    @BindString(R.string.another_period)
    String another_period;

    /**
     * The context must be an Activity, because it is cast here for ButterKnife.bind and again in
     * dialogDatePicker; any other Context throws ClassCastException.
     */
    ReportMonobrandPresenter(ReportMonobrandView reportMonobrandView, Context context) {
        this.reportMonobrandView = reportMonobrandView;
        this.context = context;
        ButterKnife.bind(this,(Activity)context);
    }

    /**
     * The loading indicator shows on subscribe and hides after either success or error, because
     * doOnTerminate runs for both outcomes.
     */
    void getReport(long id){
        App.getReportApi().getReportMonobrand(dateFrom,dateTo,String.valueOf(id))
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reportMonobrandView.showLoading())
                .doOnTerminate(() -> reportMonobrandView.hideLoading())
                .subscribe(this::responseReport,this::error);
    }

    private void error(Throwable throwable) {
        reportMonobrandView.errorResponse(throwable.getMessage());
    }

    /**
     * A reply marked successful but carrying a null body also goes to errorResponse, with the
     * message taken from getError().
     */
    private void responseReport(ResponseModel<List<ReportMonobrand>> listResponseModel) {
        if (listResponseModel.isSuccess() && listResponseModel.getResponse() != null){
            reportMonobrandView.getReport(listResponseModel.getResponse());
        }else {
            reportMonobrandView.errorResponse(listResponseModel.getError().getMessage());
        }
    }


    /**
     * Only R.id.tv_sim_filter fills the list, with ids 1 and 2. For any other radioButtons value
     * the dialog shows an empty list and Select just closes it. The id argument marks which entry
     * starts selected.
     */
    void showRadioDialog(int radioButtons,long id) {

        List<SimpleModel> listModies = new ArrayList<>();

        if (radioButtons == R.id.tv_sim_filter) {
            listModies.add(new SimpleModel().addNewSimpleModel(1L,"Сим-карты",""));
            listModies.add(new SimpleModel().addNewSimpleModel(2L, context.getString(R.string.text_devices),""));

        }

        View view = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        RecyclerView list = view.findViewById(R.id.list_radio_group_dialog);
        list.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(mLayoutManager);

        AdapterRadioDialog radioAdapter = new AdapterRadioDialog(listModies, context);
        radioAdapter.setIdSelect(id);
        list.setAdapter(radioAdapter);

        // Reads the adapter's selection at click time, so it reflects what the user ticked rather
        // than the initial id.
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {

            if (radioButtons == R.id.tv_sim_filter) {
                reportMonobrandView.resultSimFilter(radioAdapter.getSelectedPoints());
            }

            dialog.dismiss();
        });

        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The dateFrom and dateTo parameters shadow the fields, which is why the fields are written
     * through this. The parameters are only used for the custom-period case.
     */
    public void showDatePeriodDialog(int id,String dateFrom,String dateTo) {

        View view = View.inflate(context, R.layout.dialog_sim_report_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);

        RadioGroup radioGroup = view.findViewById(R.id.rb_period_of_time);
        LinearLayout anotherPeriod = view.findViewById(R.id.another_period_of_time);
        txtFromDate = view.findViewById(R.id.dateFromPeriod);
        txtToDate = view.findViewById(R.id.dateToPeriod);

        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // Captured before radioGroup.check below, because checking a button fires the listener and
        // overwrites these fields; the cancel listener restores from these copies.
        final String prevDateFrom = this.dateFrom;
        final String prevDateTo = this.dateTo;
        final SimpleModel prevTimePeriodKind = timePeriodKind;

        // Each preset sets both dates relative to today. Day runs from yesterday to today, and
        // week from seven days back to today. Month runs from one calendar month back to today;
        // Calendar clamps the day, so the 31st becomes the 30th when the previous month has 30
        // days.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_all_time_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2L,all_period,"");
                    this.dateFrom = "1900-01-01";
                    this.dateTo = "2200-12-31";
                    anotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_month,for_month,"");
                    Calendar calendarFromMonth = Calendar.getInstance();
                    calendarFromMonth.add(Calendar.MONTH, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarFromMonth.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_day:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_day,for_day,"");
                    Calendar calendarFromDay = Calendar.getInstance();
                    calendarFromDay.add(Calendar.DAY_OF_MONTH, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarFromDay.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_week,for_week,"");
                    Calendar calendarFromWeek = Calendar.getInstance();
                    calendarFromWeek.add(Calendar.DATE, -7);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendarFromWeek.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPeriod.setVisibility(View.GONE);
                    break;
                // Sets this.dateFrom/this.dateTo to the dates passed to this method until a date
                // is picked. The text fields show the same dates.
                case R.id.rb_another_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_another_period,another_period,"");
                    anotherPeriod.setVisibility(View.VISIBLE);
                    this.dateFrom = dateFrom;
                    this.dateTo = dateTo;
                    txtFromDate.setText(dateFrom);
                    txtToDate.setText(dateTo);
                    break;
            }
        });

        // The all-time id -2 stored in timePeriodKind is mapped to its button; any other id is
        // checked directly as a radio id. The listener is already attached, so this call also sets
        // the fields for the initial choice.
        radioGroup.check(id == -2 ? R.id.rb_all_time_period : id);
        AlertDialog dialog = builder.create();

        // Cancelling restores the period and dates that were stored before the dialog opened.
        dialog.setOnCancelListener(d -> {
            this.dateFrom = prevDateFrom;
            this.dateTo = prevDateTo;
            timePeriodKind = prevTimePeriodKind;
        });
        // Sends the fields as they stand, including any dates chosen through the pickers.
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            reportMonobrandView.resultTimePeriod(timePeriodKind,this.dateFrom,this.dateTo);
            dialog.dismiss();
        });

        // Uses cancel() so the cancel listener restores the earlier values; Select uses dismiss()
        // and keeps the new ones. Back and outside taps also cancel, since the dialog is
        // cancelable.
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> dialog.cancel());

        dialog.show();
    }

    /**
     * fromOrTo is the id of the clicked date text view and decides whether done writes dateFrom or
     * dateTo. Any other value closes the picker without changes, and cancel closes it without
     * touching the dates.
     */
    private void dialogDatePicker(int fromOrTo) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.dialog_datepicker, (ViewGroup) ((Activity)context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);

        datePicker = view.findViewById(R.id.datePicker);
        TextView done = view.findViewById(R.id.tv_date_picker_ready);
        TextView cancel = view.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();

        cancel.setOnClickListener(v -> alertDialogDatePicker.dismiss());

        done.setOnClickListener(v -> {
            if (fromOrTo == R.id.dateFromPeriod) {
                this.dateFrom = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtFromDate.setText(dateFrom);

            } else if (fromOrTo == R.id.dateToPeriod) {
                this.dateTo = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtToDate.setText(dateTo);
            }

            alertDialogDatePicker.dismiss();
        });

    }

    /**
     * DatePicker and Calendar both count months from 0, so the month passes straight through. The
     * time of day stays at the current time, which the yyyy-MM-dd formatting drops.
     */
    private Date getDateFromDatePicker() {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }


    /**
     * Only the two date text views register this listener, in showDatePeriodDialog; other ids are
     * ignored.
     */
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
