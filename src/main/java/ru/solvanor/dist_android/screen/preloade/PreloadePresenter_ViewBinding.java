/*
 * Copies the problems_with_internet string into PreloadePresenter's field from the given context's
 * resources. No views are bound, so unbind does nothing. The deprecated View overload forwards
 * that view's context.
 */
package ru.solvanor.dist_android.screen.preloade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class PreloadePresenter_ViewBinding implements Unbinder {
  @Deprecated
  public PreloadePresenter_ViewBinding(PreloadePresenter target, View source) {
    this(target, source.getContext());
  }

  public PreloadePresenter_ViewBinding(PreloadePresenter target, Context context) {
    Resources res = context.getResources();
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
  }

  @Override
  public void unbind() {
  }
}
