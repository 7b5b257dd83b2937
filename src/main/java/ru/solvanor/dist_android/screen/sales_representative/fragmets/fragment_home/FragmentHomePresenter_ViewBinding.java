/*
 * Supplies the ButterKnife binding for FragmentHomePresenter: ButterKnife.bind in the presenter's
 * constructor lands here, and the only bound value is the no-internet text read from resources.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_home;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FragmentHomePresenter_ViewBinding implements Unbinder {
    @Deprecated
    public FragmentHomePresenter_ViewBinding(FragmentHomePresenter target, View source) {
        this(target, source.getContext());
    }

    public FragmentHomePresenter_ViewBinding(FragmentHomePresenter target, Context context) {
        target.problems_with_internet = context.getResources().getString(R.string.problems_with_internet);
    }

    /**
     * Nothing to release, since only a string is bound.
     */
    @Override
    public void unbind() {
    }
}
