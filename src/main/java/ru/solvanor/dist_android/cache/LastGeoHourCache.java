/*
 * Tracks one time value in the private "lastGeoHour" preferences file, together with a
 * "waitingSend" flag and a primary key. createLastGeoHour records a time and raises the flag, and
 * assignPrimaryKeyToLastGeoHour lowers the flag and stores the key. deleteLastGeoHourCache clears
 * all three keys, while firstCreate sets only the time and leaves the flag and key as they were.
 * Stored time text is read back with the pattern "dd.MM.yyyy HH:mm:ss", so writers must pass text
 * in that form.
 */
package ru.solvanor.dist_android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.Date;

import ru.solvanor.dist_android.DateParser;

public class LastGeoHourCache {

    public void firstCreate(Context context, String date) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE).edit();
        editor.putString("date", date);
        editor.apply();
    }

    public void createLastGeoHour(Context context, String date) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE).edit();
        editor.putString("date", date);
        editor.putBoolean("waitingSend", true);
        editor.apply();
    }

    public void assignPrimaryKeyToLastGeoHour(Context context, String primaryKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE).edit();
        editor.putBoolean("waitingSend", false);
        editor.putString("primaryKey", primaryKey);
        editor.apply();
    }


    /**
     * Returns (parsed time, flag); the flag is false when it was never written.
     */
    public Pair<Date, Boolean> getLastGeoHourCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE);

        String date = sharedPreferences.getString("date", "");
        boolean waitingSend = sharedPreferences.getBoolean("waitingSend", false);
        return new Pair<>(DateParser.convertStringToDate(date, "dd.MM.yyyy HH:mm:ss"), waitingSend);
    }

    /**
     * Empty string until a key has been assigned, and again after deletion.
     */
    public String getPrimaryKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE);
        return sharedPreferences.getString("primaryKey", "");
    }

    public void deleteLastGeoHourCache(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lastGeoHour", Context.MODE_PRIVATE).edit();
        editor.remove("date");
        editor.remove("waitingSend");
        editor.remove("primaryKey");
        editor.apply();
    }

}
