/*
 * Carries a list of MtaItems together with a totalSize count, both read by Gson from the JSON keys
 * of the same names.
 */
package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheCkedMtaResponseList {
    @Expose
    @SerializedName("totalSize")
    private int totalSize;
    /**
     * Stays null when the JSON has no items key, while totalSize then reads 0.
     */
    @Expose
    @SerializedName("items")
    private ArrayList<MtaItems> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<MtaItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<MtaItems> items) {
        this.items = items;
    }
}
