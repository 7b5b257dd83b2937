/*
 * Copies six strings from resources into the presenter's fields: the remit date, the
 * internet-problem message and four upload status messages.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class UploadOfflineDatesSupervisorPresenter_ViewBinding implements Unbinder {
    /**
     * Uses the view only to reach its Context.
     */
    @Deprecated
    public UploadOfflineDatesSupervisorPresenter_ViewBinding(UploadOfflineDatesSupervisorPresenter target, View source) {
        this(target, source.getContext());
    }

    /**
     * The target's fields must be at least package-visible, since they are assigned directly here.
     */
    public UploadOfflineDatesSupervisorPresenter_ViewBinding(UploadOfflineDatesSupervisorPresenter target, Context context) {
        Resources res = context.getResources();
        target.remit_date = res.getString(R.string.remit_date);
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
        target.upload_in_progress_status = res.getString(R.string.upload_in_progress_status);
        target.upload_no_date_status = res.getString(R.string.upload_no_date_status);
        target.upload_in_success_status = res.getString(R.string.upload_in_success_status);
        target.upload_in_error_status = res.getString(R.string.upload_in_error_status);
    }

    /**
     * Only strings are bound and no listeners are registered, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
