/*
 * Persists visit and route state in three private preferences files: "visitStatus" holds a flag
 * and a trade point id, "visitRoute" holds a flag and a route key, and "visitIdDateStart" holds a
 * visit id with its start time as text. Each setter overwrites its file's keys, and each getter
 * returns false or empty defaults for keys never set. deletVisitInfo empties the status and start
 * files together, while deleteRouteInfo clears only the route file. Start times round-trip through
 * the same "MM/dd/yyyy HH:mm:ss" pattern in both directions.
 */
package ru.solvanor.dist_android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CacheVisit {

    /**
     * Writes both keys in one editor, so the flag and the trade point id are applied together.
     */
    public void visitStatus(Context activity, boolean status, String id_trad_point) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("visitStatus", Context.MODE_PRIVATE).edit();
        editor.putBoolean("status", status);
        editor.putString("id_trad_point", id_trad_point);
        editor.apply();
    }

    public void visitRoute(Context activity, boolean status, String routePrimaryKey) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("visitRoute", Context.MODE_PRIVATE).edit();
        editor.putBoolean("status", status);
        editor.putString("routePrimaryKey", routePrimaryKey);
        editor.apply();
    }


    public Pair<Boolean, String> getVisitRoute(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("visitRoute", Context.MODE_PRIVATE);

        boolean status = sharedPreferences.getBoolean("status", false);
        String routePrimaryKey = sharedPreferences.getString("routePrimaryKey", "");

        return new Pair<>(status, routePrimaryKey);
    }


    public Pair<Boolean, String> getVisitStatus(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("visitStatus", Context.MODE_PRIVATE);

        boolean status = sharedPreferences.getBoolean("status", false);
        String id_trad_point = sharedPreferences.getString("id_trad_point", "");

        return new Pair<>(status, id_trad_point);
    }

    /**
     * The time is stored as formatted text, so seconds are kept but milliseconds are lost; for
     * example, 14:05:09.750 is saved as 14:05:09 and reads back as 14:05:09.000.
     */
    public void visitIdDateStart(Context activity, Date date, String id_visit) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("visitIdDateStart", Context.MODE_PRIVATE).edit();
        editor.putString("date", parseDateToString(date));
        editor.putString("id_visit", id_visit);
        editor.apply();
    }


    /**
     * The first element is null when the stored text cannot be parsed, so callers must check it
     * before use.
     */
    public Pair<Date, String> getVisitIdDateStart(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("visitIdDateStart", Context.MODE_PRIVATE);

        String date = sharedPreferences.getString("date", "");
        String id_visit = sharedPreferences.getString("id_visit", "");

        return new Pair<>(parseStringToDate(date), id_visit);
    }

    /**
     * Any ParseException is printed and swallowed, and null is returned instead of the exception
     * being thrown.
     */
    private Date parseStringToDate(String dateString) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The pattern must stay identical to the one in parseStringToDate, or stored start times stop
     * reading back.
     */
    private String parseDateToString(Date date) {
        /* Format date */
        SimpleDateFormat formatForDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
        /* Get string from date */
        return formatForDate.format(date);
    }

    /**
     * Removes the keys instead of writing defaults, so later getters fall back to false and empty
     * values. The route file is left untouched.
     */
    public void deletVisitInfo(Context activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("visitStatus", Context.MODE_PRIVATE).edit();
        editor.remove("status");
        editor.remove("id_trad_point");
        editor.apply();

        SharedPreferences.Editor editor2 = activity.getSharedPreferences("visitIdDateStart", Context.MODE_PRIVATE).edit();
        editor2.remove("id_visit");
        editor2.remove("date");
        editor2.apply();

    }


    /**
     * Clears only the route file, so a visit's status and start time survive this call.
     */
    public void deleteRouteInfo(Context activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("visitRoute", Context.MODE_PRIVATE).edit();
        editor.remove("status");
        editor.remove("routePrimaryKey");
        editor.apply();
    }


}
