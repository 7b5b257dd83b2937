/*
 * Binds the report fragment's title, toolbar and report-title views, and routes clicks on the
 * sales report row to onLlReportAboutSimClicked through a debouncing listener. unbind clears the
 * three fields and removes that listener, and a second call throws because target is already null.
 * A missing id or wrong view type makes the constructor fail.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FragmentReportDealer_ViewBinding implements Unbinder {
    private FragmentReportDealer target;

    /**
     * Only reference to the clickable row, kept so unbind can detach its listener, which captures
     * the fragment.
     */
    private View llReportAboutSimView;

    @UiThread
    public FragmentReportDealer_ViewBinding(final FragmentReportDealer target, View source) {
        this.target = target;

        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.reportAboutSimTitle = Utils.findRequiredViewAsType(source, R.id.report_about_sim_title, "field 'reportAboutSimTitle'", TextView.class);
        // The row has no field on the fragment, so this lookup exists only to attach the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.ll_report_about_sim, "method 'onLlReportAboutSimClicked'");
        llReportAboutSimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlReportAboutSimClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentReportDealer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleToolbar = null;
        target.toolbar = null;
        target.reportAboutSimTitle = null;

        llReportAboutSimView.setOnClickListener(null);
        llReportAboutSimView = null;
    }
}
