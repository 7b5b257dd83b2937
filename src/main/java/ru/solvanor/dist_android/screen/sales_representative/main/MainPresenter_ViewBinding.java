/*
 * Copies the problems_with_internet string into MainPresenter.internetProblem when ButterKnife
 * binds a presenter. The View constructor takes the view's context and delegates to the Context
 * one.
 */
package ru.solvanor.dist_android.screen.sales_representative.main;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class MainPresenter_ViewBinding implements Unbinder {

    @Deprecated
    public MainPresenter_ViewBinding(MainPresenter presenter, View view){
        this(presenter, view.getContext());
    }

    public MainPresenter_ViewBinding(MainPresenter presenter, Context context){
        presenter.internetProblem = context.getResources().getString(R.string.problems_with_internet);
    }

    @Override
    public void unbind() {

    }
}
