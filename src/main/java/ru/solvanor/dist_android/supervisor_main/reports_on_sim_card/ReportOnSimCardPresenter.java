/*
 * Drives the SIM-card report screen. It requests the report rows for a user and period and shows
 * the filter dialog and the period dialog, with a nested date-picker dialog. Choices and results
 * go back through ReportOnSimCardView callbacks. The period dialog, its radio listener and the
 * date-picker dialog all edit the dateFrom and dateTo fields. The text views the picker writes to
 * are only assigned in showDatePeriodDialog, so that dialog must be shown before onClick opens a
 * date picker.
 */
package ru.solvanor.dist_android.supervisor_main.reports_on_sim_card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterRadioDialog;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;

/**
 * Acts as click listener only for the two date text views inside the period dialog.
 */
public class ReportOnSimCardPresenter  implements View.OnClickListener {
    private Context context;
    private ReportOnSimCardView reportOnSimCardView;
    /**
     * Last period option picked in the period dialog; sent to the view only when the dialog's
     * select button is pressed.
     */
    private SimpleModel timePeriodKind = new SimpleModel();
    /**
     * Working period bounds in yyyy-MM-dd form. They live on the presenter, so they carry over
     * between dialog openings until a radio choice or the date picker rewrites them.
     */
    private String dateFrom = "";
    private String dateTo = "";
    /**
     * Created anew by each dialogDatePicker call; its apply and cancel handlers dismiss it.
     */
    private AlertDialog alertDialogDatePicker;
    /**
     * Assigned on each showDatePeriodDialog call so the date-picker apply handler can show the
     * picked date in the open period dialog.
     */
    private TextView txtFromDate;
    private TextView txtToDate;
    /**
     * Read by getDateFromDatePicker; it holds the picker of the most recently opened date dialog.
     */
    private DatePicker datePicker;

    ReportOnSimCardPresenter(Context context, ReportOnSimCardView reportOnSimCardView) {
        this.context = context;
        this.reportOnSimCardView = reportOnSimCardView;
    }

    /**
     * Запрос отчета по точкам пользователя
     *
     * @param from     - дата с которой формируем отчет(Формат даты yyyy-MM-dd)
     * @param to       - дата по которую формируем отчет(Формат даты yyyy-MM-dd)
     * @param resource - ресурс по которому формируем отчет
     * @param userId   - id пользователя для которого формируем отчет
     */
    void getBalanceForPoints(String from, String to, String resource, int userId) {
        // The loading indicator is shown on subscribe and hidden on terminate, which covers both a
        // successful response and an error.
        App.getReportApi().getReport(from, to, resource, userId)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> reportOnSimCardView.showLoading())
                .doOnTerminate(() -> reportOnSimCardView.hideLoading())
                .subscribe(this::responseBalance, this::error);
    }

    /**
     * если запрос выполнился успешно, передаем список ReportModel в activity для формирования отчета
     *
     * @param responseModel - обьект, который содержит список ReportModel
     */
    private void responseBalance(ResponseModel<List<ReportModel>> responseModel) {
        // A response that is not successful, or that has no payload, produces no callback at all:
        // no rows and no error message reach the view.
        if (responseModel.isSuccess() && responseModel.getResponse() != null) {
            reportOnSimCardView.resultBalanceReport(responseModel.getResponse());
        }
    }

    private void error(Throwable throwable) {
        // getMessage() may return null, in which case the view receives null as its message.
        reportOnSimCardView.errorResponse(throwable.getMessage());
    }

    /**
     * Диалоговое окно с вариантами фильтров для отчета
     *
     * @param id         - id view, вызывающего диалоговое окно
     * @param activeKind - выбранный вид фильтра(по умолчанию -2)
     */
    void showRadioDialog(int id, long activeKind) {
        // Options are added only for the filter view id; any other id opens the dialog with an
        // empty list.
        List<SimpleModel> simpleModels = new ArrayList<>();
        if (id == R.id.tv_reports_on_sim_card_filter) {
            // Ids -2, 0, 1 and 2 are the keys ReportsOnSimCard.resultBalanceReport switches on to
            // decide which count must be above zero.
            simpleModels.add(new SimpleModel().addNewSimpleModel(-2L, "Все", ""));
            simpleModels.add(new SimpleModel().addNewSimpleModel(0L, "Остатки сим-карт", ""));
            simpleModels.add(new SimpleModel().addNewSimpleModel(1L, "Продажи сим-карт", ""));
            simpleModels.add(new SimpleModel().addNewSimpleModel(2L, "Активации сим-карт", ""));
        }
        View view = View.inflate(context, R.layout.dialog_seleted_radio_group_list, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        final AlertDialog alDialRadioGroup = builder.create();
        alDialRadioGroup.show();

        RecyclerView recyclerView = view.findViewById(R.id.list_radio_group_dialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        AdapterRadioDialog adapter = new AdapterRadioDialog(simpleModels, context);
        // Preselects the option whose id equals activeKind, for example -2 for "all" on first
        // opening.
        adapter.setIdSelect(activeKind);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.select_btn_radio_group).setOnClickListener(v -> {
            if (id == R.id.tv_reports_on_sim_card_filter) {
                // The adapter's current selection is sent to the view only for the filter dialog;
                // the dialog closes in every case.
                reportOnSimCardView.resultSimFilter(adapter.getSelectedPoints());
            }
            alDialRadioGroup.dismiss();
        });
        view.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v -> alDialRadioGroup.dismiss());
    }

    /**
     * Дилaговое окно, с помошью которого пользователь выбирает период формирования отчета
     *
     * @param periodKindPosition - активный период(по умолчанию -2)
     * @param dateFrom           - дата с которой необходимо сформировать отчет
     * @param dateTo             - дата до которой необходимо сформировать отчет
     */
    void showDatePeriodDialog(int periodKindPosition, String dateFrom, String dateTo) {
        View v = View.inflate(context, R.layout.dialog_sim_report_list, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(v);

        RadioGroup rgPeriodKind = v.findViewById(R.id.rb_period_of_time);
        LinearLayout llAnotherPeriod = v.findViewById(R.id.another_period_of_time);

        // Kept in fields because the date picker, opened later from these views, writes the chosen
        // date into them.
        txtFromDate = v.findViewById(R.id.dateFromPeriod);
        txtToDate = v.findViewById(R.id.dateToPeriod);
        txtFromDate.setOnClickListener(this);
        txtToDate.setOnClickListener(this);

        // Registered before the check() call below, so the initial selection runs through this
        // listener and fills timePeriodKind and the dates.
        rgPeriodKind.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_for_day:
                    // The radio button's own view id becomes the option id. It comes back from the
                    // view as periodKindPosition, so the next opening re-checks the same button.
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_day,
                            context.getString(R.string.for_day), "");
                    Calendar calendar1 = Calendar.getInstance();
                    // Day covers yesterday to today. Calendar.add rolls over month ends, so on the
                    // 1st the start date is the last day of the previous month.
                    calendar1.add(Calendar.DATE, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar1.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_week:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_week,
                            context.getString(R.string.for_week), "");
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.add(Calendar.DATE, -7);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar2.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_for_month:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_for_month,
                            context.getString(R.string.for_month), "");
                    Calendar calendar3 = Calendar.getInstance();
                    // On day 31, subtracting a month lands on the last day of a shorter previous
                    // month rather than overflowing.
                    calendar3.add(Calendar.MONTH, -1);
                    this.dateFrom = DateParser.dateFormatWithFlexiblePattern(calendar3.getTime(), "yyyy-MM-dd");
                    this.dateTo = DateParser.dateFormatWithFlexiblePattern(new Date(), "yyyy-MM-dd");
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
                case R.id.rb_another_period:
                    timePeriodKind = new SimpleModel().addNewSimpleModel(R.id.rb_another_period,
                            context.getString(R.string.another_period), "");
                    llAnotherPeriod.setVisibility(View.VISIBLE);
                    // dateFrom and dateTo here are the method parameters, which shadow the fields.
                    // The text views and this.dateFrom and this.dateTo take the values passed in.
                    this.dateFrom = dateFrom;
                    this.dateTo = dateTo;
                    txtFromDate.setText(dateFrom);
                    txtToDate.setText(dateTo);
                    break;
                case R.id.rb_all_time_period:
                    // All time uses id -2 instead of a view id, which matches the -2 mapping in
                    // the check() call below. It gives fixed wide bounds so the request always has
                    // both dates.
                    timePeriodKind = new SimpleModel().addNewSimpleModel(-2, "Весь период", "");
                    this.dateFrom = "1900-01-01";
                    this.dateTo = "2200-12-31";
                    llAnotherPeriod.setVisibility(View.GONE);
                    break;
            }
        });
        // -2 (the screen's default) selects all time; any other value is treated as a radio button
        // id saved from a previous resultTimePeriod.
        rgPeriodKind.check(periodKindPosition == -2 ? R.id.rb_all_time_period : periodKindPosition);

        final AlertDialog dialogPoints = builder.create();
        v.findViewById(R.id.select_btn_radio_group).setOnClickListener(v1 -> {
            // Sends the fields, not the parameters, so dates picked with the date picker are
            // included. Cancelling leaves the fields changed but notifies nobody.
            reportOnSimCardView.resultTimePeriod(timePeriodKind, this.dateFrom, this.dateTo);
            dialogPoints.dismiss();
        });

        v.findViewById(R.id.cancel_btn_radio_group).setOnClickListener(v1 -> dialogPoints.dismiss());
        dialogPoints.show();
    }

    /**
     * Диалоговое окно с datePicker
     *
     * @param id - id  textView из диалогового окна showDatePeriodDialog
     */
    private void dialogDatePicker(int id) {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Casts the context to Activity, so the presenter must be built with an Activity context
        // or this throws ClassCastException.
        View view1 = layoutInflaterAndroid.inflate(R.layout.dialog_datepicker, ((Activity) context).findViewById(R.id.dialog_date_picker));
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setCancelable(true);
        alertDialogBuilderUserInput.setView(view1);
        datePicker = view1.findViewById(R.id.datePicker);

        TextView btnApply = view1.findViewById(R.id.tv_date_picker_ready);
        TextView btnCancel = view1.findViewById(R.id.tv_date_picker_cancel);
        alertDialogDatePicker = alertDialogBuilderUserInput.create();
        alertDialogDatePicker.show();

        btnCancel.setOnClickListener(v -> alertDialogDatePicker.dismiss());
        btnApply.setOnClickListener(v -> {
            // The id tells which bound to replace; both the field and the visible text change, so
            // the next select sends the picked date.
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

    /**
     * возвращение даты
     *
     * @return - возвращает дату из datePicker
     */
    private Date getDateFromDatePicker() {
        int day = datePicker.getDayOfMonth();
        // DatePicker months are zero-based, as Calendar.set expects, so the value is passed
        // without adjustment.
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at the current time, which the
        // yyyy-MM-dd formatting drops.
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        // Only the two date views of the period dialog register this listener; other ids are
        // ignored.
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
