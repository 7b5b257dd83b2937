/*
 * Screen that lets a dealer pick a date range and load a per-SIM report for the logged-in user. A
 * period dialog writes shared dateFrom/dateTo and timePeriodKind fields, and the show-report
 * button reads those dates and asks ReportBySimDealerPresenter for the report. The presenter then
 * calls back showLoading/hideLoading, updateReportResult or errorResponse, which switch between
 * the table, its totals row and the two empty-state messages. A period only needs to be confirmed
 * before the button is pressed; otherwise the label turns red and no request is made.
 */
package ru.solvanor.dist_android.screen.dealer.reports.report_by_sim;

import android.os.Bundle;
import android.view.View;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.DealerSimAdapter;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.DealerReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public class ReportBySimDealerActivity extends AppCompatActivity implements ReportBySimDealerView {

  private ReportBySimDealerPresenter reportBySimDealerPresenter;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_time_period) TextView tvTimePeriod;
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
  @BindView(R.id.title_toolbar) TextView titleToolbar;

  @BindColor(R.color.black) int blackColor;
  @BindColor(R.color.colorDarkGrey) int darkGreyColor;
  @BindColor(R.color.warning_red) int warningRed;
  @BindString(R.string.all_period) String all_period;
  @BindString(R.string.for_day) String for_day;
  @BindString(R.string.for_week) String for_week;
  @BindString(R.string.for_month) String for_month;
  @BindString(R.string.another_period) String another_period;

  /**
   * Handles both bound views. The report branch needs a network connection and non-empty dates;
   * with no connection nothing happens at all.
   */
  @OnClick({R.id.tv_time_period, R.id.btn_show_sim_report})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.tv_time_period: {
        showPeriodDialog();
      } break;
      case R.id.btn_show_sim_report: {
        if (new CheckingInternet().isNetworkAvailable(this)) {
          if (dateFrom == null || dateTo == null || dateFrom.equals("") || dateTo.equals("")) {
            tvTimePeriod.setText("Сначала выберите период!");
            tvTimePeriod.setTextColor(warningRed);
          } else {
            // The report kind is fixed to "Sim" and the user id comes from the stored token, so
            // only the dates vary between requests.
            reportBySimDealerPresenter.getReport(dateFrom, dateTo, "Sim", TokenUser.getToken(this).getUser().getId());
          }
        }
      } break;
    }
  }

  private CustomProgressFragmentDialog customProgressFragmentDialog;
  /**
   * Copied from timePeriodKind's id on confirm: a radio button id, or ALL_FILTER for the
   * whole-period option.
   */
  private long periodId; //выбранный период
  private SimpleModel timePeriodKind = null;
  private String dateFrom;
  private String dateTo;
  /**
   * Matches the -2 id given to the all-period SimpleModel, which is how the confirm handler and
   * the dialog preselection recognise that option.
   */
  private final long ALL_FILTER = -2;

  /**
   * Starts at 0 until the first confirm; after that it holds the id to re-check when the dialog
   * opens again.
   */
  private int selectedPeriodId = 0;

  /**
   * Shown in the custom-range fields when the "another period" option is checked.
   */
  private String startDate;
  private String endDate;

  /**
   * Reassigned to the new dialog's views on every open.
   */
  private TextView txtFromDate;
  private TextView txtToDate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_statistic_by_trade_point);
    // Must follow setContentView, since binding looks up the views in the inflated layout and also
    // fills the color and string fields.
    ButterKnife.bind(this);
    reportBySimDealerPresenter = new ReportBySimDealerPresenter(this);
    customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
  }

  @Override
  public void showLoading() {
    customProgressFragmentDialog.show();
  }

  @Override
  public void hideLoading() {
    customProgressFragmentDialog.hide();
  }

  /**
   * Hides the progress dialog itself, swaps the table for the empty-list message and shows the
   * error text in a toast.
   */
  @Override
  public void errorResponse(String error) {
    hideLoading();
    tvEmptyListMessage.setVisibility(View.VISIBLE);
    llTableTotal.setVisibility(View.GONE);
    llTableDescription.setVisibility(View.GONE);
    rvTradePointReport.setVisibility(View.GONE);
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showPeriodDialog() {
    View view = View.inflate(this, R.layout.dialog_sim_report_list, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    builder.setView(view);
      RadioGroup group = view.findViewById(R.id.rb_period_of_time);
      LinearLayout llAnotherPeriod = view.findViewById(R.id.another_period_of_time);
    txtFromDate = view.findViewById(R.id.dateFromPeriod);
    txtToDate = view.findViewById(R.id.dateToPeriod);
      // Each option writes dateFrom/dateTo as soon as it is checked, not on confirm. Cancelling
      // the dialog restores the previous dates.
      final String oldDateFrom = dateFrom;
      final String oldDateTo = dateTo;
      final SimpleModel oldTimePeriodKind = timePeriodKind;
      // Runs for user taps and also for the programmatic check below, so preselecting an option
      // recomputes its dates relative to the current time. The custom-range branch changes no
      // dates, so dateFrom/dateTo keep whatever an earlier option wrote.
      group.setOnCheckedChangeListener((group1, checkedId) -> {
          switch (checkedId) {
              case R.id.rb_for_day:
                  timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_day, for_day, "");
                  Calendar calendar = Calendar.getInstance();
                  // Going back one day (or 7 days, or one month below) crosses month and year
                  // boundaries. A month back from the 31st lands on the last day of the shorter
                  // previous month.
                  calendar.add(Calendar.DAY_OF_MONTH,-1);
                  dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar.getTime(),"yyyy-MM-dd");
                  dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(),"yyyy-MM-dd");
                  llAnotherPeriod.setVisibility(View.GONE);
                  break;
              case R.id.rb_for_week:
                  timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_week, for_week, "");
                  Calendar calendar1 = Calendar.getInstance();
                  calendar1.add(Calendar.DAY_OF_MONTH, -7);
                  dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar1.getTime(),"yyyy-MM-dd");
                  dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(),"yyyy-MM-dd");
                  llAnotherPeriod.setVisibility(View.GONE);
                  break;
              case R.id.rb_for_month:
                  timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_month, for_month, "");
                  Calendar calendar2 = Calendar.getInstance();
                  calendar2.add(Calendar.MONTH, -1);
                  dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar2.getTime(),"yyyy-MM-dd");
                  dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(),"yyyy-MM-dd");
                  llAnotherPeriod.setVisibility(View.GONE);
                  break;
              case R.id.rb_all_time_period:
                  timePeriodKind = new SimpleModel().addNewSimpleModel(-2L, all_period, "");
                  // Wide fixed bounds mean "everything" without a separate request type.
                  dateFrom = "1900-01-01";
                  dateTo = "2200-12-31";
                  llAnotherPeriod.setVisibility(View.GONE);
                  break;
              case R.id.rb_another_period:
                  timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_another_period, another_period, "");
                  llAnotherPeriod.setVisibility(View.VISIBLE);
                  txtFromDate.setText(startDate);
                  txtToDate.setText(endDate);
                  break;
          }
      });
      // A stored -2 is the all-period model id, not a view id, so it is mapped back to the
      // all-period radio button.
      group.check(this.selectedPeriodId != -2 ? this.selectedPeriodId : R.id.rb_all_time_period);
      group.check(this.selectedPeriodId != -2 ? this.selectedPeriodId : R.id.rb_all_time_period);
    // Built after the listeners are set, and captured by the buttons below so they can close this
    // exact dialog.
    final AlertDialog dialog = builder.create();
    View choiceBtn = view.findViewById(R.id.select_btn_radio_group);
    choiceBtn.setOnClickListener(onClickChoice -> {
      // Only confirm updates periodId, selectedPeriodId and the label; if no option has set a
      // period kind, the dialog just closes.
      if (timePeriodKind != null) {
          periodId = timePeriodKind.getId();
          selectedPeriodId = (int) periodId;
          tvTimePeriod.setText(timePeriodKind.getName());
          // The whole-period choice is shown in dark grey, any other period in black, which also
          // clears the red warning colour.
          if (periodId != ALL_FILTER) tvTimePeriod.setTextColor(blackColor);
          else tvTimePeriod.setTextColor(darkGreyColor);
      }
      // dismiss does not fire the cancel listener, so the dates chosen in the dialog are kept.
      dialog.dismiss();
    });
    View cancelBtn = view.findViewById(R.id.cancel_btn_radio_group);
    cancelBtn.setOnClickListener(onClickCancel -> dialog.cancel());
    // Fires for the cancel button, back press or an outside touch, since the dialog is cancelable.
    // It rolls back only the dates and period kind, because the label and selectedPeriodId were
    // never changed.
    dialog.setOnCancelListener(onCancel -> {
      dateFrom = oldDateFrom;
      dateTo = oldDateTo;
      timePeriodKind = oldTimePeriodKind;
    });
    dialog.show();
  }

  @Override
  public void updateReportResult(List<DealerReportModel> item) {
    if (item.size() != 0) {
      llTableDescription.setVisibility(View.VISIBLE);
      noInfoMessage.setVisibility(View.GONE);
      tvEmptyListMessage.setVisibility(View.GONE);
      rvTradePointReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      rvTradePointReport.setNestedScrollingEnabled(false);
      rvTradePointReport.setVisibility(View.VISIBLE);
      DealerSimAdapter adapter = new DealerSimAdapter(item, this);
      rvTradePointReport.setAdapter(adapter);
      // Only the ARPU total is computed here. For example, bonuses 1.5 and 2.25 give the text
      // "3.75".
      float sumArpu = 0;
      for (DealerReportModel model: item) {
        sumArpu+=model.getArpuBonus();
      }
      llTableTotal.setVisibility(View.VISIBLE);
      tvTotalArpu.setText(String.valueOf(sumArpu));
    } else {
      tvEmptyListMessage.setVisibility(View.GONE);
      llTableDescription.setVisibility(View.GONE);
      noInfoMessage.setVisibility(View.VISIBLE);
      llTableTotal.setVisibility(View.GONE);
      rvTradePointReport.setVisibility(View.GONE);
    }
  }
}
