package ru.solvanor.dist_android.model.sensur;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A competitor (Competitor/Get). selected is the list's own single-choice mark, not sent by the
 * server.
 */
public class CompetitorsItems {

    @Expose
    @SerializedName("id")
    private int id;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }
}
