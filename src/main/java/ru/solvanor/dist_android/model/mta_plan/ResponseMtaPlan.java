/*
 * The JSON key items is read into mtaPlanItems, and getMtaPlanItems returns that list itself, or
 * null when the key is absent.
 */
package ru.solvanor.dist_android.model.mta_plan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The page of plans found by MtaPlan/Get.
 */
public class ResponseMtaPlan {

    @Expose
    @SerializedName("items")
    private List<MtaPlanItems> mtaPlanItems;

    public List<MtaPlanItems> getMtaPlanItems() {
        return mtaPlanItems;
    }
}
