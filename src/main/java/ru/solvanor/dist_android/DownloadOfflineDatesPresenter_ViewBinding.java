/*
 * Fills three String fields of a DownloadOfflineDatesPresenter from string resources as soon as it
 * is constructed, following the Butter Knife Unbinder contract. The View constructor only takes
 * that view's context, and unbind has nothing to release because no views are held.
 */
package ru.solvanor.dist_android;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class DownloadOfflineDatesPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public DownloadOfflineDatesPresenter_ViewBinding(DownloadOfflineDatesPresenter target, View source) {
    this(target, source.getContext());
  }

  public DownloadOfflineDatesPresenter_ViewBinding(DownloadOfflineDatesPresenter target,
      Context context) {
    Resources res = context.getResources();
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
    target.problems_with_server = res.getString(R.string.problems_with_server);
    target.server_dont_answer = res.getString(R.string.server_dont_answer);
  }

  @Override
  public void unbind() {
  }
}
