/*
 * Lets the user choose a date range, request a SIM sales report for the user id taken from the
 * launching intent, and shows the returned rows sorted by activation date with a summed bonus
 * total. Tapping the period label opens showPeriodDialog, which writes dateFrom and dateTo. The
 * show button then passes them to the presenter, which is built with this activity as its view and
 * answers through updateReportResult or errorResponse. dateFrom, dateTo, periodId and
 * timePeriodKind are shared between the dialogs and the click handlers, and reportList is what
 * survives recreation. ButterKnife.bind must run before any method that touches the bound views.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import android.content.Context;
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

public class ReportBySimMtaForAgentActivity extends AppCompatActivity implements ReportBySimMobileAgentView,View.OnClickListener {

    @BindView(R.id.icon_in_toolbar)
    ImageView iconInToolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;
    @BindView(R.id.btn_show_sim_report)
    TextView btnShowSimReport;
    @BindView(R.id.no_info_message)
    TextView noInfoMessage;
    @BindView(R.id.tv_empty_list_message)
    TextView tvEmptyListMessage;
    @BindView(R.id.ll_table_description)
    LinearLayout llTableDescription;
    @BindView(R.id.rv_trade_point_report)
    RecyclerView rvTradePointReport;
    @BindView(R.id.tv_total_name)
    TextView tvTotalName;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_total_activation)
    TextView tvTotalActivation;
    @BindView(R.id.tv_total_balance)
    TextView tvTotalBalance;
    @BindView(R.id.tv_total_arpu)
    TextView tvTotalArpu;
    @BindView(R.id.ll_table_total)
    LinearLayout llTableTotal;
    @BindView(R.id.filter_mta_report_portrait)
    LinearLayout filter_layout;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.title_4)
    TextView title4;
    @BindView(R.id.title_5)
    TextView title5;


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
     * Id stored for the all-time preset; the select button compares periodId with it to grey the
     * period label instead of showing it in black.
     */
    private long ALL_FILTER = -2;

    /**
     * Written by the radio listener on every check and read only by the select button, which
     * copies its id and name into periodId and the period label.
     */
    private SimpleModel timePeriodKind;
    /**
     * Report bounds in yyyy-MM-dd form; the show button sends a request only when both are
     * non-null and non-empty.
     */
    private String dateFrom;
    private String dateTo;

    private TextView txtFromDate;
    private TextView txtToDate;

    private String startDate;
    private String endDate;

    private DatePicker datePicker;
    private AlertDialog alertDialogDatePicker;

    @BindColor(R.color.black)
    int blackColor;
    @BindColor(R.color.colorDarkGrey)
    int darkGreyColor;
    @BindColor(R.color.warning_red)
    int warningRed;

    /**
     * Radio button id of the last confirmed period, or -2 for all time; it is cast back to int to
     * preselect that button when the dialog reopens.
     */
    private long periodId;
    private int selectedPeriodId;

    /**
     * Read from the userId intent extra, 0 when the extra is absent, and passed unchanged to every
     * report request.
     */
    private Long userId;

    private ReportBySimMobileAgentView reportBySimMobileAgentView;
    private ReportBySimMobileAgentPresenter reportBySimMobileAgentPresenter;

    /**
     * True while filter_layout is shown; the filter menu item flips it, and updateReportResult
     * sets it false when it hides the filter.
     */
    private boolean switcher = true;

    /**
     * Sorted copy of the last result, kept so onSaveInstanceState can store it under the key
     * report.
     */
    private ArrayList<MtaReportModel> reportList = new ArrayList<>();
    private CustomProgressFragmentDialog customProgressFragmentDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_statistic_by_trade_point);

        ButterKnife.bind(this);

        toolbar.setTitle( "Отчет по продажам");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The presenter receives this activity as its view, so its callbacks land in the view
        // methods below.
        reportBySimMobileAgentPresenter = new ReportBySimMobileAgentPresenter(this);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        userId = getIntent().getLongExtra("userId", 0);

        initView();

        // On recreation the saved list goes through updateReportResult, which rebuilds the table
        // without a new network call.
        if (savedInstanceState != null){
            updateReportResult((ArrayList<MtaReportModel>)savedInstanceState.getSerializable("report"));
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

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_fragment_list_filter:
                if (switcher) {
                    filter_layout.setVisibility(View.GONE);
                    switcher = false;
                } else {
                    filter_layout.setVisibility(View.VISIBLE);
                    switcher = true;
                }
                break;
        }


        return true;
    }


    @Override
    public void initView() {

        // Column headers for the report table; initView runs once from onCreate after binding.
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
    public void errorResponse(String error) {
        // Hides the progress dialog and the whole table, leaving the empty-list message and a
        // toast with the error text.
        hideLoading();
        tvEmptyListMessage.setVisibility(View.VISIBLE);
        llTableTotal.setVisibility(View.GONE);
        llTableDescription.setVisibility(View.GONE);
        rvTradePointReport.setVisibility(View.GONE);

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateReportResult(List<MtaReportModel> reportResultList) {

        // A non-empty result fills the table, while an empty list shows only noInfoMessage; in
        // both cases reportList is replaced afterwards.
        if (reportResultList.size() != 0) {
            ArrayList<MtaReportModel> reportResultArrayList = new ArrayList<>();
            reportResultArrayList.addAll(getSort(reportResultList));

            // Collapses the filter so the table has room, and sets switcher false to match so the
            // next menu tap reopens it.
            filter_layout.setVisibility(View.GONE);
            switcher = false;
            llTableDescription.setVisibility(View.VISIBLE);
            noInfoMessage.setVisibility(View.GONE);
            tvEmptyListMessage.setVisibility(View.GONE);

            // A fresh layout manager and adapter are set on every call, replacing any earlier
            // result.
            rvTradePointReport.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false));
            rvTradePointReport.setNestedScrollingEnabled(false);

            rvTradePointReport.setVisibility(View.VISIBLE);
            MtaReportAdapter mtaReportAdapter = new MtaReportAdapter(reportResultArrayList, this);
            rvTradePointReport.setAdapter(mtaReportAdapter);

            //для расчета второго итога
            float bonus = 0f;

            // Sums getMtaBonus over all rows as a float: bonuses 10.5 and 2 give 12.5, shown as
            // the text 12.5 in tvTotalArpu.
            for (MtaReportModel bonusSum : reportResultArrayList)
                bonus += bonusSum.getMtaBonus();

            llTableTotal.setVisibility(View.VISIBLE);
            tvTotalArpu.setText(String.valueOf(bonus));


        } else {
            tvEmptyListMessage.setVisibility(View.GONE);
            llTableDescription.setVisibility(View.GONE);
            llTableTotal.setVisibility(View.GONE);
            rvTradePointReport.setVisibility(View.GONE);
            noInfoMessage.setVisibility(View.VISIBLE);
        }
        // getSort sorts reportResultList in place, so this second call re-sorts a list that is
        // already in order.
        reportList.clear();
        reportList.addAll(getSort(reportResultList));
    }

    /**
     * Sorts the given list in place by activation date, ascending, and returns the same list
     * object.
     */
    private List<MtaReportModel> getSort(List<MtaReportModel> mtaReport) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");

        Collections.sort(mtaReport, new Comparator<MtaReportModel>() {
            @Override
            public int compare(MtaReportModel first,
                               MtaReportModel second) {

                // Rows without an activation date come first. Two missing dates count as equal,
                // and because Collections.sort is stable they keep their incoming order. Dated
                // rows compare by epoch millis, so 1000 sorts before 2000.
                if (first.getDateActivation() == null){
                    if (second.getDateActivation() == null) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (second.getDateActivation() == null) {
                        return 1;
                    } else {
                        return Long.compare(first.getDateActivation().getTime(), second.getDateActivation().getTime());
                    }
                }

            }
        });
        return mtaReport;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        Bundle data = new Bundle();
        // reportList is an ArrayList of MtaReportModel stored as Serializable; onCreate reads it
        // back under the same key.
        data.putSerializable("report", reportList);
        savedInstanceState.putAll(data);
    }

    @OnClick({R.id.tv_time_period, R.id.btn_show_sim_report})


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_period:
                // Reopens the dialog with the confirmed period and the current bounds, which are
                // the bounds cancel will restore.
                showPeriodDialog((int) periodId, dateFrom, dateTo);

                break;
            case R.id.btn_show_sim_report:
                // When the network check fails, nothing happens and no message is shown.
                if (new CheckingInternet().isNetworkAvailable(this)) {
                    if (dateFrom != null && dateTo != null && !dateFrom.equals("") && !dateTo.equals("")) {
                        // The report kind is fixed to Sim, and the presenter receives the bounds
                        // exactly as stored.
                        reportBySimMobileAgentPresenter.getReport(dateFrom, dateTo, "Sim", userId);
                    }else {
                        // Missing bounds turn the period label into a red prompt instead of
                        // sending a request.
                        tvTimePeriod.setText("Сначала выберите период!");
                        tvTimePeriod.setTextColor(warningRed);
                    }
                }
                break;
        }
    }


    /**
     * Period picker. Preset choices write dateFrom and dateTo as soon as their button is checked.
     * Only the select button copies the choice into periodId and the label; cancel puts back the
     * dates the dialog was opened with.
     */
    @Override
    public void showPeriodDialog(final int period, String from, String to) {


        // txtFromDate and txtToDate are replaced on each open, so the date picker writes into the
        // dialog that is currently visible.
        View view = View.inflate(this, R.layout.dialog_sim_report_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(view);
        RadioGroup selectPeriodRadioGroup = (RadioGroup) view.findViewById(R.id.rb_period_of_time);
        LinearLayout anotherTimePeriod = (LinearLayout) view.findViewById(R.id.another_period_of_time);
        txtFromDate = (TextView) view.findViewById(R.id.dateFromPeriod);
        txtToDate = (TextView) view.findViewById(R.id.dateToPeriod);

        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);


        selectPeriodRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                //Текущий день
                case R.id.rb_for_day:
                    // Day preset: runs from yesterday to today, both formatted as yyyy-MM-dd.
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_day, for_day, "");

                    Calendar currentDate = Calendar.getInstance();
                    currentDate.add(Calendar.DAY_OF_MONTH, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(currentDate.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");

                    anotherTimePeriod.setVisibility(View.GONE);
                    break;
                //Текущая неделя
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_week, for_week, "");

                    // Week preset: runs from seven days before today to today.
                    Calendar currentDate2 = Calendar.getInstance();
                    currentDate2.add(Calendar.DAY_OF_MONTH, -7);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(currentDate2.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");

                    anotherTimePeriod.setVisibility(View.GONE);

                    break;
                //Текущий месяц
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_for_month, for_month, "");

                    Calendar currentDate3 = Calendar.getInstance();
                    // Month preset: goes one calendar month back; Calendar clamps the day, so a
                    // 31st becomes the last day of a shorter previous month.
                    currentDate3.add(Calendar.MONTH, -1);
                    dateFrom = DateParser.dateFormatWithFlexiblePattern(currentDate3.getTime(), "yyyy-MM-dd");
                    dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");

                    anotherTimePeriod.setVisibility(View.GONE);
                    break;
                //Все время
                case R.id.rb_all_time_period:
                    // The all-time preset uses id -2, equal to ALL_FILTER, with fixed far-apart
                    // bounds instead of computed dates.
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2L, all_period, "");
                    dateFrom = "1900-01-01";
                    dateTo = "2200-12-31";
                    anotherTimePeriod.setVisibility(View.GONE);
                    break;
                //Другой период
                case R.id.rb_another_period:
                    // The custom preset leaves dateFrom and dateTo untouched and pre-fills the
                    // fields with the bounds the dialog opened with; the date picker then
                    // overwrites them.
                    timePeriodKind = new SimpleModel().addNewSimpleModel((long) R.id.rb_another_period, another_period, "");
                    anotherTimePeriod.setVisibility(View.VISIBLE);
                    txtFromDate.setText(from);
                    txtToDate.setText(to);
                    break;
            }
        });
        // Checking the button fires the listener above, so a preset's dates are recomputed
        // relative to now each time the dialog opens; -2 maps back to the all-time button.
        selectPeriodRadioGroup.check(period == -2 ? R.id.rb_all_time_period : period);

        final AlertDialog dialog = alertDialogBuilder.create();
        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {

            // Only here does the choice become periodId and the label text; a grey label marks the
            // all-time filter, and any other period shows in black.
            if (timePeriodKind != null) {
                periodId = timePeriodKind.getId();
                tvTimePeriod.setText(timePeriodKind.getName());
                if (periodId != ALL_FILTER)
                    tvTimePeriod.setTextColor(blackColor);
                else
                    tvTimePeriod.setTextColor(darkGreyColor);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> {
            // Cancel restores the bounds from when the dialog opened, undoing both preset and
            // picker changes; select keeps them.
            dateFrom = from;
            dateTo = to;
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Opens a date picker for one bound. viewId decides whether the ready button writes dateFrom
     * and txtFromDate or dateTo and txtToDate, and cancel closes without writing.
     */
    private void dialogDatePicker(int viewId) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_datepicker, (ViewGroup) findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setView(view);

        // datePicker is a field so that getDateFromDatePicker can read the picker of the dialog
        // shown last.
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        TextView buttonDaDatePicker = (TextView) view.findViewById(R.id.tv_date_picker_ready);
        TextView buttonNetDatePicker = (TextView) view.findViewById(R.id.tv_date_picker_cancel);
        alertDialogDatePicker = alertDialogBuilder.create();
        alertDialogDatePicker.show();


        buttonNetDatePicker.setOnClickListener(v -> alertDialogDatePicker.dismiss());
        buttonDaDatePicker.setOnClickListener(v -> {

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
     * Builds a Date from the picker's year, zero-based month and day, which Calendar.set takes in
     * the same form. The current time of day stays, but it is dropped when formatted as
     * yyyy-MM-dd.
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
