/*
 * Fills the presenter's problems_with_internet field from string resources, taking them from a
 * Context.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class DownloadOfflineDatesSupervisorPresenter_ViewBinding implements Unbinder {
    /**
     * Uses the view only to reach its Context.
     */
    @Deprecated
    public DownloadOfflineDatesSupervisorPresenter_ViewBinding(DownloadOfflineDatesSupervisorPresenter target, View source) {
        this(target, source.getContext());
    }

    public DownloadOfflineDatesSupervisorPresenter_ViewBinding(DownloadOfflineDatesSupervisorPresenter target, Context context) {
        Resources res = context.getResources();
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
    }

    /**
     * Only strings are bound and no listeners are registered, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
