/*
 * Connects the fields of the RoutesInMapsSupervisior screen to views from its layout, in the
 * pattern used by ButterKnife's Unbinder. The constructor looks up each view by resource id under
 * a root view and assigns it straight to the target's fields, then loads one drawable. unbind
 * reverses this by nulling the view fields, and it can run only once per binding. The lookups need
 * the layout already inflated under the root. Each field is non-private on the target, because it
 * is written from this class in the same package.
 */
package ru.solvanor.dist_android.supervisor_main.sale_point_in_map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RoutesInMapsSupervisior_ViewBinding implements Unbinder {
    /**
     * Holds the bound screen until unbind. It is nulled there, and that is how a second unbind is
     * detected.
     */
    private RoutesInMapsSupervisior target;

    /**
     * Uses the window's decor view as the search root, so this must run after the activity's
     * content view is set.
     */
    public RoutesInMapsSupervisior_ViewBinding(RoutesInMapsSupervisior target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType fails with an exception when an id is missing or has the wrong
     * view type. The quoted field name is used in that error message.
     */
    public RoutesInMapsSupervisior_ViewBinding(RoutesInMapsSupervisior target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        // Views of the sale-point description window: container, active-state icon and name.
        target.llDescriptionWindow = Utils.findRequiredViewAsType(source, R.id.ll_map_supervisor_window_description_sale_point, "field 'llDescriptionWindow'", LinearLayout.class);
        target.ivActiveNot = Utils.findRequiredViewAsType(source, R.id.iv_map_supervisor_window_description_sale_point_active_or_not, "field 'ivActiveNot'", ImageView.class);
        target.nameSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_name_sale_point, "field 'nameSalePoint'", TextView.class);

        // Views of the second description window, whose ids end in _mta.
        target.getLlDescriptionWindowMta = Utils.findRequiredViewAsType(source, R.id.ll_map_supervisor_window_description_sale_point_mta, "field 'getLlDescriptionWindowMta'", LinearLayout.class);
        target.countUpload = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_upload_mta, "field 'countUpload'", TextView.class);
        target.phoneMtaK = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_phone_mta, "field 'phoneMtaK'", TextView.class);
        target.isActiveNotMta = Utils.findRequiredViewAsType(source, R.id.iv_map_supervisor_window_description_sale_point_active_or_not_mta, "field 'isActiveNotMta'", ImageView.class);
        target.nameMta = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_name_sale_point_mta, "field 'nameMta'", TextView.class);
        target.dateUpload = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_upload_date_mta, "field 'dateUpload'", TextView.class);

        // Detail fields of the sale-point window: category, last visit, address, phone and
        // representative.
        target.categorySalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_category_sale_point, "field 'categorySalePoint'", TextView.class);
        target.lastVisitSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_last_visit_sale_point, "field 'lastVisitSalePoint'", TextView.class);
        target.addressSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_address_sale_point, "field 'addressSalePoint'", TextView.class);
        target.phoneSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_phone_number_sale_point, "field 'phoneSalePoint'", TextView.class);
        target.selerSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_supervisor_window_description_seler_representative_sale_point, "field 'selerSalePoint'", TextView.class);
        Context context = source.getContext();
        // iconDown is a drawable loaded from the root view's context, not a view, and unbind
        // leaves it set.
        target.iconDown = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field is cleared before the views, so any later
        // unbind throws.
        RoutesInMapsSupervisior target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is set to null, so the screen no longer refers to the views after
        // unbinding.
        target.toolbar = null;
        target.titleToolbar = null;
        target.iconInToolbar = null;

        target.llDescriptionWindow = null;
        target.ivActiveNot = null;
        target.nameSalePoint = null;

        target.getLlDescriptionWindowMta = null;
        target.countUpload = null;
        target.phoneMtaK = null;
        target.isActiveNotMta = null;
        target.nameMta = null;
        target.dateUpload = null;

        target.categorySalePoint = null;
        target.lastVisitSalePoint = null;
        target.addressSalePoint = null;
        target.phoneSalePoint = null;
        target.selerSalePoint = null;
    }
}
