/*
 * Screen where a supervisor picks a SIM filter and a period, then requests the SIM report for one
 * user. Clicks open the presenter's dialogs, and the callbacks store the choices in filterId,
 * filtersModel, periodId and the date strings. The show button sends the request only after a
 * period has been confirmed. resultBalanceReport then filters the returned rows on the device by
 * the current filter and fills the list, or shows an empty-state message.
 */
package ru.solvanor.dist_android.supervisor_main.reports_on_sim_card;

import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterReport;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.User;

public class ReportsOnSimCard extends AppCompatActivity implements View.OnClickListener, ReportOnSimCardView {
    @BindColor(R.color.black)
    int blackColor;
    @BindColor(R.color.colorDarkGrey)
    int darkGreyColor;
    @BindColor(R.color.warning_red)
    int warningRed;
    @BindView(R.id.ll_section_supervisor_report_on_sim_card)
    LinearLayout llSectionView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tv_reports_on_sim_card_filter)
    TextView tvOpenFilter;
    @BindView(R.id.tv_reports_on_sim_card_period)
    TextView tvOpenPeriod;
    @BindView(R.id.tv_reports_on_sim_card_show)
    TextView showResult;
    @BindView(R.id.rv_supervisor_report_on_sim_card)
    RecyclerView recyclerView;
    @BindView(R.id.ll_table_description)
    LinearLayout llTableHead;
    @BindView(R.id.tv_empty_list_message)
    TextView emptyListMessage;
    @BindString(R.string.title_report_sim_cards)
    String textTitleReport;

    private List<ReportModel> reportModels = new ArrayList<>();
    private SimpleModel filtersModel = new SimpleModel().addNewSimpleModel(-2L, "Все", "");
    /**
     * Sentinel id for "all"; it matches the -2 ids the presenter uses for the "all" filter and the
     * all-time period.
     */
    private final int ALL_FILTER = -2;
    private int idUser;
    private Date from;
    private Date to;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    /**
     * Passed back to the filter dialog to preselect the last choice.
     */
    private long filterId = ALL_FILTER;
    /**
     * Holds either -2 or the view id of the chosen period radio button, as returned by
     * resultTimePeriod.
     */
    private long periodId = ALL_FILTER;

    /**
     * Stay empty until a period dialog is confirmed; the show button refuses to request while
     * either one is empty.
     */
    private String dateFrom = "";
    private String dateTo = "";

    ReportOnSimCardPresenter reportOnSimCardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_on_sim_card);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //получаем id пользователя, для которого формируется отчет
        this.idUser = (Integer) getIntent().getExtras().get("idResponsibleForCurrRoute");

        titleToolbar.setText(textTitleReport);
        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);

        // The activity is both context and view; the presenter relies on the context being an
        // Activity when it opens the date picker.
        reportOnSimCardPresenter = new ReportOnSimCardPresenter(this, this);
        tvOpenFilter.setOnClickListener(this);
        tvOpenPeriod.setOnClickListener(this);
        showResult.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections are consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reports_on_sim_card_filter:
                reportOnSimCardPresenter.showRadioDialog(v.getId(), filterId);
                break;
            case R.id.tv_reports_on_sim_card_period:
                // The cast is lossless because periodId only ever holds -2 or an int view id.
                reportOnSimCardPresenter.showDatePeriodDialog((int) periodId, dateFrom, dateTo);
                break;
            case R.id.tv_reports_on_sim_card_show:
                // Any confirmed period, including all time, gives non-empty bounds and so passes
                // this check.
                if (!dateFrom.equals("") && !dateTo.equals("")) {
                    reportOnSimCardPresenter.getBalanceForPoints(dateFrom, dateTo, "Sim", idUser);
                } else {
                    // The warning replaces the period label until resultTimePeriod sets its text
                    // and color again.
                    tvOpenPeriod.setText("Сначало выберите период!");
                    tvOpenPeriod.setTextColor(warningRed);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        customProgressFragmentDialog.show();
    }

    @Override
    public void hideLoading() {
        customProgressFragmentDialog.dismiss();
    }

    @Override
    public void errorResponse(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resultSimFilter(SimpleModel simpleModel) {
        if (simpleModel != null) {
            // A null selection is ignored and the previous filter stays in place.
            filterId = simpleModel.getId();
            filtersModel = simpleModel;
            tvOpenFilter.setText(simpleModel.getName());
            // Grey marks the default "all" choice and black marks a specific filter; the period
            // label uses the same rule.
            if (filterId != ALL_FILTER) {
                tvOpenFilter.setTextColor(blackColor);
            } else {
                tvOpenFilter.setTextColor(darkGreyColor);
            }
        }
    }

    @Override
    public void resultTimePeriod(SimpleModel simpleModel, String from, String to) {
        if (simpleModel != null) {
            periodId = simpleModel.getId();
            tvOpenPeriod.setText(simpleModel.getName());
            dateFrom = from;
            dateTo = to;

            if (periodId != ALL_FILTER) {
                tvOpenPeriod.setTextColor(blackColor);
            } else {
                tvOpenPeriod.setTextColor(darkGreyColor);
            }
        }

    }

    @Override
    public void resultBalanceReport(List<ReportModel> reportModels) {
        // Cleared first so each response fully replaces the rows shown before.
        this.reportModels.clear();

        // The filter applied is the one current when the response arrives, not when the request
        // was sent. For example, with filter 1 a row with income 0 and balance 5 is dropped.
        switch ((int) filtersModel.getId()) {
            case 0:
                // fromIterable with no scheduler emits synchronously, so the list is filled before
                // the isEmpty check below.
                Observable.fromIterable(reportModels)
                        .filter(reportModel -> reportModel.getBalance() > 0)
                        .subscribe(reportModel -> this.reportModels.add(reportModel));
                break;
            case 1:
                Observable.fromIterable(reportModels)
                        .filter(reportModel -> reportModel.getIncome() > 0)
                        .subscribe(reportModel -> this.reportModels.add(reportModel));
                break;
            case 2:
                Observable.fromIterable(reportModels)
                        .filter(reportModel -> reportModel.getActivation() > 0)
                        .subscribe(reportModel -> this.reportModels.add(reportModel));
                break;
            // Covers -2 ("all") and any other id by keeping every row.
            default:
                this.reportModels.addAll(reportModels);
                break;
        }

        if (!this.reportModels.isEmpty()) {
            emptyListMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            llTableHead.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // A new adapter is built for each result and given the current period and a User that
            // carries only the id.
            AdapterReport adapterReport = new AdapterReport(this, this.reportModels);
            adapterReport.setPeriod(new Pair<>(dateFrom, dateTo));
            User user = new User();
            user.setId(idUser);
            adapterReport.setUser(user);
            recyclerView.setAdapter(adapterReport);
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            // The empty state hides the table header together with the list.
            emptyListMessage.setText("Ни один отчет не подходит по данным параметрам");
            llTableHead.setVisibility(View.GONE);
            emptyListMessage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
