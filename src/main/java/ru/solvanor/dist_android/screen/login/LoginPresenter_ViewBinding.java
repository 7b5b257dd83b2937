/*
 * Fills the LoginPresenter message fields from the string resources of the given context; it binds
 * no views, so unbind has nothing to clear.
 */
package ru.solvanor.dist_android.screen.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class LoginPresenter_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public LoginPresenter_ViewBinding(LoginPresenter target, View source) {
        // The view variant only passes on the view's context.
        this(target, source.getContext());
    }

    @UiThread
    public LoginPresenter_ViewBinding(LoginPresenter target, Context context) {
        // Each field gets the resource named in its @BindString annotation.
        Resources res = context.getResources();
        target.insertPassword = res.getString(R.string.login_ac_please_enter_pass);
        target.invalidPassLogin = res.getString(R.string.invalid_pass_or_login);
        target.warning = res.getString(R.string.warning);
        target.submitImei = res.getString(R.string.submitImei);
        target.unknownError = res.getString(R.string.unknownError);
        target.internetProblem = res.getString(R.string.problems_with_internet);
    }

    @CallSuper
    @Override
    public void unbind() {
    }
}
