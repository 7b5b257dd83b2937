/*
 * Shows a SIM sales report for the signed-in user over a chosen date range. Tapping the period
 * label opens a period dialog, which sets the dateFrom and dateTo fields from a fixed range or
 * from two date-picker dialogs. The show button then asks the presenter for the report, and the
 * presenter calls back into showLoading, hideLoading, updateReportResult or errorResponse.
 * updateReportResult sorts rows by activation date, fills the list and a bonus total, and hides
 * the filter panel. It also keeps the rows in reportList, which is saved with the instance state
 * and replayed through the same method when the activity is recreated.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.MtaReportAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.MtaReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

/**
 * Serves as its own ReportBySimMobileAgentView for the presenter, and as the click listener for
 * the two date fields inside the period dialog.
 */
public class ReportBySimMobileAgentActivity extends AppCompatActivity implements ReportBySimMobileAgentView, View.OnClickListener {

    /**
     * Id given to the all-time choice in showPeriodDialog; a confirmed period with this id paints
     * the period label grey instead of black.
     */
    private long ALL_FILTER = -2L;

    @BindView(R.id.icon_in_toolbar) ImageView iconInToolbar;
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.tv_version_code) TextView tvVersionCode;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.tv_time_period) TextView tvTimePeriod;
    @BindView(R.id.btn_show_sim_report) TextView btnShowSimReport;

    @BindView(R.id.no_info_message) TextView noInfoMessage;
    @BindView(R.id.tv_empty_list_message) TextView tvEmptyListMessage;
    @BindView(R.id.ll_table_description) LinearLayout llTableDescription;
    @BindView(R.id.rv_trade_point_report) RecyclerView rvTradePointReport;
    @BindView(R.id.tv_total_name) TextView tvTotalName;
    @BindView(R.id.tv_total_income) TextView tvTotalIncome;
    @BindView(R.id.tv_total_activation) TextView tvTotalActivation;
    @BindView(R.id.tv_total_balance) TextView tvTotalBalance;
    @BindView(R.id.tv_total_arpu) TextView tvTotalArpu;
    @BindView(R.id.ll_table_total) LinearLayout llTableTotal;

    @BindView(R.id.title_1) TextView title1;
    @BindView(R.id.title_2) TextView title2;
    @BindView(R.id.title_3) TextView title3;
    @BindView(R.id.title_4) TextView title4;
    @BindView(R.id.title_5) TextView title5;

    /**
     * Panel toggled from the options menu and hidden after a non-empty report arrives; switcher
     * mirrors its visibility.
     */
    @BindView(R.id.filter_mta_report_portrait) LinearLayout filter_layout;

    @BindColor(R.color.black) int blackColor;
    @BindColor(R.color.colorDarkGrey) int darkGreyColor;
    @BindColor(R.color.warning_red) int warningRed;

    @BindString(R.string.all_period) String all_period;
    @BindString(R.string.for_day) String for_day;
    @BindString(R.string.for_week) String for_week;
    @BindString(R.string.for_month) String for_month;
    @BindString(R.string.another_period) String another_period;

    /**
     * Id of the last confirmed period, either a radio button resource id or -2 for all time; it is
     * passed back to showPeriodDialog to preselect the same button.
     */
    private long periodId;
    /**
     * dateFrom and dateTo hold the range sent to the server as yyyy-MM-dd text; they change as
     * soon as a radio button or a date is picked, before the dialog is confirmed.
     */
    private String dateFrom, dateTo, startDate, endDate;
    /**
     * Date fields of the most recently opened period dialog, reassigned on each showPeriodDialog
     * so that the date picker writes into the dialog on screen.
     */
    private TextView txtFromDate, txtToDate;
    private Long userId;
    /**
     * Choice last checked in the period dialog; it is copied into periodId and the label only when
     * the select button is pressed.
     */
    private SimpleModel timePeriodKind;
    private AlertDialog alertDialogDatePicker;
    private DatePicker datePicker;

    /**
     * True while filter_layout is shown; it starts true and updateReportResult sets it false when
     * hiding the panel, so the next menu tap shows the panel again.
     */
    private boolean switcher = true;
    /**
     * Rows of the latest report, saved under the key report in onSaveInstanceState and restored in
     * onCreate.
     */
    private ArrayList<MtaReportModel> reportList = new ArrayList<>();

    private int selectedPeriodId;

    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private ReportBySimMobileAgentView reportBySimMobileAgentView;
    private ReportBySimMobileAgentPresenter reportBySimMobileAgentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_statistic_by_trade_point);
        // Binding must happen before any bound field is used below, otherwise toolbar and the
        // title views are still null.
        ButterKnife.bind(this);

        toolbar.setTitle("Отчет по продажам");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        reportBySimMobileAgentPresenter = new ReportBySimMobileAgentPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // The id from the stored token is sent with every report request made by onViewClicked.
        userId = TokenUser.getToken(this).getUser().getId();

        initView();

        // The saved rows go back through updateReportResult, which rebuilds the table; a saved
        // empty list shows the no-info message rather than the blank start state.
        if (savedInstanceState != null) {
            updateReportResult((ArrayList<MtaReportModel>) savedInstanceState.getSerializable("report"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_tasks_fragment, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back, and the filter item flips filter_layout between visible and gone with
        // switcher tracking it; every item returns true, so it counts as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_fragment_list_filter) {
            if (switcher) {
                filter_layout.setVisibility(View.GONE);
                switcher = false;
            } else {
                filter_layout.setVisibility(View.VISIBLE);
                switcher = true;
            }
        }

        return true;
    }

    @Override
    public void initView() {
        // Sets the five column headers of the report table.
        title1.setText(getString(R.string.number));
        title2.setText("Дата актив-и");
        title3.setText("АП");
        title4.setText("Инк./Рек. ");
        title5.setText("Вознагр-ие ");
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.hide();
    }

    @Override
    public void errorResponse(String response) {
        // Hides the loader itself as well, then hides the table, totals and list, and shows the
        // empty-list message plus a toast with the given text.
        hideLoading();
        tvEmptyListMessage.setVisibility(View.VISIBLE);
        llTableTotal.setVisibility(View.GONE);
        llTableDescription.setVisibility(View.GONE);
        rvTradePointReport.setVisibility(View.GONE);
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateReportResult(List<MtaReportModel> dataTasks) {
        // A non-empty list fills the table and totals; an empty one hides them and shows the
        // no-info message instead.
        if (dataTasks.size() != 0) {
            ArrayList<MtaReportModel> sortList = new ArrayList<>();
            // getSort reorders dataTasks in place and returns that list, so sortList is a sorted
            // copy of the caller's now-reordered list.
            sortList.addAll(getSort(dataTasks));

            // Hiding the filter gives the table room, and clearing switcher keeps the menu toggle
            // in step.
            filter_layout.setVisibility(View.GONE);
            switcher = false;
            llTableDescription.setVisibility(View.VISIBLE);
            noInfoMessage.setVisibility(View.GONE);
            tvEmptyListMessage.setVisibility(View.GONE);
            // A new layout manager and adapter are set on each call, replacing rows from any
            // earlier report.
            rvTradePointReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvTradePointReport.setNestedScrollingEnabled(false);
            rvTradePointReport.setVisibility(View.VISIBLE);
            MtaReportAdapter reportAdapter = new MtaReportAdapter(sortList, this);
            rvTradePointReport.setAdapter(reportAdapter);

            // Only the bonus values are totalled, as a float shown in tvTotalArpu; for example,
            // bonuses of 10 and 5 give the text 15.0.
            float arpuTotal = 0;
            for (MtaReportModel item : sortList) {
                arpuTotal += item.getMtaBonus();
            }
            llTableTotal.setVisibility(View.VISIBLE);
            tvTotalArpu.setText(String.valueOf(arpuTotal));
        } else {
            tvEmptyListMessage.setVisibility(View.GONE);
            llTableDescription.setVisibility(View.GONE);
            noInfoMessage.setVisibility(View.VISIBLE);
            llTableTotal.setVisibility(View.GONE);
            rvTradePointReport.setVisibility(View.GONE);
        }
        // keep only the latest report for saving the instance state
        reportList.clear();
        reportList.addAll(getSort(dataTasks));
    }

    /**
     * Sorts the given list in place by activation date, oldest first, puts rows without a date
     * before all dated rows, and returns that same list; for example, null, d2, d1 with d1 earlier
     * becomes null, d1, d2.
     */
    private List<MtaReportModel> getSort(List<MtaReportModel> dataTasks) {
        SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Collections.sort(dataTasks, new Comparator<MtaReportModel>() {
            public int compare(MtaReportModel one, MtaReportModel other) {
                if (one.getDateActivation() == null) {
                    return other.getDateActivation() == null ?
                            0 : -1;
                }
                if (other.getDateActivation() == null) {
                    return 1;
                }
                // Long.compare on the millisecond values avoids the overflow that subtracting them
                // and casting to int could produce.
                return Long.compare(one.getDateActivation().getTime(), other.getDateActivation().getTime());
            }
        });
        return dataTasks;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle data = new Bundle();
        // Stored under the key report, which onCreate reads back.
        data.putSerializable("report", reportList);
        outState.putAll(data);
    }

    @OnClick({R.id.btn_show_sim_report, R.id.tv_time_period})
    public void onViewClicked(View view) {
        // The period label opens the dialog preselected from periodId. The show button requests
        // the report only when the network check passes and both dates are non-empty; otherwise it
        // turns the label into a red prompt. With no network, the tap does nothing.
        switch (view.getId()) {
            case R.id.tv_time_period:
                showPeriodDialog((int) periodId, dateFrom, dateTo);
                break;
            case R.id.btn_show_sim_report:
                CheckingInternet checkingInternet = new CheckingInternet();
                if (checkingInternet.isNetworkAvailable(this)) {
                    if (dateFrom != null && dateTo != null && !dateFrom.equals("") && !dateTo.equals("")) {
                        // The owner is passed as Sim, and both dates are yyyy-MM-dd strings.
                        reportBySimMobileAgentPresenter.getReport(dateFrom, dateTo, "Sim", userId);
                    } else {
                        tvTimePeriod.setText("Сначала выберите период!");
                        tvTimePeriod.setTextColor(warningRed);
                    }
                }
                break;
        }
    }


    @Override
    public void showPeriodDialog(int position, String dateFrom2, String dateTo2) {
        // position is a radio button id or -2, and dateFrom2 and dateTo2 are the dates in force
        // when the dialog opens; Cancel restores them because checking a button already overwrites
        // dateFrom and dateTo.
        View view = View.inflate(this, R.layout.dialog_sim_report_list, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(view);

        RadioGroup rgPeriodOfTime = view.findViewById(R.id.rb_period_of_time);
        LinearLayout llAnotherPeriod = view.findViewById(R.id.another_period_of_time);
        txtFromDate = view.findViewById(R.id.dateFromPeriod);
        txtToDate = view.findViewById(R.id.dateToPeriod);

        // Taps on either date field go to onClick, which opens a date picker for that field.
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // The listener sets timePeriodKind and the dates immediately on each check; it is attached
        // before the check call below, so the preselected button also sets them.
        rgPeriodOfTime.setOnCheckedChangeListener((group, checkedId) -> {
            Calendar calendar;
            switch (checkedId) {
                case R.id.rb_all_time_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2L, all_period, "");
                    dateFrom = "1900-01-01";
                    dateTo = "2200-12-31";
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_day:
                    // Fixed periods use their radio button id as the model id, so periodId can
                    // later preselect the same button.
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_day, for_day, "");
                    calendar = Calendar.getInstance();
                    // The day range runs from yesterday to today, both formatted as yyyy-MM-dd.
                    calendar.add(Calendar.DATE, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_week, for_week, "");
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -7);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_month, for_month, "");
                    calendar = Calendar.getInstance();
                    // Calendar.add clamps the day, so opening on the 31st of a month starts the
                    // range on the last day of a 30-day previous month.
                    calendar.add(Calendar.MONTH, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_another_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_another_period, another_period, "");
                    llAnotherPeriod.setVisibility(View.VISIBLE);
                    // A custom range shows the dates passed in and leaves dateFrom and dateTo
                    // unchanged until a date is picked.
                    txtFromDate.setText(dateFrom2);
                    txtToDate.setText(dateTo2);
                    break;
            }
        });
        int radioButtonId;
        // -2 means all time and maps to that button; any other value is used directly as the
        // button id.
        if (position != -2) {
            radioButtonId = position;
        } else radioButtonId = R.id.rb_all_time_period;
        rgPeriodOfTime.check(radioButtonId);

        final AlertDialog dialog = builder.create();
        // Select commits the checked choice to periodId and the label, grey for all time and black
        // otherwise; the dates were already set by the listener.
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            if (timePeriodKind != null) {
                periodId = timePeriodKind.getId();
                tvTimePeriod.setText(timePeriodKind.getName());
                if (periodId != ALL_FILTER) {
                    tvTimePeriod.setTextColor(blackColor);
                } else {
                    tvTimePeriod.setTextColor(darkGreyColor);
                }
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> {
            // Cancel puts back the dates from before the dialog, while timePeriodKind keeps the
            // last checked choice.
            dateFrom = dateFrom2;
            dateTo = dateTo2;
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Opens a date picker. Ready writes the picked date as yyyy-MM-dd into dateFrom or dateTo, and
     * into the matching field, chosen by the id of the tapped field; Cancel just closes the
     * picker.
     */
    private void dialogDatePicker(int id) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.dialog_datepicker, (ViewGroup) findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(addView);

        // datePicker and alertDialogDatePicker are fields, so the Ready handler and
        // getDateFromDatePicker read the picker of the last opened dialog.
        datePicker = addView.findViewById(R.id.datePicker);
        TextView tvDateReady = addView.findViewById(R.id.tv_date_picker_ready);
        TextView tvDateCancel = addView.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();

        tvDateCancel.setOnClickListener(v -> alertDialogDatePicker.dismiss());

        tvDateReady.setOnClickListener(v -> {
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

    private Date getDateFromDatePicker() {
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged; the
        // time of day stays the current one, which the yyyy-MM-dd formatting later drops.
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    @Override
    public void onClick(View view) {
        // Handles only the two date fields of the period dialog, opening a picker tagged with the
        // tapped field's id.
        switch (view.getId()) {
            case R.id.dateFromPeriod:
                dialogDatePicker(R.id.dateFromPeriod);
                break;
            case R.id.dateToPeriod:
                dialogDatePicker(R.id.dateToPeriod);
                break;
        }
    }
}
