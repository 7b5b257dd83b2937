package ru.solvanor.dist_android.entity.model_field_work;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The page of field-work records found by RegionVisit/Get.
 */
public class FieldWorkResponse {

    @Expose
    @SerializedName("items")
    private List<ModelFieldWork> items;

    public List<ModelFieldWork> getItems() {
        return items;
    }
}
