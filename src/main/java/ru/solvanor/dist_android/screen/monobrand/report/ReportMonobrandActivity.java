/*
 * Lets the user pick a filter and a time period through presenter dialogs, then requests and lists
 * a monobrand report. The presenter reports each choice through resultSimFilter and
 * resultTimePeriod, which store the chosen id, the dates and the label text here. The show button
 * sends getReport(filterId) only when the network is available and both dates are set. The rows
 * come back through getReport. showLoading and hideLoading drive one progress dialog, and
 * errorResponse shows a toast and closes that dialog.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.ReportMonobrand;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.monobrand.adapter.ReportMonobrandAdapter;

/***
 * <p>
 * Экран статистики монобренда с выбором фильтра и периода.
 * Работает только при наличии интернета.
 * </p>
 */
public class ReportMonobrandActivity extends AppCompatActivity implements ReportMonobrandView, View.OnClickListener {

    @BindView(R.id.tv_sim_filter)
    TextView tvSimFilter;

    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;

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

    @BindColor(R.color.black)
    int blackColor;

    @BindColor(R.color.colorDarkGrey)
    int darkGreyColor;

    @BindColor(R.color.warning_red)
    int warningRed;

    /**
     * One progress dialog is shared by showLoading, hideLoading and errorResponse, so each of them
     * acts on the same instance.
     */
    CustomProgressFragmentDialog getSalePointsProgressDialog;

    User user;

    ReportMonobrandPresenter reportMonobrand;
    /**
     * -1 means "all" or "nothing chosen" for both filterId and periodId. It also decides whether
     * the filter label is grey or black.
     */
    private final int ALL_FILTER = -1;

    private long filterId = ALL_FILTER;
    private long periodId = ALL_FILTER;
    /**
     * Both dates stay empty until a period is chosen, and the show button checks that both are
     * non-empty before requesting a report.
     */
    private String dateFrom = "";
    private String dateTo = "";

    /***
     * Старт работы активити. В последствии выводит стандартный интерфейс экрана
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_monobrand);
        // Binding must come after setContentView, because the binding looks up views in the
        // window's decor view; bound fields such as toolbar are used right after.
        ButterKnife.bind(this);

        toolbar.setTitle("");

        // The toolbar has to become the support action bar before getSupportActionBar is called,
        // or that call gives no bar to configure.
        setSupportActionBar(toolbar);
        //Включаем кнопку назад в тулбаре
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //Выравниваем заголовок тулбара по центру
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.CENTER);
        // The separate title view is centred through Toolbar.LayoutParams gravity, and the
        // toolbar's own title is blanked above so it does not show a second title.
        titleToolbar.setLayoutParams(params);
        titleToolbar.setText("Статистика по товаром");
        //Включаем кнопку домой в тулбаре
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        user = TokenUser.getToken(this).getUser();

        getSalePointsProgressDialog = new CustomProgressFragmentDialog(this);

        // The activity passes itself both as the context and as the ReportMonobrandView that
        // receives the presenter's callbacks.
        reportMonobrand = new ReportMonobrandPresenter(this, this);

        tvSimFilter.setOnClickListener(this);
        tvTimePeriod.setOnClickListener(this);
        btnShowSimReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sim_filter:
                // The clicked view's id and the current filterId are passed so the dialog can show
                // the current choice as selected.
                reportMonobrand.showRadioDialog(v.getId(), filterId);
                break;
            case R.id.tv_time_period:
                // The current period id, narrowed to int, and the current dates are passed so the
                // dialog can start from the existing choice.
                reportMonobrand.showDatePeriodDialog((int) periodId, dateFrom, dateTo);
                break;
            case R.id.btn_show_sim_report:
                CheckingInternet checkingInternet = new CheckingInternet();
                // When offline, an informational alert is shown, and the separate check below then
                // skips the request.
                if (!checkingInternet.isNetworkAvailable(this)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog
                            .setTitle(getString(R.string.warning))
                            .setMessage("Данное окно работает только в онлайн режиме, пожайлуйста подключитесь к интернету.")
                            .setIcon(R.drawable.ic_info_black_24dp)
                            .setCancelable(true)
                            .setPositiveButton("Ясно", (dialog, id) -> {
                                dialog.dismiss();
                            });

                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                if (checkingInternet.isNetworkAvailable(this)) {
                    // A report is requested only once a period has set both dates. Otherwise the
                    // period label turns into a red prompt, and it stays red until
                    // resultTimePeriod sets its colour again.
                    if (!dateFrom.equals("") && !dateTo.equals("")) {
                        reportMonobrand.getReport(filterId);

                    } else {
                        tvTimePeriod.setText("Сначало выберите период!");
                        tvTimePeriod.setTextColor(warningRed);
                    }
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returning true marks every menu item as handled, including items other than home.
        return true;
    }

    /***
     * Получение отчета и вывод его в список
     * @param report список строк отчета
     */
    @Override
    public void getReport(List<ReportMonobrand> report) {
        // An empty list hides the RecyclerView and shows the empty-list message instead. A
        // non-empty one does the reverse, so only one of the two is ever visible.
        if (report.size() > 0) {
            // A new adapter and layout manager are set on each call, which replaces any rows from
            // an earlier report.
            ReportMonobrandAdapter reportMonobrandAdapter = new ReportMonobrandAdapter(report, this);
            recyclerViewSimReports.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerViewSimReports.setAdapter(reportMonobrandAdapter);
            recyclerViewSimReports.setNestedScrollingEnabled(false);
            recyclerViewSimReports.setVisibility(View.VISIBLE);

            emptyListMessage.setVisibility(View.GONE);
        } else {
            emptyListMessage.setVisibility(View.VISIBLE);
            recyclerViewSimReports.setVisibility(View.GONE);
        }
    }

    /**
     * Выяснение, какой фильтр выбрал пользователь, для дальнейшего использования
     * @param simpleModel текущий тип фильтрации
     */
    @Override
    public void resultSimFilter(SimpleModel simpleModel) {
        // A null model leaves the previous filter id, text and colour unchanged.
        if (simpleModel != null) {
            this.filterId = simpleModel.getId();
            tvSimFilter.setText(simpleModel.getName());
            // For example, a model with id -1 sets the label grey, and one with id 3 sets it
            // black.
            if (this.filterId != ALL_FILTER) {
                tvSimFilter.setTextColor(blackColor);
            } else {
                tvSimFilter.setTextColor(darkGreyColor);
            }
        }
    }

    /**
     * <p>Получение результатов выбора периода</p>
     *
     * @param simpleModel Модель периода
     * @param dateFrom    начало выбранного периода
     * @param dateTo      конец выбранного периода
     */
    @Override
    public void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo) {
        // A null model keeps the previous period id, label and dates. Otherwise the dates are
        // replaced with exactly what the dialog returned.
        if (simpleModel != null) {
            this.periodId = simpleModel.getId();
            tvTimePeriod.setText(simpleModel.getName());
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
            // The all-time period has id -2, not ALL_FILTER, and is shown in grey.
            if (this.periodId != -2) {
                tvTimePeriod.setTextColor(blackColor);
            } else {
                tvTimePeriod.setTextColor(darkGreyColor);
            }
        }
    }

    /**
     * Старт загрузки
     */
    @Override
    public void showLoading() {
        getSalePointsProgressDialog.show();
    }

    /**
     * Конец загрузки
     */
    @Override
    public void hideLoading() {
        getSalePointsProgressDialog.dismiss();
    }

    /***
     * Получение ошибки и ее вывод
     * @param error текст ошибки
     */
    @Override
    public void errorResponse(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // The progress dialog is dismissed here as well, so an error path closes it even without a
        // hideLoading call.
        getSalePointsProgressDialog.dismiss();
    }
}
