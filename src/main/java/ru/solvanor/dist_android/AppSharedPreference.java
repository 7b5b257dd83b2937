/*
 * Keeps the field-work start date as a string in the private preferences file named by
 * CONFIGURATION_PREF; reading it returns an empty string when nothing has been saved.
 */
package ru.solvanor.dist_android;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreference {
    private static final String FIELD_WORK_START_DATE = "fieldWorkStartDate";
    private static final String CONFIGURATION_PREF = "configurationPreference";

    private SharedPreferences getSharedPreference(Context context, String pref){
        return context.getSharedPreferences(pref, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getSharedPreferenceEditor(Context context, String pref){
        return context.getSharedPreferences(pref, Context.MODE_PRIVATE).edit();
    }

    public String getFieldWorkStartDate(Context context){
        return getSharedPreference(context, CONFIGURATION_PREF).getString(FIELD_WORK_START_DATE, "");
    }

    /**
     * Stores the start date that getFieldWorkStartDate reads back; commit writes synchronously on
     * the calling thread.
     */
    public void setButtonMappings(Context context, String startDate){
        getSharedPreferenceEditor(context, CONFIGURATION_PREF).putString(FIELD_WORK_START_DATE, startDate)
                .commit();
    }
}
