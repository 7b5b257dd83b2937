package ru.solvanor.dist_android.entity.user_model;

/**
 * Body of Account/ChangePassword/{id}: the current password and the new one.
 */
public class ChangePasswordModel {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordModel(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
