/*
 * Shows a SIM-card report for one user, grouped into category sections with a summed total row for
 * each. The activity owns the chosen period (periodId, dateFrom, dateTo). Tapping the period label
 * hands that state to the presenter's dialog, which calls resultTimePeriod back with the new
 * choice. Tapping the show button, when the device is online and both dates are set, asks the
 * presenter to load the report. The presenter drives the progress dialog through showLoading and
 * hideLoading, and delivers rows to setReportSimCardsResponse or a message to errorResponse. The
 * user comes from the "agent" extra or, when that extra is absent, from the stored token.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.reports_statistic_by_trade_point;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.AdapterSectionRecycler;
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.SectionHeader;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class ReportStatisticByTradePointActivity extends AppCompatActivity implements
        ReportStatisticByTradePointView, View.OnClickListener {

    private ReportStatisticByTradePointPresenter reportStatisticByTradePointPresenter;
    private CustomProgressFragmentDialog getSalePointsProgressDialog;

    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;

    @BindView(R.id.btn_show_sim_report)
    TextView btnShowSimReport;

    @BindView(R.id.no_info_message)
    TextView noInfoMessage;

    @BindView(R.id.tv_empty_list_message)
    TextView tvEmptyListMessage;

    @BindView(R.id.rv_trade_point_report)
    RecyclerView rvTradePointReport;

    @BindView(R.id.ll_table_description)
    LinearLayout linearLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_toolbar)
    TextView titleToolbar;

    @BindColor(R.color.black)  int blackColor;
    @BindColor(R.color.colorDarkGrey) int darkGreyColor;
    @BindColor(R.color.warning_red) int warningRed;

    @BindString(R.string.title_toolbar_report_by_sim)
    String toolbarTitleReportBySim;

    /**
     * Period id meaning all time. The presenter's all-period option uses the same -2, and any
     * other periodId is a radio button view id from the dialog.
     */
    private final int ALL_FILTER = -2;
    private long periodId = ALL_FILTER;
    /**
     * Both dates stay empty until a period is confirmed. The show button refuses to send a request
     * while either is empty, even though periodId starts at all time.
     */
    private String dateFrom = "", dateTo = "";
    private long userId;
    /**
     * Scratch list, reused by each response, that holds the distinct category names.
     */
    private List<String> categoryName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_statistic_by_trade_point);

        getSalePointsProgressDialog = new CustomProgressFragmentDialog(this);
        reportStatisticByTradePointPresenter = new ReportStatisticByTradePointPresenter(this, this);

        ButterKnife.bind(this);

        // Blanking the built-in title leaves the centred titleToolbar text as the only visible
        // title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Gravity.CENTER);
        titleToolbar.setLayoutParams(layoutParams);
        titleToolbar.setText(toolbarTitleReportBySim);

        // A User passed under "agent" selects whose report is shown. Without that extra, the
        // logged-in user's id from TokenUser is used.
        User user = (User) getIntent().getSerializableExtra("agent");
        if (user == null) {
            userId = TokenUser.getToken(this).getUser().getId();
        } else{
            userId = user.getId();
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvTradePointReport.setLayoutManager(layoutManager);
        rvTradePointReport.setHasFixedSize(true);

        tvTimePeriod.setOnClickListener(this);
        btnShowSimReport.setOnClickListener(this);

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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only home has an effect, and it acts as
        // back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void setReportSimCardsResponse(List<ReportSimCardsModel> reportSimCardsModelList) {
        /*categories of the previous report must not carry over*/
        categoryName.clear();
        // Collects the categories and then removes duplicates, so section order follows HashSet
        // iteration rather than response order. A null category becomes its own section, because
        // both the set and Objects.equals accept null.
        for (ReportSimCardsModel model : reportSimCardsModelList) {
            categoryName.add(model.getCategory());
        }
        HashSet<String> hashSet = new HashSet();
        hashSet.addAll(categoryName);
        /*clear list, that not include repeat name*/
        categoryName.clear();
        /*add all list with not repeat name*/
        categoryName.addAll(hashSet);

        List<SectionHeader> sectionHeaders = new ArrayList<>();

        // Builds one section per distinct category by scanning the whole response again, so the
        // cost grows with categories times rows. Example: rows A (income 10), A (income 5) and B
        // (income 3) give section A with two rows and total income 15, and section B with one row
        // and total 3.
        for (int a = 0; a < categoryName.size(); a++) {
            List<ReportSimCardsModel> simModel = new ArrayList<>();
            ReportSimCardsModel modelTotal = new ReportSimCardsModel();
            // All four fields, ARPU included, are summed over the category's rows into the total
            // model.
            double arpu = 0;
            int income = 0, balance = 0, activation = 0;

            for (ReportSimCardsModel model : reportSimCardsModelList) {
                if (Objects.equals(model.getCategory(), categoryName.get(a))) {
                    simModel.add(model);
                    arpu += model.getArpu();
                    income += model.getIncome();
                    balance += model.getBalance();
                    activation += model.getActivation();
                }
            }
            modelTotal.setCategory(categoryName.get(a));
            modelTotal.setArpu(arpu);
            modelTotal.setIncome(income);
            modelTotal.setBalance(balance);
            modelTotal.setActivation(activation);


            sectionHeaders.add(new SectionHeader(simModel, modelTotal));
        }


        // A new adapter replaces any previous report each time a response arrives.
        AdapterSectionRecycler adapter = new AdapterSectionRecycler(this, sectionHeaders);
        rvTradePointReport.setAdapter(adapter);

        // An empty response hides the list and header and shows the empty message.
        boolean empty = reportSimCardsModelList.isEmpty();
        rvTradePointReport.setVisibility(empty ? View.GONE : View.VISIBLE);
        linearLayout.setVisibility(empty ? View.GONE : View.VISIBLE);

        tvEmptyListMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo) {
        // A null model leaves the current period and label untouched.
        if (simpleModel != null) {
            this.periodId = simpleModel.getId();
            this.tvTimePeriod.setText(simpleModel.getName());
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            // A concrete period is shown in black, and the all-time choice (-2) in dark grey.
            if (periodId != ALL_FILTER) {
                tvTimePeriod.setTextColor(blackColor);
            } else {
                tvTimePeriod.setTextColor(darkGreyColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_period:
                // Passes the current choice so the dialog can re-check the same radio button and
                // restore custom dates. The long id is cast to int to match the dialog's
                // parameter.
                reportStatisticByTradePointPresenter.showDatePeriodDialog((int) periodId, dateFrom, dateTo);
                break;
            case R.id.btn_show_sim_report:
                CheckingInternet checkingInternet = new CheckingInternet();
                // When offline, only a warning dialog is shown and no request is made.
                if (!checkingInternet.isNetworkAvailable(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.warning))
                            .setMessage("Данная окно работает только в онлайн режиме, пожайлуйста подключитесь к интернету.")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Ясно",
                                    (dialog, id) -> dialog.dismiss());
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                if (checkingInternet.isNetworkAvailable(this)) {
                    // Without both dates, the period label turns into a red prompt instead. The
                    // next confirmed period restores the label's text and colour.
                    if (!dateFrom.equals("") && !dateTo.equals("")) {
                        reportStatisticByTradePointPresenter.getStatisticByTradePoint((int) userId, dateFrom, dateTo);
                    } else {
                        tvTimePeriod.setText("Сначало выберите период!");
                        tvTimePeriod.setTextColor(warningRed);
                    }
                }
                break;
        }
    }
}
