/*
 * Adds a login string to SimpleModel for a user entry; the login stays null until set.
 */
package ru.solvanor.dist_android.entity.user_model;

import ru.solvanor.dist_android.entity.SimpleModel;

public class UsersModel extends SimpleModel {
    private String usersLogin;


    public String getUsersLogin() {
        return usersLogin;
    }

    public void setUsersLogin(String usersLogin) {
        this.usersLogin = usersLogin;
    }
}
