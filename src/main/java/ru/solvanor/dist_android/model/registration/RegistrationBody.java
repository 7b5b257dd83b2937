package ru.solvanor.dist_android.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of TeamOrder/Create, a request to join the team: the applicant's full name, phone and birth
 * date, and the ids of the uploaded files: both passport pages for an adult, or the parents'
 * permission for a minor; date is when it was sent.
 */
public class RegistrationBody {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("birthDate")
    private String birthDate;
    @Expose
    @SerializedName("firstPassportId")
    private long firstPassportId;
    @Expose
    @SerializedName("secondPassportId")
    private long secondPassportId;
    @Expose
    @SerializedName("parentAllowFileId")
    private long parentAllowFileId;
    @Expose
    @SerializedName("date")
    private String date;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFirstPassportId(long firstPassportId) {
        this.firstPassportId = firstPassportId;
    }

    public void setSecondPassportId(long secondPassportId) {
        this.secondPassportId = secondPassportId;
    }

    public void setParentAllowFileId(long parentAllowFileId) {
        this.parentAllowFileId = parentAllowFileId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
