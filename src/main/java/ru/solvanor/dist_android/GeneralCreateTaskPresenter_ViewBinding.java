/*
 * Copies nine string resources into the matching fields of a GeneralCreateTaskPresenter;
 * ButterKnife finds this class by the target's name when the presenter is bound, so these
 * assignments must match its @BindString fields.
 */
package ru.solvanor.dist_android;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class GeneralCreateTaskPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public GeneralCreateTaskPresenter_ViewBinding(GeneralCreateTaskPresenter target, View source) {
    // The View form only reads the view's Context and delegates, so both constructors fill the
    // same fields.
    this(target, source.getContext());
  }

  public GeneralCreateTaskPresenter_ViewBinding(GeneralCreateTaskPresenter target, Context context) {
    Resources res = context.getResources(); 
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
    target.list_empty = res.getString(R.string.list_empty);
    target.cant_find_location = res.getString(R.string.cant_find_location);
    target.request_for_geo_access = res.getString(R.string.request_for_geo_access);
    target.app_need_geo_for_full_function = res.getString(R.string.app_need_geo_for_full_function);
    target.allow = res.getString(R.string.allow);
    target.dis_allow = res.getString(R.string.dis_allow);
    target.submit_access_for_geo = res.getString(R.string.submit_access_for_geo);
    target.probably_you_right = res.getString(R.string.probably_you_right);
  }

  /**
   * Nothing needs releasing, since only strings were assigned.
   */
  @Override
  public void unbind() {
  }
}
