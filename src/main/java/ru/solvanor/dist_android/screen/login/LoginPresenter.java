/*
 * Holds the sign-in logic for a LoginView: it toggles the enter button from the field contents,
 * starts the intro animations, validates login and password, and sends them with the device id to
 * the login API through RxJava. A successful reply has its token prefixed with "Bearer " and
 * saved, the view is told to move on, and the credentials are stored. Error codes "1" and "2" and
 * any other outcome each get their own message. The request's Disposable is kept so that onDestroy
 * can cancel it.
 */
package ru.solvanor.dist_android.screen.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.LogInBody;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.SharedPreferences;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

    public class LoginPresenter {

        @BindString(R.string.login_ac_please_enter_pass)
        String insertPassword;

        @BindString(R.string.warning)
        String warning;

        @BindString(R.string.submitImei)
        String submitImei;

        @BindString(R.string.unknownError )
        String unknownError;

        @BindString(R.string.problems_with_internet)
        String internetProblem;
        @BindString(R.string.invalid_pass_or_login)
        String invalidPassLogin;


        private LoginView loginView;
        private Context context;

        private String log;
        private String pass;
        private Disposable disposable;

        /**
         * The context must be an Activity, since it is cast for ButterKnife to fill the string
         * fields.
         */
        LoginPresenter(LoginView loginView, Context context) {
            this.loginView = loginView;
            this.context = context;
            ButterKnife.bind(this, (Activity) context);
        }


        void checkIsEmpty(String login, String password) {
            if (!login.equals("") && !password.equals("")) {
                loginView.changeBgActive();
            } else {
                loginView.changeBgNotActive();
            }
        }

        void startAnimation() {
            Animation animationMove = AnimationUtils.loadAnimation(context, R.anim.anim_move_up);
            Animation animationTransparency = AnimationUtils.loadAnimation(context, R.anim.anim_item_transparency);
            loginView.startAnimation(animationMove, animationTransparency);


        }

        /**
         * An empty login marks the login field and an empty password shows a message; only when
         * both are present does the request start and the credentials get remembered for
         * responseToken.
         */
        void checkLogin(String login, String password, String imeiKey) {
            if (TextUtils.isEmpty(login)) {
                loginView.logInError();
            } else if (TextUtils.isEmpty(password)) {
                loginView.errorResponse(insertPassword);
            } else {
                getToken(new LogInBody(login, password, imeiKey));
                this.log = login;
                this.pass = password;
            }
        }

        private void getToken(LogInBody body) {
            // Loading is shown on subscribe and hidden on terminate, which covers both success and
            // error.
            disposable = App.getLogInApi().getToken(body)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> loginView.showLoading())
                    .doOnTerminate(() -> loginView.hideLoading())
                    .subscribe(this::responseToken, this::errorToken);
        }

        void onDestroy() {
            if (disposable != null) disposable.dispose();
        }

        /**
         * The token is prefixed before saving, so the stored value already carries the scheme;
         * login and password are saved only on success.
         */
        private void responseToken (ResponseModel<TokenUser> model) {
           if (model.isSuccess()){
               model.getResponse().setToken("Bearer " + model.getResponse().getToken());
               TokenUser.saveToken(context, model.getResponse());
               loginView.successToken(model.getResponse());
               SharedPreferences.saveUserLoginPass(context,log, pass);

            }else if (Objects.equals(model.getError().getCode(), "1")){
               Toast.makeText(context, invalidPassLogin,Toast.LENGTH_SHORT).show();
            }else if (Objects.equals(model.getError().getCode(), "2")){
               // Code "2" gets a non-cancelable dialog with the submitImei text that the user
               // closes with its button.
               AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
               alertDialog
                       .setTitle(warning)
                       .setMessage(submitImei)
                       .setIcon(R.drawable.ic_info_black_24dp)
                       .setCancelable(false)
                       .setNegativeButton("ОК",
                               (dialog, id) -> dialog.cancel());
               AlertDialog alert = alertDialog.create();
               alert.show();
            }else {
               Toast.makeText(context, unknownError, Toast.LENGTH_SHORT).show();
           }
        }

        /**
         * Any thrown error, whatever its cause, shows one fixed message through the view.
         */
        private void errorToken(Throwable throwable) {
            loginView.errorResponse("Проблемы с сервером!");
        }
    }
