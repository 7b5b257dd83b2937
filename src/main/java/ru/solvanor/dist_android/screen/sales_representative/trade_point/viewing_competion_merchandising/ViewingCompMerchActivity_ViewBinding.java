/*
 * Connects the activity's annotated view fields to the views in its layout and disconnects them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field of the target; unbind sets every one of those fields back to null and may be called once.
 * The ids and field names here must match the BindView annotations on the activity, or the lookups
 * fail at runtime when the activity binds.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ViewingCompMerchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; it is null afterwards, which is how a second unbind
     * is detected.
     */
    private ViewingCompMerchActivity target;

    public ViewingCompMerchActivity_ViewBinding(ViewingCompMerchActivity target) {
        // Without an explicit root, the activity window's decor view is searched, which contains
        // everything set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ViewingCompMerchActivity_ViewBinding(ViewingCompMerchActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id raises an exception naming the field from the
        // quoted text, and the AsType variants also check the view's class, so a layout change
        // that removes or retypes a view fails here at bind time.
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);
        target.tvMerchandisingAdvertisingType = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_type_of_outdoor_advertising, "field 'tvMerchandisingAdvertisingType'", TextView.class);
        target.tvMerchandisingLabel = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_label, "field 'tvMerchandisingLabel'", TextView.class);
        target.tvMerchandisingComment = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_comment, "field 'tvMerchandisingComment'", TextView.class);
        target.rvMerchandisingPhoto = Utils.findRequiredViewAsType(source, R.id.rv_merchandising_view_photo, "field 'rvMerchandisingPhoto'", RecyclerView.class);
        target.btnChangeMerchandisingInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_info, "field 'btnChangeMerchandisingInfo'", TextView.class);
        target.merchandisingTab = Utils.findRequiredView(source, R.id.merchandising, "field 'merchandisingTab'");
        target.btnCreateMerchandising = Utils.findRequiredViewAsType(source, R.id.btn_new_merchandising, "field 'btnCreateMerchandising'", TextView.class);
        target.merchandisingInfoBlock = Utils.findRequiredView(source, R.id.merchandising_info_block, "field 'merchandisingInfoBlock'");
        target.tvMerchandisingSize = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_size, "field 'tvMerchandisingSize'", TextView.class);
        target.tvMerchandisingStuff = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_stuff, "field 'tvMerchandisingStuff'", TextView.class);
        target.competitorTab = Utils.findRequiredView(source, R.id.competion, "field 'competitorTab'");
        target.rvCompetitor = Utils.findRequiredViewAsType(source, R.id.list_competitor_detail, "field 'rvCompetitor'", RecyclerView.class);
        target.btnNewCompetitor = Utils.findRequiredViewAsType(source, R.id.btn_new_competitor, "field 'btnNewCompetitor'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewingCompMerchActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the view tree once it is
        // unbound.
        target.generalLayout = null;
        target.tabHost = null;
        target.tvMerchandisingAdvertisingType = null;
        target.tvMerchandisingLabel = null;
        target.tvMerchandisingComment = null;
        target.rvMerchandisingPhoto = null;
        target.btnChangeMerchandisingInfo = null;
        target.merchandisingTab = null;
        target.btnCreateMerchandising = null;
        target.merchandisingInfoBlock = null;
        target.tvMerchandisingSize = null;
        target.tvMerchandisingStuff = null;
        target.competitorTab = null;
        target.rvCompetitor = null;
        target.btnNewCompetitor = null;
        target.toolbar = null;
        target.titleToolbar = null;
    }
}
