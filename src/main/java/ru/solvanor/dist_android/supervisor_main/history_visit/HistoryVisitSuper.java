/*
 * Activity that lists one user's visits, taking the user from the user_id extra, and lets the user
 * narrow them by period or open one day's visits on a map. It loads yesterday through tomorrow on
 * create, then reloads whenever the presenter reports a new period through resultTimePeriod. The
 * stored bounds carry T00:00:00 and T23:59:59 suffixes, which are stripped before the period
 * dialog shows them. The map button opens a single-day picker, and a non-empty result is copied
 * into globalVisit before RoutesInMaps starts.
 */
package ru.solvanor.dist_android.supervisor_main.history_visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.AdapterVisitHistory;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.visit_model.VisitMode;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;

public class HistoryVisitSuper extends AppCompatActivity implements HistoryVisitView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_toolbar) TextView titleToolBar;
    @BindView(R.id.recycler_view_visit) RecyclerView recyclerView;
    @BindView(R.id.btn_visit_on_map) TextView visitOnMap;
    private AdapterVisitHistory adapterVisitHistory;
    private CustomProgressFragmentDialog customProgressFragmentDialog;
    private HistoryVisitPresenter historyVisitPresenter;
    /**
     * Same value the presenter uses for the all-time period.
     */
    private final int ALL_FILTER = -2;
    private int userID;
    /**
     * Starts at all time, so the first period dialog preselects it, even though the first load
     * covers only yesterday through tomorrow.
     */
    private int periodId = ALL_FILTER;
    // Visits handed over to RoutesInMaps
    public static List<VisitMode> globalVisit;
    private TextView txtFromDate, txtToDate;
    private AlertDialog alertDialogDatePicker;
    private DatePicker datePicker;
    /**
     * The initial dateFrom and dateTo are overwritten in onCreate before they are first used.
     */
    private String searchingDate = "", dateFrom = "1900-01-01", dateTo = "2200-12-31";
    private List<VisitMode> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_visit_super);

        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Replaced on each create. resultVisitMap refills it for each map request.
        globalVisit = new ArrayList<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolBar.setText("История визитов");
        Intent intent = getIntent();
        // Requires the starting intent to carry an Integer user_id extra.
        userID = (Integer) intent.getExtras().get("user_id");

        // One day before now through one day after, so the first load spans three calendar days.
        Calendar calendar = Calendar.getInstance();
        Calendar calT = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        calT.add(Calendar.DATE, 1);
        dateFrom = DateParser.dateFormatToStringWithMinus(calendar.getTime());
        dateTo = DateParser.dateFormatToStringWithMinus(calT.getTime());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapterVisitHistory = new AdapterVisitHistory(this, list);
        recyclerView.setAdapter(adapterVisitHistory);
        recyclerView.setNestedScrollingEnabled(false);

        customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
        // The activity serves as both the context and the view; the presenter casts the context to
        // Activity for its date picker.
        historyVisitPresenter = new HistoryVisitPresenter(this, this);
        historyVisitPresenter.getVisit(dateFrom, dateTo, userID);

        visitOnMap.setOnClickListener(view -> {
            showPeriodAlertDialog();
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tasks_fragment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_fragment_list_filter:

                // resultTimePeriod appends these times; removing them gives the yyyy-MM-dd text
                // the dialog shows. Values without the suffixes are left unchanged.
                dateFrom = dateFrom.replace("T00:00:00", "");
                dateTo = dateTo.replace("T23:59:59", "");
                historyVisitPresenter.showDatePeriodDialog(periodId, dateFrom, dateTo);
                break;
        }

        // Returns true for every item, including items not handled above.
        return true;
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
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void resultVisit(ResponseModelList<VisitMode> visit) {
        adapterVisitHistory.setList(visit.getItems());
        adapterVisitHistory.notifyDataSetChanged();
    }

    @Override
    public void resultTimePeriod(SimpleModel simpleModel, String dateFrom, String dateTo) {
        // Bounds are stored with the day's first and last second so reopening the dialog can strip
        // them. For example, a week choice requests from 00:00:00 seven days ago to 23:59:59
        // today.
        if (simpleModel != null) {
            periodId = (int) simpleModel.getId();
            this.dateFrom = dateFrom + "T00:00:00";
            this.dateTo = dateTo + "T23:59:59";
            historyVisitPresenter.getVisit(dateFrom + "T00:00:00", dateTo + "T23:59:59", userID);
        }
    }

    @Override
    public void resultVisitMap(List<VisitMode> list) {
        // An empty result shows a toast and stays on this screen.
        if (list.isEmpty())
            errorResponse("На выбранный день визит отсутствует");
        else {
            Intent intent = new Intent(this, RoutesInMaps.class);
            intent.putExtra("mustShowVisit", true);
            intent.putExtra("userId", userID);
            // The list is cleared and refilled in place, which relies on onCreate having created
            // it.
            globalVisit.clear();
            globalVisit.addAll(list);
            startActivity(intent);
        }
    }

    /**
     * Picks one day and requests its visits from 00:00:00 to 23:59:59 for the map; the result
     * arrives later in resultVisitMap.
     */
    private String showPeriodAlertDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_datepicker, (ViewGroup) findViewById(R.id.dialog_date_picker));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setView(dialogLayout);
        datePicker = dialogLayout.findViewById(R.id.datePicker);
        TextView okNew = dialogLayout.findViewById(R.id.tv_date_picker_ready);
        TextView cancelNew = dialogLayout.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = builder.create();
        alertDialogDatePicker.show();
        cancelNew.setOnClickListener(v -> alertDialogDatePicker.dismiss());

        okNew.setOnClickListener(v -> {
            searchingDate = DateParser.dateFormatWithFlexiblePattern(getDateFromDatePicker(), "yyyy-MM-dd");

            if (!Objects.equals(searchingDate, ""))
                historyVisitPresenter.getVisitForMap(searchingDate + "T00:00:00", searchingDate + "T23:59:59", userID);
            alertDialogDatePicker.dismiss();
        });

        return dateFrom;
    }

    /**
     * Same conversion as the presenter's: the zero-based month passes to Calendar unchanged, and
     * the yyyy-MM-dd format drops the time of day.
     */
    private Date getDateFromDatePicker() {
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);

        return calendar.getTime();
    }
}
