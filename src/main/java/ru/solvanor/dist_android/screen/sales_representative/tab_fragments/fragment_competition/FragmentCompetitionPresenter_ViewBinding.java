/*
 * Loads the problems string from resources into the presenter's field. The View-based constructor
 * takes the view's context and hands off to the Context-based one, and unbind has nothing to
 * clear.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_competition;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FragmentCompetitionPresenter_ViewBinding implements Unbinder {

    @Deprecated
    public FragmentCompetitionPresenter_ViewBinding(FragmentCompetitionPresenter target, View source) {
        this(target, source.getContext());

    }

    @UiThread
    public FragmentCompetitionPresenter_ViewBinding(FragmentCompetitionPresenter target, Context context) {

        Resources res = context.getResources();


        // Read from the given context's resources, so the text follows that context's locale.
        target.problems = res.getString(R.string.problems);
    }

    @Override
    @CallSuper
    public void unbind() {
    }

}
