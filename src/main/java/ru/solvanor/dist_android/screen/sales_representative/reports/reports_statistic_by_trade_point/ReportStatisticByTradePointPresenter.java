/*
 * Loads the SIM-card report for a user and runs the dialog for choosing its period, reporting both
 * back through ReportStatisticByTradePointView. The dialog's current choice lives in
 * timePeriodKind, dateFrom and dateTo. The radio buttons and the date picker overwrite these
 * fields, and the select button hands them to resultTimePeriod. txtFromDate and txtToDate point at
 * the most recently opened period dialog, so the nested date picker writes into it. The context
 * must be an Activity, since the constructor and the date picker cast it.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import android.annotation.SuppressLint;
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

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public class ReportStatisticByTradePointPresenter implements View.OnClickListener{

    private Context context;
    private ReportStatisticByTradePointView reportStatisticByTradePointView;
    private DatePicker datePicker;
    private AlertDialog alertDialogDatePicker;

    /*selected period state of the dialog*/
    private SimpleModel timePeriodKind = new SimpleModel();
    /**
     * Dates in yyyy-MM-dd form for the dialog's current choice. They start empty and only hold a
     * period once a radio button has been checked.
     */
    private String dateFrom = "", dateTo = "";
    private TextView txtFromDate, txtToDate;

    @BindString(R.string.problems_with_internet) String problems_with_internet;
    @BindString(R.string.all_period) String all_period;
    @BindString(R.string.for_day) String for_day;
    @BindString(R.string.for_week) String for_week;
    @BindString(R.string.for_month) String for_month;
    @BindString(R.string.another_period) String another_period;

    ReportStatisticByTradePointPresenter(Context context, ReportStatisticByTradePointView reportStatisticByTradePointView) {
            this.context = context;
        this.reportStatisticByTradePointView = reportStatisticByTradePointView;
        // Binds the string fields from the activity's resources, and a non-Activity context fails
        // this cast.
        ButterKnife.bind(this, (Activity) context);
    }

    /*api call*/
    void getStatisticByTradePoint(long userId, String date1, String date2) {
        // Requests the "Sim" report type for the given dates. The progress dialog is shown on
        // subscribe and hidden on either completion or error.
        App.getReportApi().
                getStatisticByTradePoint(userId, date1, date2, "Sim")
                .compose(new AsyncTransforme<>())
                /*show loading when subscribing*/
                .doOnSubscribe(disposable -> reportStatisticByTradePointView.showLoading())
                /*to end of the loading process, hide loading*/
                .doOnComplete(() -> reportStatisticByTradePointView.hideLoading())
                .doOnError(throwable -> reportStatisticByTradePointView.hideLoading())
                .subscribe(reportResponseModel -> responseReportSimCards(reportResponseModel),
                        throwable -> error(throwable));
    }

    private void responseReportSimCards(ResponseModel<List<ReportSimCardsModel>> responseModel) {
        // A reply that arrives but is marked unsuccessful shows the server's error message, while
        // transport failures go to error instead.
        if (responseModel.isSuccess()) {
            reportStatisticByTradePointView.setReportSimCardsResponse(responseModel.getResponse());
        } else {
            reportStatisticByTradePointView.errorResponse(responseModel.getError().getMessage());
        }
    }

    private void error(Throwable throwable) {
        // Any throwable, whatever its cause, is reported as the same internet-problems string.
        reportStatisticByTradePointView.errorResponse(problems_with_internet);
    }
    /*request end*/

    /*alert dialog to select the period by which the reports will be generated*/
    @SuppressLint("InflateParams")
    void showDatePeriodDialog(int timePeriodId, String dateFrom, String dateTo) {
        // A fresh layout is inflated on each call, and the text-field references are repointed to
        // it.
        View layout = View.inflate(context, R.layout.dialog_sim_report_list, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setView(layout);

        RadioGroup radioGroup = layout.findViewById(R.id.rb_period_of_time);
        LinearLayout anotherPerio = layout.findViewById(R.id.another_period_of_time);
        txtFromDate = layout.findViewById(R.id.dateFromPeriod);
        txtToDate = layout.findViewById(R.id.dateToPeriod);

        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // Registered before the initial check below, so that check fills in timePeriodKind and the
        // dates. Preset periods are computed from today: day starts one day back, week seven days
        // back and month one calendar month back, and each ends today.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Calendar calendar;
            switch (checkedId) {
                case R.id.rb_all_time_period:
                    // Uses -2 as its id to match the activity's all-time filter, with fixed,
                    // far-apart bounds.
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2, all_period, "");
                    this.dateFrom = "1900-01-01";
                    this.dateTo = "2200-12-31";
                    anotherPerio.setVisibility(View.GONE);

                    break;
                case R.id.rb_for_day:
                    // The radio button's own view id is stored as the period id, and the check
                    // below uses it to restore this button when the dialog is reopened.
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_day, for_day, "");
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE,-1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPerio.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_week, for_week, "");
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE,-7);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPerio.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_month, for_month, "");
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH,-1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    anotherPerio.setVisibility(View.GONE);
                    break;
                case R.id.rb_another_period: {
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_another_period, another_period, "");
                    anotherPerio.setVisibility(View.VISIBLE);
                    // These are the method's dateFrom/dateTo parameters, which shadow the fields.
                    // The text fields and the presenter fields therefore both take the
                    // activity's confirmed dates.
                    this.dateFrom = dateFrom;
                    this.dateTo = dateTo;
                    txtFromDate.setText(dateFrom);
                    txtToDate.setText(dateTo);
                    break;
                }
            }
        });

        // Restores the previous choice: -2 maps to the all-time button, and any other id is itself
        // a radio button id. Checking a button in the freshly inflated group fires the listener.
        // For example, the initial periodId of -2 sets the all-time bounds.
        radioGroup.check(timePeriodId == -2 ? R.id.rb_all_time_period : timePeriodId);

        AlertDialog alert = alertDialog.create();

        layout.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            // Sends the presenter's fields, which the radio buttons or the date picker may have
            // changed since opening, rather than the values passed in.
            reportStatisticByTradePointView.resultTimePeriod(timePeriodKind, this.dateFrom, this.dateTo);
            alert.dismiss();
        });

        // Cancel reports nothing, so the activity keeps its previous period.
        layout.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> alert.dismiss());

        alert.show();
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


    /*dialog select date*/
    @SuppressLint("InflateParams")
    private void dialogDatePicker(int id) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_datepicker, (ViewGroup) ((Activity) context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialog.setView(view);


        // Kept in a field so getDateFromDatePicker can read it when ready is tapped.
        datePicker = view.findViewById(R.id.datePicker);
        TextView tv_ready = view.findViewById(R.id.tv_date_picker_ready);
        TextView tv_cancel = view.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = alertDialog.create();

        alertDialogDatePicker.show();
        tv_cancel.setOnClickListener(v -> alertDialogDatePicker.dismiss());

        tv_ready.setOnClickListener(v -> {
            // The id of the tapped text view decides which end of the range changes. The new date
            // updates both the presenter field and the dialog text, and it reaches the activity
            // only when the period dialog's select button is pressed.
            if (id == R.id.dateFromPeriod) {
                dateFrom = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtFromDate.setText(dateFrom);
            } else if (id == R.id.dateToPeriod) {
                dateTo = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");
                txtToDate.setText(dateTo);
            }
            alertDialogDatePicker.dismiss();
        });
    }

    /*processing date selected from the calendar*/
    private Date getDateFromDatePicker() {
        // DatePicker months are zero-based like Calendar's, so the values pass straight into
        // calendar.set. The time of day stays at the current time, which the yyyy-MM-dd format
        // drops.
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
