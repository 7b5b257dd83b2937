/*
 * Static helpers that format Dates as text in fixed patterns, parse text back, turn a yyyy-MM-dd
 * day into a short relative label, and build Dates from a day end or a DatePicker. Each method
 * creates its own SimpleDateFormat with the device default locale, so no formatter state is shared
 * between calls or threads. The methods keep no state and can be called in any order.
 */
package ru.solvanor.dist_android;

import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateParser {


    public static String dateFormatToString(Date date) {
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String s = df.format(date);
        return s;
    }

    public static String dateFormatToStringWithTime(Date date) {
        DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        String s = df.format(date);
        return s;
    }

    public static String dateToTime(Date date) {
        DateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String s = df.format(date);
        return s;
    }

    public static String dateFormatToStringWithMinus(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String s = df.format(date);
        return s;
    }

    public static String dateFormatWithFlexiblePattern(Date date, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        String s = df.format(date);
        return s;
    }

    /**
     * Returns null instead of throwing when the text cannot be parsed. The exception is only
     * printed, so callers must check for null.
     */
    public static Date convertStringToDate(String date, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date1 = df.parse(date);
            return date1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Expects text whose first ten characters are yyyy-MM-dd; anything after them, such as a time
     * part, is cut off. Text shorter than ten characters makes delete throw
     * StringIndexOutOfBoundsException.
     */
    public static String getPastDateCount(String date) {
        StringBuffer buffer = new StringBuffer(date);
        buffer.delete(10, date.length());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());


        Date parsed1 = null;
        try {
            parsed1 = format1.parse(buffer.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date parsed2 = new Date();

        if (parsed1 != null){
            // Subtracting midnight of the parsed day from now and dividing by 86,400,000 ms gives
            // whole elapsed days, truncated. A day three days back gives 3 and returns "3 д.";
            // values 2 to 7 take that form, and 8 or more give the dd.MM.yyyy date. A day less
            // than 24 hours ahead also truncates to 0.
            long timeDiffSeconds = (parsed2.getTime() - parsed1.getTime()) / (86400 * 1000);
            if (timeDiffSeconds == 0) {
                return "Сегодня";
            } else if  (timeDiffSeconds == 1){
                return "Вчера";
            } else if (timeDiffSeconds > 1 && timeDiffSeconds < 8){
                return String.valueOf(timeDiffSeconds + " д.");
            } else {
                return format2.format(parsed1);
            }
        } else {
            // Unparsable text gives a dash rather than null.
            return "-";
        }




    }

    public static String reformatDate(String date) {
        StringBuffer buffer = new StringBuffer(date);
        buffer.delete(10, date.length());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());


        Date parsed1 = null;
        try {
            parsed1 = format1.parse(buffer.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date parsed2 = new Date();


        // Compares the two days as formatted dd.MM.yyyy strings, so only the calendar day matters
        // and the time of day is ignored. A parse failure yields a dash.
        if ( parsed1 == null || !format2.format(parsed1).equals(format2.format(parsed2))  ) {
            return parsed1 == null ? "-" : format2.format(parsed1);
        } else {
            return "Сегодня";
        }



    }

    /**
     * The last millisecond of the day that the text names, so that a task due any time that day
     * is still within an end date.
     */
    public static Date parseDayEnd(SimpleDateFormat formatter, String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formatter.parse(date));
        // Adding a day and then taking one millisecond off lands on 23:59:59.999 when the
        // formatter parsed a bare date. A pattern with a time part instead gives one day minus 1
        // ms after that time.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static Date getDateFromDatePicker(DatePicker datePicker){
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // DatePicker and Calendar both count months from 0, so the month passes through unchanged.
        // set leaves the hour, minute, second and millisecond of the current moment in place, so
        // the result carries the current clock time.
        calendar.set(year, month, day);


        return calendar.getTime();
    }



}
