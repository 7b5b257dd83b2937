/*
 * Loads one user by id and hands it to the view. With isOffline true it reads the user from Realm
 * synchronously. Otherwise it asks the user API with a JSON filter on id and takes the first item.
 * Loading state and error messages are reported back through the view, and every failure shows the
 * same toast path.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity;

import android.annotation.SuppressLint;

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

class AboutMobileAgentPresenter {

    private AboutMobileAgentView aboutMobileAgentView;
    private Realm realm;

    AboutMobileAgentPresenter(AboutMobileAgentView aboutMobileAgentView) {
        this.aboutMobileAgentView = aboutMobileAgentView;
    }

    public void initView(){
        aboutMobileAgentView.initView();
    }

    @SuppressLint("CheckResult")
    void updateUi(long userID, boolean isOffline){
        if (isOffline) {
            // A Realm instance is opened for each call and closed in finally, even if the
            // conversion throws; the conversion runs while it is still open.
            realm = Realm.getDefaultInstance();
            try {
                UserDB userDB = realm.where(UserDB.class).equalTo("id", userID).findFirst();
                if (userDB != null)
                    aboutMobileAgentView.updateUi(new UserDB().convertToUserModel(userDB, realm));
                else
                    aboutMobileAgentView.showInfo("Ошибка данных", true);
            } finally {
                realm.close();
            }
        }else {
            // The filter list serializes to a JSON array with a single id "=" userID condition.
            GsonObjectFilter gsonObjectFilter = new GsonObjectFilter("id", "=", String.valueOf(userID));
            List<GsonObjectFilter> filters = new ArrayList<>();
            filters.add(gsonObjectFilter);
            App.getUserApi().getUsers(0, 1, null, false,
                    new Gson().toJson(filters), false, null)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> aboutMobileAgentView.showLoading())
                    .doOnComplete(()-> aboutMobileAgentView.hideLoading())
                    .subscribe(this::responseUser, this::error);
        }
    }

    private void responseUser(ResponseModel<ResponseModelList<User>> response){
        // Needs both a success flag and at least one item; only the first item is shown, and an
        // empty list gives the data-error toast.
        if (response.isSuccess() && response.getResponse().getItems().size() != 0)
            aboutMobileAgentView.updateUi(response.getResponse().getItems().get(0));
        else
            aboutMobileAgentView.showInfo("Ошибка данных", true);
    }

    /**
     * Hides loading here because doOnComplete does not run when the stream fails.
     */
    private void error(Throwable throwable){
        aboutMobileAgentView.hideLoading();
        aboutMobileAgentView.showInfo(throwable.getMessage(), true);
    }

    void startCamera(){
        aboutMobileAgentView.startCamera();
    }
}
