/*
 * Copies the problems_with_internet string from the context's resources into the presenter's
 * field. No views are bound, so unbind has nothing to release.
 */
package ru.solvanor.dist_android.screen.monobrand.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class MainMonobrandPresenter_ViewBinding implements Unbinder {
    @Deprecated
    public MainMonobrandPresenter_ViewBinding(MainMonobrandPresenter target, View source) {
        // Only the view's context is used, so any view from the same activity gives the same
        // string.
        this(target, source.getContext());
    }

    public MainMonobrandPresenter_ViewBinding(MainMonobrandPresenter target, Context context) {
        Resources res = context.getResources();
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
    }

    @Override
    public void unbind() {
    }
}
