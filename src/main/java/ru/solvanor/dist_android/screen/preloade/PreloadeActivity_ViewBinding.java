/*
 * Copies the server_dont_answer string into PreloadeActivity's field. It binds no views, so unbind
 * has nothing to clear. The one-argument constructor uses the activity itself as the Context.
 */
package ru.solvanor.dist_android.screen.preloade;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class PreloadeActivity_ViewBinding implements Unbinder {
  public PreloadeActivity_ViewBinding(PreloadeActivity target) {
    this(target, target);
  }

  @Deprecated
  public PreloadeActivity_ViewBinding(PreloadeActivity target, View source) {
    // Forwards the view's context, so resources resolve the same way as in the Context overload.
    this(target, source.getContext());
  }

  public PreloadeActivity_ViewBinding(PreloadeActivity target, Context context) {
    Resources res = context.getResources();
    target.serverDontAnswer = res.getString(R.string.server_dont_answer);
  }

  @Override
  public void unbind() {
  }
}
