/*
 * Connects the activity's annotated fields to its layout. Each view is looked up by id from the
 * source root and cast to the field's type. The period label and the show button get click
 * listeners that forward to onViewClicked, and colors and strings are read from resources. unbind
 * reverses this by clearing every view field and both listeners, and it may run only once.
 */
package ru.solvanor.dist_android.screen.mobile_agent.report;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

/**
 * Keeps the target and the two clickable views so that unbind can detach their listeners.
 */
public class ReportBySimMobileAgentActivity_ViewBinding implements Unbinder {
    private ReportBySimMobileAgentActivity target;

    private View tvTimePeriodView;
    private View btnShowSimReportView;

    public ReportBySimMobileAgentActivity_ViewBinding(ReportBySimMobileAgentActivity target) {
        // Without an explicit root, lookups start from the window's decor view, so this must run
        // after setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills every view field, then the colors and strings; it must run before the activity touches
     * any of them.
     */
    public ReportBySimMobileAgentActivity_ViewBinding(final ReportBySimMobileAgentActivity target, View source) {
        this.target = target;

        // Each required lookup fails with a message built from its description string if the id is
        // not in the layout, instead of leaving the field null.
        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The label is both a field and a click target, so it is fetched once, cast, kept for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'onViewClicked'");
        target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
        tvTimePeriodView = view;
        // The debouncing listener ignores further clicks until it re-enables on the next
        // main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same wiring for the show button, whose click sends the report request.
        view = Utils.findRequiredView(source, R.id.btn_show_sim_report, "field 'btnShowSimReport' and method 'onViewClicked'");
        target.btnShowSimReport = Utils.castView(view, R.id.btn_show_sim_report, "field 'btnShowSimReport'", TextView.class);
        btnShowSimReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.noInfoMessage = Utils.findRequiredViewAsType(source, R.id.no_info_message, "field 'noInfoMessage'", TextView.class);
        target.tvEmptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_message, "field 'tvEmptyListMessage'", TextView.class);
        target.llTableDescription = Utils.findRequiredViewAsType(source, R.id.ll_table_description, "field 'llTableDescription'", LinearLayout.class);
        target.rvTradePointReport = Utils.findRequiredViewAsType(source, R.id.rv_trade_point_report, "field 'rvTradePointReport'", RecyclerView.class);
        target.tvTotalName = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tvTotalName'", TextView.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.tvTotalActivation = Utils.findRequiredViewAsType(source, R.id.tv_total_activation, "field 'tvTotalActivation'", TextView.class);
        target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
        target.tvTotalArpu = Utils.findRequiredViewAsType(source, R.id.tv_total_arpu, "field 'tvTotalArpu'", TextView.class);
        target.llTableTotal = Utils.findRequiredViewAsType(source, R.id.ll_table_total, "field 'llTableTotal'", LinearLayout.class);
        // The field name filter_layout differs from its id, filter_mta_report_portrait.
        target.filter_layout = Utils.findRequiredViewAsType(source, R.id.filter_mta_report_portrait, "field 'filter_layout'", LinearLayout.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
        target.title4 = Utils.findRequiredViewAsType(source, R.id.title_4, "field 'title4'", TextView.class);
        target.title5 = Utils.findRequiredViewAsType(source, R.id.title_5, "field 'title5'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves colors on every API level, including those before
        // Context.getColor existed.
        target.blackColor = ContextCompat.getColor(context, R.color.black);
        target.darkGreyColor = ContextCompat.getColor(context, R.color.colorDarkGrey);
        target.warningRed = ContextCompat.getColor(context, R.color.warning_red);

        // Period names written to the label after a choice in the period dialog.
        target.all_period = res.getString(R.string.all_period);
        target.for_day = res.getString(R.string.for_day);
        target.for_week = res.getString(R.string.for_week);
        target.for_month = res.getString(R.string.for_month);
        target.another_period = res.getString(R.string.another_period);
    }

    @Override
    public void unbind() {
        ReportBySimMobileAgentActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconInToolbar = null;
        target.titleToolbar = null;
        target.tvVersionCode = null;
        target.toolbar = null;
        target.tvTimePeriod = null;
        target.btnShowSimReport = null;
        target.noInfoMessage = null;
        target.tvEmptyListMessage = null;
        target.llTableDescription = null;
        target.rvTradePointReport = null;
        target.tvTotalName = null;
        target.tvTotalIncome = null;
        target.tvTotalActivation = null;
        target.tvTotalBalance = null;
        target.tvTotalArpu = null;
        target.llTableTotal = null;
        target.filter_layout = null;
        target.title1 = null;
        target.title2 = null;
        target.title3 = null;
        target.title4 = null;
        target.title5 = null;

        // Removing the listeners drops their references to the activity, so it is not held after
        // unbind.
        tvTimePeriodView.setOnClickListener(null);
        tvTimePeriodView = null;
        btnShowSimReportView.setOnClickListener(null);
        btnShowSimReportView = null;
    }
}
