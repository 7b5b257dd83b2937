package ru.solvanor.dist_android.entity.user_model;

/**
 * Body of Account/RequestNewPassword: the user's phone (login) and the device's IMEI.
 */
public class ChangePasswordRemote {

    private String phone;
    private String imei;

    public ChangePasswordRemote(String phone, String imei) {
        this.phone = phone;
        this.imei = imei;
    }
}
