/*
 * Holds the competitor list that Gson reads from the "items" array of the Competitor/Get answer.
 */
package ru.solvanor.dist_android.model.sensur;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The page of competitors found by Competitor/Get.
 */
public class CompetitorsResponse {

    @Expose
    @SerializedName("items")
    private ArrayList<CompetitorsItems> items;

    /**
     * Returns the list itself, not a copy; it is null when the answer had no items.
     */
    public ArrayList<CompetitorsItems> getItems() {
        return items;
    }
}
