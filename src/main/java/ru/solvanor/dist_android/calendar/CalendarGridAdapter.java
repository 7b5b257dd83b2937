/*
 * Supplies one grid cell per entry of the dates list, drawing each cell's day number, its color
 * and the first event that matches it. Days in the month held by currentDate are black and other
 * days grey, and a cell matching today's day, month and year gets a blue background with white
 * text. Events are matched by parsing each event's "yyyy-MM-dd" date and comparing its day, month
 * and year with the cell's. The count, item and position lookups go to the dates list, not to the
 * ArrayAdapter's own storage, which the constructor leaves empty.
 */
package ru.solvanor.dist_android.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.R;

/**
 * Custom Adapter for GridView
 */
public class CalendarGridAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    /**
     * Reset to the current time on every getView call and used as today's reference.
     */
    Calendar calendar;
    List<Date> dates;
    List<Event> events;
    /**
     * Fixes which month counts as shown; its day of month is not read.
     */
    Calendar currentDate;


    public CalendarGridAdapter(Context context, List<Date> dates, Calendar currentDate, List<Event> events) {
        super(context, R.layout.single_day_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        this.events = events;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // day in question
        Date monthDate = dates.get(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(monthDate);
        calendar = Calendar.getInstance();
        int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        int displayMonth = dateCal.get(Calendar.MONTH) + 1;
        int displayYear = dateCal.get(Calendar.YEAR);
        int currentDayValue = calendar.get(Calendar.DAY_OF_MONTH);
        // currentMonth is the shown month taken from currentDate, while currentMonth2 is today's
        // month; the two differ when the user is looking at another month.
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentMonth2 = calendar.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_day_layout, parent, false);
        }


        // ---Print days in current month in black and other month in grey ---
        TextView num_events_Per_Day = (TextView) convertView.findViewById(R.id.calendar_day);
        TextView eventIndicator = (TextView) convertView.findViewById(R.id.event_text);


        num_events_Per_Day.setText(String.valueOf(dayValue));
        // Cleared first because a recycled view may still carry the highlight of an earlier day.
        convertView.setBackground(null);
        if (displayMonth == currentMonth && displayYear == currentYear) {
            num_events_Per_Day.setTextColor(getContext().getResources().getColor(R.color.black));

            // When the shown month is today's month, the cell whose day equals today's day turns
            // blue. When another month is shown, the cell with the same day number gets the
            // calendar_background drawable instead.
            if (displayMonth == currentMonth2 && displayYear == calendar.get(Calendar.YEAR) && dayValue == currentDayValue) {
                convertView.setBackgroundColor(getContext().getResources().getColor(R.color.blue));
                num_events_Per_Day.setTextColor(getContext().getResources().getColor(R.color.white));
            } else if (dayValue == currentDayValue) {
                convertView.setBackground(getContext().getResources().getDrawable(R.drawable.calendar_background));
                num_events_Per_Day.setTextColor(getContext().getResources().getColor(R.color.black));
            }
        } else {
            num_events_Per_Day.setTextColor(getContext().getResources().getColor(R.color.grey));
        }


        // ---find events---
        Calendar eventCalendar = Calendar.getInstance();
        List<Object> arrayList = new ArrayList<Object>();
        // Cleared before the loop so a recycled view does not keep an event label from another
        // day.
        eventIndicator.setText("");
        for (int i = 0; i < events.size(); i++) {
            eventCalendar.setTime(converterStringToDate(events.get(i).getDATE()));
            // add events to arrayList
            if (dayValue == eventCalendar.get(Calendar.DAY_OF_MONTH)
                    && displayMonth == eventCalendar.get(Calendar.MONTH) + 1
                    && displayYear == eventCalendar.get(Calendar.YEAR)) {
                arrayList.add(events.get(i).getEVENT());
                // Only the first matching event's text is shown; later matches are collected into
                // arrayList, but the label keeps index 0.
                eventIndicator.setText((CharSequence) arrayList.get(0));
            }
        }
        return convertView;
    }


    /**
     * Parses without an explicit locale; when the text does not match yyyy-MM-dd, it prints the
     * stack trace and returns null.
     */
    private Date converterStringToDate(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }


    @Override
    public int getCount() {
        return dates.size();
    }


    @Override
    public int getPosition(Object item) {
        return dates.indexOf(item);
    }


    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }
}
