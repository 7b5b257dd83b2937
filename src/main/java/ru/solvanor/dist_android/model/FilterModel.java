package ru.solvanor.dist_android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One condition of a list request: the field, the operation ("=", ">", ...) and the value. A list
 * of them is sent as JSON in the filter query parameter, in the same form as GsonObjectFilter.
 */
public class FilterModel {

    @Expose
    @SerializedName("field")
    private String field;
    @Expose
    @SerializedName("operation")
    private String operation;
    @Expose
    @SerializedName("value")
    private String value;

    public FilterModel(String field, String operation, String value) {
        this.field = field;
        this.operation = operation;
        this.value = value;
    }
}
