/*
 * A screen that shows SIM-card statistics for one sale point, grouped by category. onCreate reads
 * the sale point, date range and user id from the launching intent and asks ReportByRatePresenter
 * to fetch the data. The presenter calls back resultReportByRate with the record list, or
 * errorResponse with a message. resultReportByRate removes duplicate records and keeps only those
 * whose point id matches the sale point. It sums income, activation, balance and ARPU per distinct
 * category, plus one extra row for records with no category, then fills the list and the totals
 * row. The label icons show snackbars explaining their columns.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.report_by_rate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRate;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class ReportByRate extends AppCompatActivity implements ReportByRateView, View.OnClickListener {

    /**
     * Created in onCreate with this activity as both its context and its view.
     */
    private ReportByRatePresenter reportByRatePresenter;
    /**
     * Comes from the "salePoint" intent extra. Its id filters the records and its name is the
     * toolbar title; if the extra is absent, the getName call in onCreate throws a
     * NullPointerException.
     */
    private SalePointModel salePointModel;
    private long userId;
    /**
     * Passed unchanged to the presenter's request.
     */
    private String dateFrom, dateTo;

    /**
     * These fields are filled by ReportByRate_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ll_table_description) LinearLayout llTableHead;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_toolbar) TextView titleToolbar;
    @BindView(R.id.tv_total_income) TextView totalIncome;
    @BindView(R.id.tv_total_activation) TextView totalActivation;
    @BindView(R.id.tv_total_balance) TextView totalBalance;
    @BindView(R.id.tv_total_arpu) TextView totalArpu;
    @BindView(R.id.ll_table_total) LinearLayout totalTable;
    @BindView(R.id.iv_goods_label) ImageView ivGoodsLabel;
    @BindView(R.id.iv_income_label) ImageView  ivIncomeLabel;
    @BindView(R.id.iv_activation_label) ImageView  ivActivationLabel;
    @BindView(R.id.iv_balance_label) ImageView  ivBalanceLabel;
    @BindView(R.id.iv_arpu_label) ImageView ivArpuLabel;
    @BindView(R.id.general_layout) LinearLayout linearLayout;


    /**
     * Grand totals for the footer row, reset to zero at the start of every resultReportByRate so a
     * repeated result does not add to an earlier one.
     */
    private int totalIncomeCount, totalActivationCount, totalBalanceCount;
    private double totalArpuCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_by_rate);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        // The built-in title is blanked so only the centred custom titleToolbar text shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Gravity.CENTER);
        titleToolbar.setLayoutParams(lp);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        reportByRatePresenter = new ReportByRatePresenter(this,this);

        // The id and name of this model are read before any result arrives.
        salePointModel = (SalePointModel) getIntent().getSerializableExtra("salePoint");
        titleToolbar.setText(salePointModel.getName());
        dateFrom = getIntent().getStringExtra("dateFrom");
        dateTo = getIntent().getStringExtra("dateTo");
        // Falls back to 0 when the intent carries no "userId" extra.
        userId = getIntent().getLongExtra("userId", 0);

        // The request is sent before the RecyclerView is set up below; resultReportByRate installs
        // its own layout manager and adapter, so the result does not depend on that setup.
        reportByRatePresenter.getStatisticByTradePoint(userId, dateFrom, dateTo);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Each label icon is routed to onClick, which picks the snackbar text by view id.
        ivGoodsLabel.setOnClickListener(this);
        ivIncomeLabel.setOnClickListener(this);
        ivActivationLabel.setOnClickListener(this);
        ivBalanceLabel.setOnClickListener(this);
        ivArpuLabel.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back; true is returned for every item, so no menu item
        // falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void resultReportByRate(List<ReportSimCardsModel> simCardsModelList) {
        List<String> rates = new ArrayList<>();
        totalIncomeCount = 0;
        totalActivationCount = 0;
        totalBalanceCount = 0;
        totalArpuCount = 0;

//        удаляем дубли
        HashSet<ReportSimCardsModel> set = new HashSet<>();
        // Duplicates are judged by ReportSimCardsModel's equals and hashCode. The list now follows
        // the set's iteration order rather than the server's, and the caller's list is modified in
        // place.
        set.addAll(simCardsModelList);
        simCardsModelList.clear();
        simCardsModelList.addAll(set);

        List<ReportSimCardsModel> reportByRateList = new ArrayList<>();
        List<ReportSimCardsModel> reportByRateListOnePoint = new ArrayList<>();
        
//        заполняем тарифы с каждой точки
        for (ReportSimCardsModel rate: simCardsModelList) {
            // Categories are gathered from every point's records, not just this point's, so a
            // category seen only at other points yields a row of zeros here.
            rates.add(rate.getCategory());
        }
        
//        удаляем дубли в тарифах
        HashSet<String> setRates = new HashSet<>();
        // Row order then follows HashSet iteration, not category name. A null category survives in
        // the set and is skipped in the loop below.
        setRates.addAll(rates);
        rates.clear();
        rates.addAll(setRates);
        
//        оставляем записи только текущей торговой точки
        for (ReportSimCardsModel ratePoint: simCardsModelList) {
            if(salePointModel.getId() == ratePoint.getPointId()) {
                reportByRateListOnePoint.add(ratePoint);
            }
        }

//        по каждому тарифу, показываем статистику
        for(int i = 0; i < rates.size(); i++) {
            // Records without a category are summed into the separate extra row after this loop.
            if (rates.get(i) == null) {
                continue;
            }
            double arpu = 0;
            int income = 0, balance = 0, activation = 0;
            for (ReportSimCardsModel reportSimCardsModel : reportByRateListOnePoint) {
                // Example: this point's records (A, income 3), (A, income 2) and (B, income 1)
                // give row A with income 5 and row B with income 1, and add 6 to totalIncomeCount.
                if(reportSimCardsModel.getCategory() != null && reportSimCardsModel.getCategory().equals(rates.get(i))) {
                    arpu += reportSimCardsModel.getArpu();
                    income += reportSimCardsModel.getIncome();
                    balance += reportSimCardsModel.getBalance();
                    activation += reportSimCardsModel.getActivation();

                    // Totals are accumulated in the same pass, so they equal the sum of all
                    // category rows plus the extra row.
                    totalIncomeCount += reportSimCardsModel.getIncome();
                    totalActivationCount += reportSimCardsModel.getActivation();
                    totalBalanceCount += reportSimCardsModel.getBalance();
                    totalArpuCount += reportSimCardsModel.getArpu();
                }
            }
            ReportSimCardsModel reportSimCardsModelRates = new ReportSimCardsModel();
            reportSimCardsModelRates.setArpu(arpu);
            reportSimCardsModelRates.setIncome(income);
            reportSimCardsModelRates.setBalance(balance);
            reportSimCardsModelRates.setActivation(activation);
            reportSimCardsModelRates.setCategory(rates.get(i));
            reportByRateList.add(reportSimCardsModelRates);
        }
        // Records with a null category are summed into one extra row with a fixed label. The row
        // is added even when no such records exist, in which case it is all zeros.
        double arpu = 0;
        int income = 0, balance= 0, activation = 0;
        for (ReportSimCardsModel reportByRateAdapterParent: reportByRateListOnePoint) {
            if(reportByRateAdapterParent.getCategory() == null) {
                arpu += reportByRateAdapterParent.getArpu();
                income += reportByRateAdapterParent.getIncome();
                balance += reportByRateAdapterParent.getBalance();
                activation += reportByRateAdapterParent.getActivation();

                totalIncomeCount += reportByRateAdapterParent.getIncome();
                totalActivationCount += reportByRateAdapterParent.getActivation();
                totalBalanceCount += reportByRateAdapterParent.getBalance();
                totalArpuCount += reportByRateAdapterParent.getArpu();
            }
        }
        ReportSimCardsModel reportSimCardsModelRates = new ReportSimCardsModel();
        reportSimCardsModelRates.setArpu(arpu);
        reportSimCardsModelRates.setIncome(income);
        reportSimCardsModelRates.setBalance(balance);
        reportSimCardsModelRates.setActivation(activation);
        reportSimCardsModelRates.setCategory("Не актив-ые");
        reportByRateList.add(reportSimCardsModelRates);

        if(!reportByRateList.isEmpty()) {
            llTableHead.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            totalTable.setVisibility(View.VISIBLE);
            totalIncome.setText(String.valueOf(totalIncomeCount));
            totalActivation.setText(String.valueOf(totalActivationCount));
            totalBalance.setText(String.valueOf(totalBalanceCount));
            // ARPU is a double, so its text is cut to two decimals by splitPrice; the other totals
            // are shown as whole numbers.
            totalArpu.setText(splitPrice(String.valueOf(totalArpuCount)));
            // Replaces the layout manager set in onCreate. A new adapter is built for every
            // result.
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
            AdapterRate adapterRate = new AdapterRate(this, reportByRateList);
            recyclerView.setAdapter(adapterRate);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            llTableHead.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            totalTable.setVisibility(View.GONE);
        }
    }

    /**
     * Truncates rather than rounds. For "12.3456", the dot is at index 2, indexVisible is 5, and
     * the length 7 exceeds 5, giving "12.34". "12.3" is shorter than 5 and is returned as is. A
     * string without a dot fails the contains check and is returned unchanged.
     */
    private String splitPrice(String price) {
        int indexVisible = price.indexOf(".") + 3; //точка и 2 числа после нее
        if(price.length() > indexVisible && price.contains("."))
            return price.substring(0, indexVisible);
        else
            return price;
    }

    @Override
    public void errorResponse(String error) {
        // Shows both server error messages and the presenter's generic network-failure text.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Each snackbar is anchored to general_layout and names the meaning of the tapped column;
        // the ARPU label uses a literal string rather than a resource.
        switch (v.getId()) {
            case R.id.iv_goods_label:
                Snackbar.make(linearLayout,getString(R.string.outlets),Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_income_label:
                Snackbar.make(linearLayout,getString(R.string.sell_sims),Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_activation_label:
                Snackbar.make(linearLayout,getString(R.string.active_sim_card),Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_balance_label:
                Snackbar.make(linearLayout,getString(R.string.simcard_remainds),Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.iv_arpu_label:
                Snackbar.make(linearLayout,"АРПУ",Snackbar.LENGTH_SHORT).show();
                break;
        }
    }
}
