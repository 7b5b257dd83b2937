/*
 * Supplies the presenter's internetProblem text from the problems_with_internet string resource
 * when ButterKnife binds it. The View constructor only takes that view's context and delegates,
 * and unbind is empty because nothing but a string is held.
 */
package ru.solvanor.dist_android.supervisor_main.main;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class SupervisorMainPresenter_ViewBinding implements Unbinder {

  @Deprecated
  public SupervisorMainPresenter_ViewBinding(SupervisorMainPresenter target, View source) {
    this(target, source.getContext());
  }

  public SupervisorMainPresenter_ViewBinding(SupervisorMainPresenter target, Context context) {
    target.internetProblem = context.getResources().getString(R.string.problems_with_internet);
  }

  @Override
  public void unbind() {
  }
}
