/*
 * Describes one offer record that Gson fills from snake_case JSON keys such as offer_id and ussd.
 * The record can also cross Android component boundaries as a Parcelable or through Java
 * serialization. A local selection flag has no SerializedName and defaults to false.
 * unSelectAllPosition clears that flag across a whole list. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, because a
 * Parcel stores values without names.
 */
package ru.solvanor.dist_android.entity.smartcare_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SmartCareModel implements Serializable, Parcelable {

    @SerializedName("offer_id")
    private int offerId;
    @SerializedName("offer_type_name")
    private String offerTypeName;
    @SerializedName("offer_name")
    private String offerName;
    @SerializedName("position")
    private int position;
    @SerializedName("offer_category_name")
    private String offerCategoryName;
    @SerializedName("action_type_name")
    private String actionTypeName;
    @SerializedName("ussd")
    private String ussd;
    @SerializedName("note")
    private String note;
    /**
     * Boxed, so it can be set to null; a parcel round trip turns a null back into false.
     */
    private Boolean isSelected = false;

    /**
     * Reads the fields in the order writeToParcel wrote them. The last byte gives true only when
     * it equals 1, so the 0 written for null and the 2 written for false both read back as false.
     */
    public SmartCareModel(Parcel in) {
        offerId = in.readInt();
        offerTypeName = in.readString();
        offerName = in.readString();
        position = in.readInt();
        offerCategoryName = in.readString();
        actionTypeName = in.readString();
        ussd = in.readString();
        note = in.readString();
        isSelected = in.readByte() == 1;
    }

    /**
     * Android requires this Parcelable factory to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SmartCareModel> CREATOR = new Creator<SmartCareModel>() {
        @Override
        public SmartCareModel createFromParcel(Parcel in) {
            return new SmartCareModel(in);
        }

        @Override
        public SmartCareModel[] newArray(int size) {
            return new SmartCareModel[size];
        }
    };

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getOfferTypeName() {
        return offerTypeName;
    }

    public void setOfferTypeName(String offerTypeName) {
        this.offerTypeName = offerTypeName;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOfferCategoryName() {
        return offerCategoryName;
    }

    public void setOfferCategoryName(String offerCategoryName) {
        this.offerCategoryName = offerCategoryName;
    }

    public String getActionTypeName() {
        return actionTypeName;
    }

    public void setActionTypeName(String actionTypeName) {
        this.actionTypeName = actionTypeName;
    }

    public String getUssd() {
        return ussd;
    }

    public void setUssd(String ussd) {
        this.ussd = ussd;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offerId);
        dest.writeString(offerTypeName);
        dest.writeString(offerName);
        dest.writeInt(position);
        dest.writeString(offerCategoryName);
        dest.writeString(actionTypeName);
        dest.writeString(ussd);
        dest.writeString(note);
        // Encodes the boxed flag as one byte: 0 for null, 1 for true and 2 for false. For example,
        // isSelected = false writes 2, and the constructor reads that back as false.
        dest.writeByte((byte)(isSelected == null ? 0 : isSelected ? 1: 2));
    }


    /**
     * Sets every element's flag to false in place and returns the same list object, so the
     * caller's own list changes. An empty list comes back untouched, and a null list throws
     * NullPointerException at size().
     */
    public static List<SmartCareModel> unSelectAllPosition(List<SmartCareModel> modelList){
        for(int i = 0; i < modelList.size(); i++){
            modelList.get(i).setSelected(false);
        }
        return modelList;
    }
}
