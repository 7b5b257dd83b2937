package ru.solvanor.dist_android.model.check_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The page of accounts found by id.
 */
public class ResponseMtaById {

    @Expose
    @SerializedName("items")
    private List<Mta> items;

    public List<Mta> getItems() {
        return items;
    }
}
