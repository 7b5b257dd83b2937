/*
 * Runs a screen that builds a per-sale-point SIM card report for a user, from a chosen filter and
 * date period. The presenter receives clicks through onClick and answers through the
 * ReportSimCardsView callbacks. resultSimFilter and resultTimePeriod store the chosen filter id
 * and dates. The report button uses those dates to request data. resultReport groups raw rows by
 * point and hands them to resultBalanceReport, which filters them, sums the totals and fills the
 * table. The filter and dates must be set before the report request, because the request and the
 * later filtering read those fields.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterReport;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class ReportSimCardsActivity extends AppCompatActivity implements View.OnClickListener, ReportSimCardsView {

    @BindView(R.id.tv_sim_filter)
    TextView tvSimFilter;
    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;
    @BindView(R.id.ll_table_total)
    LinearLayout totalTable;
    @BindView(R.id.iv_goods_label)
    ImageView ivGoodsLabel;
    @BindView(R.id.iv_income_label)
    ImageView ivIncomeLabel;
    @BindView(R.id.iv_activation_label)
    ImageView ivActivationLabel;
    @BindView(R.id.iv_balance_label)
    ImageView ivBalanceLabel;
    @BindView(R.id.iv_arpu_label)
    ImageView ivArpuLabel;
    @BindView(R.id.general_layout)
    NestedScrollView linearLayout;
    @BindView(R.id.btn_show_sim_report)
    TextView btnShowSimReport;
    @BindView(R.id.rv_sim_cards_report)
    RecyclerView recyclerViewSimReports;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_empty_list_message)
    TextView emptyListMessage;
    @BindView(R.id.ll_table_description)
    LinearLayout llTableHead;

    @BindView(R.id.tv_total_income)
    TextView totalIncome;
    @BindView(R.id.tv_total_activation)
    TextView totalActivation;
    @BindView(R.id.tv_total_balance)
    TextView totalBalance;
    @BindView(R.id.tv_total_arpu)
    TextView totalArpu;

    @BindColor(R.color.colorDarkGrey)
    int darkGreyColor;
    @BindColor(R.color.black)
    int blackColor;
    @BindColor(R.color.warning_red)
    int warningRed;
    @BindString(R.string.title_toolbar_report_by_sim)
    String toolbarTitleReportBySim;
    @BindString(R.string.no_reports_by_this_filters)
    String noReportsByFilters;

    /**
     * Holds the last chosen filter, and its id picks the branch in resultBalanceReport; onCreate
     * seeds it with id ALL_FILTER.
     */
    private SimpleModel filtersModel;
    /**
     * Id of the default filter entry; the filter and period labels are grey while their id equals
     * this value and black otherwise.
     */
    private final int ALL_FILTER = 1;
    /**
     * Static, so one list is shared by every instance of the activity and can be read without one;
     * getSalePoints rebuilds it.
     */
    public static List<SimpleModel> salePointsFilter = new ArrayList<>();
    List<SalePointModel> salePointModels = new ArrayList<>();
    List<ReportModel> reportModels = new ArrayList<>();
    /**
     * Selected ids sent back to the presenter when its dialogs are reopened; both start at 1.
     */
    private long filterId = 1;
    private long periodId = 1;
    /**
     * Empty until resultTimePeriod sets them, and the report button refuses to request data while
     * either one is still empty.
     */
    private String dateFrom = "";
    private String dateTo = "";

    /**
     * Running sums over the filtered rows, reset to zero at each resultBalanceReport call.
     */
    private int totalIncomeCount;
    private int totalActivationCount;
    private int totalBalanceCount;
    private double totalArpuCount;

    /**
     * The user whose report is requested; its id goes into the request and the list adapter.
     */
    User user;

    CustomProgressFragmentDialog getSalePointsProgressDialog;
    ReportSimCardsPresenter reportSimCardsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_sim_cards);
        ButterKnife.bind(this);

        // initialize filter model for items id
        filtersModel = new SimpleModel();
        filtersModel.addNewSimpleModel(ALL_FILTER, getString(R.string.sell_sims), "");
        // настраиваем Toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Задаем собственный лэйаут параметров. --->
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.CENTER);
        titleToolbar.setLayoutParams(layoutParams);
        // задаем текст
        titleToolbar.setText("Статистика по  торговым точкам");
        // Отображаем кнопку
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        filtersModel = new SimpleModel();
        filtersModel.addNewSimpleModel(ALL_FILTER, getString(R.string.sell_sims), "");

        // Prefers a user passed in the intent under this key, and falls back to the user stored in
        // the token when the extra is absent.
        user = (User) getIntent().getSerializableExtra("idResponsibleForCurrRoute");
        if (user == null)
            user = TokenUser.getToken(this).getUser();

        // инициализация диалога ожидания
        getSalePointsProgressDialog = new CustomProgressFragmentDialog(this);
        // The presenter gets this activity as both context and view, so its results come back
        // through the overridden view methods below.
        reportSimCardsPresenter = new ReportSimCardsPresenter(this, this);

        // Every clickable view shares the single onClick handler, which switches on the view id.
        tvSimFilter.setOnClickListener(this);
        tvTimePeriod.setOnClickListener(this);
        btnShowSimReport.setOnClickListener(this);
        ivGoodsLabel.setOnClickListener(this);
        ivIncomeLabel.setOnClickListener(this);
        ivActivationLabel.setOnClickListener(this);
        ivBalanceLabel.setOnClickListener(this);
        ivArpuLabel.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        getSalePointsProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        getSalePointsProgressDialog.dismiss();
    }

    @Override
    public void errorResponse(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        getSalePointsProgressDialog.hide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sim_filter:
                //show dialog pop up-menu
                reportSimCardsPresenter.showRadioDialog(view.getId(), filterId);
                break;
            case R.id.tv_time_period:
                //show dialog pop up-menu
                reportSimCardsPresenter.showDatePeriodDialog((int) periodId, dateFrom, dateTo);
                break;
            case R.id.btn_show_sim_report:
                // The report works only online; when there is no network a dismissable warning
                // dialog is shown and no request is made.
                CheckingInternet checkingInternet = new CheckingInternet();
                if (!checkingInternet.isNetworkAvailable(this)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.warning))
                            .setMessage("Данное окно работает только в онлайн режиме, пожайлуйста подключитесь к интернету.")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Ясно",
                                    (dialog1, id) -> dialog1.dismiss());
                    AlertDialog alert = dialog.create();
                    alert.show();
                }
                if (checkingInternet.isNetworkAvailable(this)) {
                    // Both dates must be set first; otherwise the period view turns red with a
                    // prompt instead of sending a request.
                    if (!dateFrom.equals("") && !dateTo.equals(""))
                        // request the report for the chosen period
                        reportSimCardsPresenter.getBalanceForPoints(dateFrom, dateTo, "Sim", (int) user.getId());
                    else {
                        tvTimePeriod.setText("Сначало выберите период!");
                        tvTimePeriod.setTextColor(warningRed);
                    }
                }
                break;

            // Each header icon shows a short snackbar naming its column.
            case R.id.iv_goods_label:
                Snackbar.make(linearLayout, getString(R.string.outlets), Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_income_label:
                Snackbar.make(linearLayout, getString(R.string.sell_sims), Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_activation_label:
                Snackbar.make(linearLayout, getString(R.string.active_sim_card), Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_balance_label:
                Snackbar.make(linearLayout, getString(R.string.simcard_remainds), Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_arpu_label:
                Snackbar.make(linearLayout, "АРПУ", Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow has an action, going back, yet the method returns true for
        // every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void getSalePoints(List<SalePointModel> salePointsModels) {
        // Replaces the stored points with the new list rather than appending to it.
        this.salePointModels.clear();
        this.salePointModels.addAll(salePointsModels);
        this.salePointsFilter.clear();
        // Converts each point into a SimpleModel of id, name and note for the static filter list.
        Observable.fromIterable(salePointsModels)
                .subscribe(salePointModel -> {
                    this.salePointsFilter.add(new SimpleModel().addNewSimpleModel(salePointModel.getId(), salePointModel.getName(), salePointModel.getNote()));

                });
    }

    @Override
    public void resultSimFilter(SimpleModel filtersModels) {
        // A null result leaves the current filter unchanged.
        if (filtersModels != null) {
            filterId = filtersModels.getId();
            this.filtersModel = filtersModels;
            tvSimFilter.setText(filtersModels.getName());

            if (filterId != ALL_FILTER)
                tvSimFilter.setTextColor(blackColor);
            else tvSimFilter.setTextColor(darkGreyColor);
        }
    }

    @Override
    public void resultTimePeriod(SimpleModel brandModel, String dateFrom, String dateTo) {
        // A null period result keeps the old dates, so an earlier valid period stays usable.
        if (brandModel != null) {
            periodId = brandModel.getId();
            tvTimePeriod.setText(brandModel.getName());
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            if (periodId != ALL_FILTER)
                tvTimePeriod.setTextColor(blackColor);
            else tvTimePeriod.setTextColor(darkGreyColor);
        }
    }

    @Override
    public void resultBalanceReport(List<ReportModel> reportModel) {
        // Filters by the chosen filter id: 0 keeps rows with balance 0; 1 keeps income above 0; 2
        // keeps activation above 0; 3 keeps balance in 1..5; any other id keeps every row. For
        // example, balances 0, 3 and 8 under id 3 leave only the row with balance 3.
        reportModels.clear();
        // фильтруем данные по выбранному фильтру
        switch ((int) filtersModel.getId()) {
            case 0:
                Observable.fromIterable(reportModel)
                        .filter(it -> it.getBalance() == 0)
                        .subscribe(reportModels::add);
                break;
            case 1:
                Observable.fromIterable(reportModel)
                        .filter(it -> it.getIncome() > 0)
                        .subscribe(reportModels::add);
                break;
            case 2:
                Observable.fromIterable(reportModel)
                        .filter(it -> it.getActivation() > 0)
                        .subscribe(reportModels::add);
                break;
            case 3:
                Observable.fromIterable(reportModel)
                        .filter(report1 -> report1.getBalance() > 0 && report1.getBalance() <= 5)
                        .subscribe(reportModels::add);
                break;
            default:
                reportModels.addAll(reportModel);
        }
        // Totals are computed only over the rows that passed the filter, not over the full
        // response.
        totalIncomeCount = 0;
        totalActivationCount = 0;
        totalBalanceCount = 0;
        totalArpuCount = 0;

        for (ReportModel model : reportModels) {
            totalIncomeCount += model.getIncome();
            totalActivationCount += model.getActivation();
            totalBalanceCount += model.getBalance();
            totalArpuCount += model.getArpu();

        }

        // A non-empty result shows the header, rows and totals, and an empty result hides all of
        // them and shows the no-data message instead.
        if (!reportModels.isEmpty()) {
            llTableHead.setVisibility(View.VISIBLE);
            emptyListMessage.setVisibility(View.GONE);
            recyclerViewSimReports.setVisibility(View.VISIBLE);
            totalTable.setVisibility(View.VISIBLE);
            totalIncome.setText(String.valueOf(totalIncomeCount));
            totalActivation.setText(String.valueOf(totalActivationCount));
            totalBalance.setText(String.valueOf(totalBalanceCount));
            // ARPU is a double, so it is cut to two decimals for display, while the integer totals
            // are shown as they are.
            totalArpu.setText(splitPrice(String.valueOf(totalArpuCount)));
            // A new layout manager and adapter are built on each call, and the adapter also gets
            // the user and the period for its rows.
            recyclerViewSimReports.setLayoutManager(new LinearLayoutManager(ReportSimCardsActivity.this, RecyclerView.VERTICAL, false));
            AdapterReport mAdapter = new AdapterReport(ReportSimCardsActivity.this, reportModels);
            mAdapter.setUser(user);
            mAdapter.setPeriod(new Pair<String, String>(dateFrom, dateTo));
            recyclerViewSimReports.setAdapter(mAdapter);
            recyclerViewSimReports.setNestedScrollingEnabled(false);
        } else {
            emptyListMessage.setText(noReportsByFilters);
            emptyListMessage.setVisibility(View.VISIBLE);
            totalTable.setVisibility(View.GONE);
            llTableHead.setVisibility(View.GONE);
            recyclerViewSimReports.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultReport(List<ReportSimCardsModel> reportSimCardsModels) {
        // Collects the point id of every row, then passes the ids through a HashSet so each point
        // appears once; the order of the points comes from the set.
        List<Long> salePointId = new ArrayList<>();
        List<ReportModel> reportModelList = new ArrayList<>();
        for (ReportSimCardsModel reportSimCardsModel : reportSimCardsModels)
            salePointId.add(reportSimCardsModel.getPointId());
        HashSet<Long> hashSet = new HashSet<>();
        hashSet.addAll(salePointId);
        salePointId.clear();
        salePointId.addAll(hashSet);
        // For each distinct point, sums all its rows. Rows (7, income 2), (7, income 3) and (9,
        // income 1) give point 7 with income 5 and point 9 with income 1. The name comes from the
        // last matching row.
        for (int i = 0; i < salePointId.size(); i++) {
            double arpu = 0;
            int income = 0;
            int balance = 0;
            int activation = 0;
            long pointId = 0;
            String pointName = "";
            for (ReportSimCardsModel model : reportSimCardsModels) {
                if (model.getPointId() == salePointId.get(i)) {
                    arpu += model.getArpu();
                    income += model.getIncome();
                    balance += model.getBalance();
                    activation += model.getActivation();
                    pointId = model.getPointId();
                    pointName = model.getSalePoint();
                }
            }
            ReportModel reportModel = new ReportModel();
            SalePointModel salePointModel = new SalePointModel();
            salePointModel.setId(pointId);
            salePointModel.setName(pointName);
            reportModel.setSalePoint(salePointModel);
            reportModel.setArpu(arpu);
            reportModel.setIncome(income);
            reportModel.setBalance(balance);
            reportModel.setActivation(activation);
            reportModelList.add(reportModel);
        }
        // The grouped rows then go through the same filter and display path as a balance report.
        resultBalanceReport(reportModelList);
    }

    /**
     * Truncates, without rounding, to two digits after the first dot. "123.4567" gives index 6 and
     * then "123.45". "12.5" is shorter than index 5, so it is returned as is. With no dot the
     * index is 2 but the contains check fails, so the string is returned unchanged.
     */
    private String splitPrice(String string) {
        int index = string.indexOf(".") + 3;
        if ((string.length() > index) && (string.contains("."))) {
            return string.substring(0, index);
        } else return string;
    }
}
