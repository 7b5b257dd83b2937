/*
 * Binds the views and resources a ReportsOnSimCard screen needs to that object's fields, and
 * clears the view fields again on unbind. The constructor looks up each view by id under a root
 * view, then reads three colors and a title string from the same context. Each binding can be
 * unbound only once.
 */
package ru.solvanor.dist_android.supervisor_main.reports_on_sim_card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportsOnSimCard_ViewBinding implements Unbinder {
    private ReportsOnSimCard target;

    /**
     * The one-argument form uses the window's decor view as the root, so the target must already
     * have its content view set.
     */
    public ReportsOnSimCard_ViewBinding(ReportsOnSimCard target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportsOnSimCard_ViewBinding(ReportsOnSimCard target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted field name is what appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.tvOpenFilter = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_filter, "field 'tvOpenFilter'", TextView.class);
        target.tvOpenPeriod = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_period, "field 'tvOpenPeriod'", TextView.class);
        target.showResult = Utils.findRequiredViewAsType(source, R.id.tv_reports_on_sim_card_show, "field 'showResult'", TextView.class);
        target.llSectionView = Utils.findRequiredViewAsType(source, R.id.ll_section_supervisor_report_on_sim_card, "field 'llSectionView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_supervisor_report_on_sim_card, "field 'recyclerView'", RecyclerView.class);
        target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'emptyListMessage'", TextView.class);
        target.llTableHead = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'llTableHead'", LinearLayout.class);


        // Colors and the string come from the root view's context, so they follow that context's
        // theme and configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // ContextCompat.getColor returns a resolved ARGB int, not a resource id.
        target.blackColor = ContextCompat.getColor(context, R.color.black);
        target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
        target.warningRed = ContextCompat.getColor(context, R.color.warning_red);
        target.textTitleReport = resources.getString(R.string.title_report_sim_cards);
    }

    @Override
    public void unbind() {
        ReportsOnSimCard target = this.target;
        // Setting this.target to null first makes the binding single-use: a second unbind finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the color ints and the title string stay on the target.
        target.toolbar = null;
        target.titleToolbar = null;
        target.tvOpenFilter = null;
        target.tvOpenPeriod = null;
        target.showResult = null;
        target.llSectionView = null;
        target.recyclerView = null;
        target.emptyListMessage = null;
        target.llTableHead = null;
    }
}
