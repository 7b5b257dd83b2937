/*
 * Holds one rating entry mapped by Gson: an MtaRating, a floating-point coeficient and an integer
 * position, each under its JSON key.
 */
package ru.solvanor.dist_android.model.mta_rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMtaRating {
    /**
     * A missing mta key leaves this null; a missing coeficient or position key reads as 0.0 or 0.
     */
    @Expose
    @SerializedName("mta")
    private MtaRating mta;
    @Expose
    @SerializedName("coeficient")
    private double coeficient;
    @Expose
    @SerializedName("position")
    private int position;

    public MtaRating getMta() {
        return mta;
    }

    public void setMta(MtaRating mta) {
        this.mta = mta;
    }

    public double getCoeficient() {
        return coeficient;
    }

    public void setCoeficient(double coeficient) {
        this.coeficient = coeficient;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
