/*
 * Loads one user by id and saves edits for EditMobileAgentView. Lookup tries the local Realm
 * first, then a remote query filtered on that id. Saving sends the user to the edit API when its
 * roles include "Dealer", and otherwise writes the fields into the local record in a transaction,
 * marking it changed. The Realm opened in the constructor and the record found in initView are
 * shared by later calls until onDestroy closes it.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.UserDB;

class EditMobileAgentPresenter {

    /**
     * Default Realm opened on construction; userDB is only usable while it stays open, so
     * onDestroy must be the last call.
     */
    private Realm realm;

    /**
     * Local record found by initView; it stays null when the user came from the network, so a
     * local save then reports an error and the avatar path is not stored.
     */
    private UserDB userDB;

    private EditMobileAgentView editMobileAgentView;

    EditMobileAgentPresenter(EditMobileAgentView editMobileAgentView) {
        this.editMobileAgentView = editMobileAgentView;
        this.realm = Realm.getDefaultInstance();
    }

    public void initView(long userId) {
        userDB = realm.where(UserDB.class).equalTo("id", userId).findFirst();
        if (userDB != null) {
            UserDB userDB = this.userDB;
            // Turns the managed record into a plain User for the view to edit.
            User user = new UserDB().convertToUserModel(userDB, realm);
            editMobileAgentView.initView(user);
        } else {
            // Example: user id 42 becomes a one-element filter list ("id", "=", "42") sent as
            // JSON.
            GsonObjectFilter filter = new GsonObjectFilter("id", "=", String.valueOf(userId));
            List<GsonObjectFilter> filterList = new ArrayList<>();
            filterList.add(filter);
            // The loading dialog opens on subscribe and closes on completion; failures reach
            // error, and the view's errorResponse also hides the dialog.
            App.getUserApi().getUsers(0,
                    1,
                    null,
                    false, new Gson().toJson(filterList),
                    false,
                    null)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> editMobileAgentView.showLoading())
                    .doOnComplete(() -> editMobileAgentView.hideLoading())
                    .subscribe(this::responseUser,
                            this::error);
        }
    }

    private void responseUser(ResponseModel<ResponseModelList<User>> model) {
        // A successful reply with no items is treated the same as a failed one.
        if (model.isSuccess() && model.getResponse().getItems().size() != 0) {
            editMobileAgentView.initView(model.getResponse().getItems().get(0));
        } else editMobileAgentView.errorResponse("Ошибка данных");
    }

    private void error(Throwable error) {
        editMobileAgentView.errorResponse(error.getMessage());
    }

    void saveEditedResult(User user) {

        final String meyAgentRole = "Dealer";

        // Users with the "Dealer" role are saved through the API; everyone else is saved only to
        // the local record.
        if (user.getRoles().contains(meyAgentRole)) {
            App.getUserApi().editUser(user.getId(), user)
                    .compose(new AsyncTransforme<>())
                    .subscribe(this::responseEditUser,
                            this::error);
        } else {
            if (userDB == null) {
                editMobileAgentView.errorResponse("Ошибка данных");
                return;
            }
            // Copies every edited field onto the managed record inside one transaction; the avatar
            // path is saved separately by saveImageString.
            realm.executeTransaction(realm -> {
                userDB.setBirthDate(user.getBirthDate());
                userDB.setInn(user.getInn());
                userDB.setMotivationNumber(user.getMotivationNumber());
                userDB.setContactNumber(user.getContactNumber());
                userDB.setDocNumber(user.getDocNumber());
                userDB.setNote(user.getNote());
                userDB.setName(user.getName());
                userDB.setSurName(user.getSurName());
                userDB.setGender(user.getGender());
                // Marks the local record as changed.
                userDB.setHasChanged(true);
                userDB.setPassportNumber(user.getPassportNumber());
                userDB.setPassportAuthority(user.getPassportAuthority());
                userDB.setPassportDateOfIssue(user.getPassportDateOfIssue());
                userDB.setActualAddress(user.getActualAddress());
            });
            // Runs after the transaction returns, so the screen closes with the local record
            // already updated.
            editMobileAgentView.editedResultSaved();
        }
    }

    private void responseEditUser(ResponseModel<User> model) {
        if (model.isSuccess()) {
            editMobileAgentView.editedResultSaved();
        } else editMobileAgentView.errorResponse(String.valueOf(model.getError().getMessage()));
    }

    void changeAvatar() {
        editMobileAgentView.choosePickerWay();
    }

    void startCamera() {
        editMobileAgentView.startCamera();
    }

    void saveImageString(String imageUri) {
        // The path is persisted only for a locally stored user, but the view shows the new image
        // either way.
        if (userDB != null) {
            realm.executeTransaction(realm -> userDB.setAvatarPath(imageUri));
        }
        editMobileAgentView.avatarChanged(imageUri);
    }

    void initSexOptionDialog() {
        editMobileAgentView.initSexOptionDialog();
    }

    void onDestroy() {
        realm.close();
    }
}
