/*
 * Supervisor home screen: a month calendar with the month and year in a custom header, a list of
 * tasks for the selected day, and a menu with logout. Tapping the header opens a month-and-year
 * picker dialog. Choosing a month moves the calendar to that month's first day, selects it and
 * rebuilds the list. Selecting a day updates the header and rebuilds the list, while paging months
 * updates only the header. Tasks are loaded once in onCreateView and filtered against the
 * calendar's selected date on each refresh.
 */
package ru.solvanor.dist_android.screen.supervisor.fragments.fragment_home_supervisor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.RecyclerAdapter;
import ru.solvanor.dist_android.entity.Tasks;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.login.LoginActivity;

public class FragmentHomeSupervisor extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.tasksList)
    RecyclerView mRecyclerView;
    @BindView(R.id.calendarView)
    MaterialCalendarView materialCalendarView;
    @BindView(R.id.currentMonth)
    TextView textCurrentMonth;
    @BindView(R.id.currentYear)
    TextView textCurrentYear;
    @BindView(R.id.currentDate)
    LinearLayout currentMonthLL;
    /**
     * Built once in onCreateView around the picker layout and reused each time the header is
     * tapped.
     */
    private AlertDialog alertDialog;

    /**
     * Indexed by Calendar.MONTH values 0 to 11, so index 0 is January. Callers use month numbers
     * directly as the index.
     */
    public static final String[] MONTHS = {"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};
    private DatePicker datePicker;
    /**
     * Starts as the current time and is replaced by the first day of the month chosen in the
     * picker.
     */
    private Calendar mCalendar;

    /**
     * Full task set, replaced in onCreateView and afterwards only read by makeListForRecycler.
     */
    private ArrayList<Tasks> arrayTasks = new ArrayList<>();

    public FragmentHomeSupervisor() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_supervisor, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        Toolbar.LayoutParams param = new Toolbar.LayoutParams(Gravity.START);
        titleToolbar.setLayoutParams(param);
        titleToolbar.setText("Иван Петров");
        // Without this call the menu callbacks below are not invoked.
        setHasOptionsMenu(true);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        // The calendar's own month bar is hidden because the custom header TextViews show month
        // and year.
        materialCalendarView.setTopbarVisible(false);
        mCalendar = Calendar.getInstance();
        View dataPickerView = View.inflate(getContext(), R.layout.data_picker_item, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dataPickerView);
        builder.setCancelable(true);
        alertDialog = builder.create();
        datePicker = dataPickerView.findViewById(R.id.date_picker);
        // The picker starts at today and has no change listener; its values are read only when
        // Select is pressed.
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), null);
        // Hide the day column of the picker so only month and year can be chosen
        LinearLayout l1 = (LinearLayout) datePicker.getChildAt(0);
        // Relies on the picker's nested child layout: child 0, then its child 0, then that
        // layout's second child. INVISIBLE keeps the column's space, so the others do not shift.
        LinearLayout l2 = (LinearLayout) l1.getChildAt(0);
        l2.getChildAt(1).setVisibility(View.INVISIBLE);

        currentMonthLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.show();
            }
        });

        dataPickerView.findViewById(R.id.btnSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day is forced to 1 whatever the picker holds.
                mCalendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), 1);
                materialCalendarView.setCurrentDate(mCalendar);
                materialCalendarView.setSelectedDate(mCalendar);
                setCurrentDate(MONTHS[mCalendar.get(Calendar.MONTH)], mCalendar.get(Calendar.YEAR));
                makeListForRecycler();
                // A Calendar.DAY_OF_WEEK value of 2 is Monday. When the chosen month starts on a
                // Monday, the calendar is paged forward once.
                if (mCalendar.get(Calendar.DAY_OF_WEEK) == 2) {
                    materialCalendarView.goToNext();
                }
                alertDialog.dismiss();
            }
        });

        dataPickerView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Must be loaded before the first makeListForRecycler call at the end of this method.
        arrayTasks = new Tasks().createTasks();

        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                setCurrentDate(MONTHS[date.getMonth()], date.getYear());
                makeListForRecycler();
            }
        });

        materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Paging updates only the header; the selected day and the list stay unchanged.
                setCurrentDate(MONTHS[date.getMonth()], date.getYear());
            }
        });

        // The selection must exist before makeListForRecycler runs, because the list is filtered
        // against it.
        materialCalendarView.setSelectedDate(Calendar.getInstance());
        setCurrentDate(MONTHS[Calendar.getInstance().get(Calendar.MONTH)], Calendar.getInstance().get(Calendar.YEAR));
        setColorOfSpan(R.color.black);
        makeListForRecycler();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clears the stored token, opens the login screen, then finishes the host so Back does not
        // return here.
        if (id == R.id.menu_fragment_home_exit) {
            TokenUser.deletToken(getContext());
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }
        // Every item is reported as handled, including ones this fragment does not act on.
        return true;
    }

    /**
     * Keeps tasks whose date equals the selected day. The adapter is replaced on every call, so
     * with no match the list is emptied.
     */
    public void makeListForRecycler() {
        ArrayList<Tasks> temp = new ArrayList<>();
        for (Tasks task : arrayTasks) {
            // Only tasks whose date equals the calendar's selected day pass.
            if (task.getDate().equals(materialCalendarView.getSelectedDate())) {
                temp.add(task);
            }
        }
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(temp, getContext(), R.layout.item_fragment_home_calendar);
        mRecyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Only sets the header text; it does not move the calendar or touch the list.
     */
    public void setCurrentDate(String nameMonth, int nameYear) {
        textCurrentMonth.setText(nameMonth);
        textCurrentYear.setText(String.valueOf(nameYear));
    }

    /**
     * Takes a color resource id, not a color value. Each call adds one more decorator.
     */
    public void setColorOfSpan(int color) {
        Date currentDate = new Date();
        long currentDateLong = currentDate.getTime();
        // Mark today's date with a dot sized to the screen height
        materialCalendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Calendar dayCal = day.getCalendar();
                Calendar currentCal = Calendar.getInstance();
                // A fresh Calendar is compared on era, year and day of year, so only today's cell
                // matches.
                if (dayCal.get(Calendar.ERA) == currentCal.get(Calendar.ERA) &&
                        dayCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                        dayCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                } else return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                // Dot radius depends on the screen height in pixels: above 1700 gives 13, 1101 to
                // 1700 gives 7, and anything lower gives 3. For example, a height of 1280 gets 7.
                int[] displaySize = getDisplaySize();
                if (displaySize[1] > 1700) {
                    view.addSpan(new DotSpan(13, getResources().getColor(color)));
                } else  if (displaySize[1] > 1100 && displaySize[1] <= 1700) {
                    view.addSpan(new DotSpan(7, getResources().getColor(color)));
                } else {
                    view.addSpan(new DotSpan(3, getResources().getColor(color)));
                }
            }
        });
    }

    /**
     * Returns {width, height} in pixels for the default display. It uses getContext, so the
     * fragment must be attached.
     */
    public int[] getDisplaySize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x, size.y};
    }
}
