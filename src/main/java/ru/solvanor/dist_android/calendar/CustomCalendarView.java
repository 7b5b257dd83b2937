package ru.solvanor.dist_android.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a header with the month and arrows to the previous and next month, the weekday
 * names from Monday, and a grid of six weeks whose cells are drawn by CalendarGridAdapter with the
 * events set on the view. dates holds the day of each cell, in grid order.
 */
public class CustomCalendarView extends LinearLayout {

    private static final int MAX_CALENDAR_DAYS = 42;
    private static final String[] WEEK_DAYS = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};

    /**
     * First day of the month shown.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("LLLL yyyy", new Locale("ru"));
    private TextView currentDate;
    private List<Event> events = new ArrayList<>();

    public GridView gridView;
    public List<Date> dates = new ArrayList<>();

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton(context, "<");
        currentDate = new TextView(context);
        currentDate.setGravity(Gravity.CENTER);
        currentDate.setTextSize(18);
        TextView next = headerButton(context, ">");
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(currentDate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        for (String weekDay : WEEK_DAYS) {
            TextView day = new TextView(context);
            day.setText(weekDay);
            day.setGravity(Gravity.CENTER);
            weekDays.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gridView = new GridView(context);
        gridView.setNumColumns(7);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        previous.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, -1);
            setUpCalendar();
        });
        next.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            setUpCalendar();
        });
        setUpCalendar();
    }

    private TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(22);
        button.setPadding(32, 16, 32, 16);
        return button;
    }

    /**
     * The events are drawn on the next setUpCalendar.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    /**
     * Fills dates with the six weeks around the month shown, starting on the Monday on or before
     * its first day, and redraws the grid.
     */
    public void setUpCalendar() {
        currentDate.setText(monthFormat.format(calendar.getTime()));
        dates = new ArrayList<>();
        Calendar monthCalendar = (Calendar) calendar.clone();
        int daysBeforeFirst = (monthCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monthCalendar.add(Calendar.DAY_OF_MONTH, -daysBeforeFirst);
        while (dates.size() < MAX_CALENDAR_DAYS) {
            dates.add(monthCalendar.getTime());
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        gridView.setAdapter(new CalendarGridAdapter(getContext(), dates, (Calendar) calendar.clone(), events));
    }
}
