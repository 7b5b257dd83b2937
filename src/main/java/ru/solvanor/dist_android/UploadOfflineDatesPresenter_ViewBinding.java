/*
 * Copies eight string resources into the matching fields of an UploadOfflineDatesPresenter;
 * ButterKnife finds this class by the target's name when the presenter is bound.
 */
package ru.solvanor.dist_android;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class UploadOfflineDatesPresenter_ViewBinding implements Unbinder {
  @Deprecated
  public UploadOfflineDatesPresenter_ViewBinding(UploadOfflineDatesPresenter target, View source) {
    // The View form only supplies a Context and delegates.
    this(target, source.getContext());
  }

  public UploadOfflineDatesPresenter_ViewBinding(UploadOfflineDatesPresenter target, Context context) {
    Resources res = context.getResources(); 
    target.remit_date = res.getString(R.string.remit_date);
    target.problems_with_internet = res.getString(R.string.problems_with_internet);
    target.problems_with_server = res.getString(R.string.problems_with_server);
    target.server_dont_answer = res.getString(R.string.server_dont_answer);
    target.upload_in_progress_status = res.getString(R.string.upload_in_progress_status);
    target.upload_no_date_status = res.getString(R.string.upload_no_date_status);
    target.upload_in_success_status = res.getString(R.string.upload_in_success_status);
    target.upload_in_error_status = res.getString(R.string.upload_in_error_status);
  }

  /**
   * Nothing to undo, since only strings were assigned.
   */
  @Override
  public void unbind() {
  }
}
