/*
 * Finds the activity's eight view fields by id under a root view and resolves three colour ints
 * through ContextCompat. unbind nulls the view fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package ru.solvanor.dist_android.screen.monobrand.report;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportMonobrandActivity_ViewBinding implements Unbinder {
    private ReportMonobrandActivity target;

    public ReportMonobrandActivity_ViewBinding(ReportMonobrandActivity target) {
        // With this form the window's decor view is the root, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ReportMonobrandActivity_ViewBinding(ReportMonobrandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.tvSimFilter = Utils.findRequiredViewAsType(source, R.id.tv_sim_filter, "field 'tvSimFilter'", TextView.class);
        target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", NestedScrollView.class);
        target.btnShowSimReport = Utils.findRequiredViewAsType(source, R.id.btn_show_sim_report, "field 'btnShowSimReport'", TextView.class);
        target.recyclerViewSimReports = Utils.findRequiredViewAsType(source, R.id.rv_sim_cards_report, "field 'recyclerViewSimReports'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'emptyListMessage'", TextView.class);

        // Colours are read through the root view's context. They are plain ints, so unbind leaves
        // them as they are.
        Context context = source.getContext();
        target.blackColor = ContextCompat.getColor(context, R.color.black);
        target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
        target.warningRed = ContextCompat.getColor(context, R.color.warning_red);
    }

    @Override
    public void unbind() {
        ReportMonobrandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above rejects any later unbind
        // call on this instance.
        this.target = null;

        target.tvSimFilter = null;
        target.tvTimePeriod = null;
        target.linearLayout = null;
        target.btnShowSimReport = null;
        target.recyclerViewSimReports = null;
        target.toolbar = null;
        target.titleToolbar = null;
        target.emptyListMessage = null;
    }
}
