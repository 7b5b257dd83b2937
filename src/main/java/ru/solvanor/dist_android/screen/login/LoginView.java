/*
 * Callbacks LoginPresenter makes on the sign-in screen, adding field errors, button state,
 * animations and token success to the loading view.
 */
package ru.solvanor.dist_android.screen.login;

import android.view.animation.Animation;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.TokenUser;

public interface LoginView extends LoadingView {

    void logInError();

    void successToken(TokenUser tokenUser);

    void changeBgActive();

    void changeBgNotActive();

    void startAnimation(Animation animationMove, Animation animationTransparency);



}
