/*
 * Drives the sales representative main screen: it fetches task statistics, changes the password
 * and assigns a region, and reports each result to a MainView. Each network call comes from App's
 * APIs and is composed with AsyncTransforme. It ends in a response handler or in the shared error
 * handler, which passes the throwable's message to errorResponse. Region assignment runs in steps:
 * checkRegionAffiliation tells the view the region is missing, showRegionList offers fixed
 * choices, and resultRegionCode saves the choice on the server and then in the stored TokenUser.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import android.app.Activity;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksStatistic;
import ru.solvanor.dist_android.entity.user_model.ChangePasswordModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

class MainPresenter {

    private MainView mainView;
    private Context context;

    @BindString(R.string.problems_with_internet)
    String internetProblem;

    MainPresenter(Context context, MainView mainView) {
        this.context = context;
        this.mainView = mainView;
        // The context must be an Activity or the cast throws ClassCastException; binding fills
        // internetProblem from the string resources.
        ButterKnife.bind(this, ((Activity) context));
    }

    void getTaskViewed(int id){
        // Loading is shown on subscribe and hidden on completion; a failure goes to error(), which
        // shows the message.
        App.getTasksApi().getTasksStatistic(id)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .doOnComplete(() -> mainView.hideLoading())
                .subscribe(this::responseStatic,this::error);
    }

    private void responseStatic(ResponseModel<TasksStatistic> model){
        // An unsuccessful statistics response makes no view call.
        if(model.isSuccess()){
            mainView.getCountOfNotViewedTasks(model.getResponse());
        }
    }

    void changePassword(long userId, String oldPass, String newPass){
        ChangePasswordModel changePasswordModel = new ChangePasswordModel(oldPass, newPass);
        App.getUserApi().changePassword(userId, changePasswordModel)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> mainView.showLoading())
                .doOnComplete(() -> mainView.hideLoading())
                .subscribe(this::responseChanged, this::error);
    }

    private void responseChanged(ResponseModel responseModel){
        // Uses the raw ResponseModel, so any payload type is accepted; on failure the server
        // error's message is shown.
        if(responseModel.isSuccess())
            mainView.passwordIsChanged();
        else {
            mainView.errorResponse(responseModel.getError().getMessage());
        }
    }

    private void error(Throwable error){
        mainView.errorResponse(error.getMessage());
    }

    void checkRegionAffiliation(User user){
        // String.valueOf turns a null code into the text "null", so both a missing and an empty
        // code reach regionAffiliationLack; a null region code yields "null" and triggers the
        // call.
        String regionCode = String.valueOf(user.getRegionCode());
        if(regionCode.equals("null") || regionCode.equals(""))
            mainView.regionAffiliationLack();


    }
    void showRegionList(){
        // The choices are fixed here: seven regions with ids 1, 3, 4, 5, 6, 7 and 9, each with an
        // empty third field.
        List<SimpleModel> list = new ArrayList<>();
        list.add(new SimpleModel().addNewSimpleModel(1L,"БРО",""));
        list.add(new SimpleModel().addNewSimpleModel(3L,"БатРО",""));
        list.add(new SimpleModel().addNewSimpleModel(4L,"ЖРО",""));
        list.add(new SimpleModel().addNewSimpleModel(5L,"НРО",""));
        list.add(new SimpleModel().addNewSimpleModel(6L,"ОРО",""));
        list.add(new SimpleModel().addNewSimpleModel(7L,"ТРО",""));
        list.add(new SimpleModel().addNewSimpleModel(9L,"КРО",""));
        mainView.showRegionRadioDialog(list);
    }

    void resultRegionCode(SimpleModel region){
        // A null selection does nothing.
        if(region != null){
            User currentUser = TokenUser.getToken(context).getUser();
            // The region's name, not its id, is stored as the user's region code before the edit
            // is sent.
            currentUser.setRegionCode(region.getName());
            // No loading indicator is shown for this call; the result goes to userEditResponse or
            // error.
            App.getUserApi().editUser(currentUser.getId(),currentUser)
                    .compose(new AsyncTransforme<>())
                    .subscribe(this::userEditResponse, this::error);
        }
    }

    private void userEditResponse(ResponseModel<User> response){
        if(response.isSuccess()){
            // The stored token is read, deleted, updated with the region code the server returned
            // and saved again, so later TokenUser reads see the new region.
            TokenUser tokenUser = TokenUser.getToken(context);
            TokenUser.deletToken(context);
            User saveUser = tokenUser.getUser();
            saveUser.setRegionCode(response.getResponse().getRegionCode());
            tokenUser.setUser(saveUser);
            TokenUser.saveToken(context, tokenUser);
            mainView.successAffiliationToRegion(response.getResponse());
        }else{
            mainView.unSuccessAffiliationToRegion(response.getError().getMessage());
        }
    }
}
