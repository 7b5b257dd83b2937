/*
 * Fills the presenter's problems_with_internet string from resources for ButterKnife.bind. No
 * views or listeners are bound, so unbind has nothing to release.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_work_activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FieldWorkActivityPresenter_ViewBinding implements Unbinder {
    @Deprecated
    public FieldWorkActivityPresenter_ViewBinding(FieldWorkActivityPresenter target, View source) {
        // This delegates to the Context constructor, using the context of the given view.
        this(target, source.getContext());
    }

    public FieldWorkActivityPresenter_ViewBinding(FieldWorkActivityPresenter target, Context context) {
        target.problems_with_internet = context.getResources().getString(R.string.problems_with_internet);
    }

    @Override
    public void unbind() {
    }
}
