/*
 * Saves a shift mode, its time text and a primary key together in the private "shiftMode"
 * preferences file. getMode returns the time parsed with "dd.MM.yyyy HH:mm:ss" alongside the mode,
 * and deleteMode clears all three keys.
 */
package ru.solvanor.dist_android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.Date;

import ru.solvanor.dist_android.DateParser;

public class ShiftModeCache {

    /**
     * The date text should follow the "dd.MM.yyyy HH:mm:ss" pattern that getMode passes to the
     * parser when reading it back.
     */
    public void saveMode(Context context, String date, String mode, String primaryKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences("shiftMode", Context.MODE_PRIVATE).edit();
        editor.putString("date", date);
        editor.putString("mode", mode);
        editor.putString("primaryKey", primaryKey);
        editor.apply();
    }

    public Pair<Date, String> getMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shiftMode", Context.MODE_PRIVATE);

        String date = sharedPreferences.getString("date", "");
        String mode = sharedPreferences.getString("mode", "");
        return new Pair<>(DateParser.convertStringToDate(date, "dd.MM.yyyy HH:mm:ss"), mode);
    }

    /**
     * Read separately because getMode does not return the key; empty when nothing is saved.
     */
    public String getPrimaryKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shiftMode", Context.MODE_PRIVATE);
        return sharedPreferences.getString("primaryKey", "");
    }

    public void deleteMode(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("shiftMode", Context.MODE_PRIVATE).edit();
        editor.remove("date");
        editor.remove("mode");
        editor.remove("primaryKey");
        editor.apply();
    }

}
