/*
 * Wires the views and resources of the RoutesInMaps screen into its fields, and clears the view
 * fields again when released. The one-argument constructor takes the window's decor view as the
 * root and hands off to the two-argument one. That constructor looks up ten views by id, then
 * loads one drawable and three strings from the same context. unbind may run only once; a second
 * call throws because the first one drops the target reference.
 */
package ru.solvanor.dist_android.screen.sales_representative.routes_in_maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RoutesInMaps_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as released.
     */
    private RoutesInMaps target;

    @UiThread
    public RoutesInMaps_ViewBinding(RoutesInMaps target) {
        // The decor view is the root of the whole window, so every id below is searched in the
        // full activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoutesInMaps_ViewBinding(RoutesInMaps target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        target.llDescriptionWindow = Utils.findRequiredViewAsType(source, R.id.ll_map_sales_representative_window_description_sale_point, "field 'llDescriptionWindow'", LinearLayout.class);
        target.ivActiveNot = Utils.findRequiredViewAsType(source, R.id.iv_map_sales_representative_window_description_sale_point_active_or_not, "field 'ivActiveNot'", ImageView.class);
        target.nameSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_sales_representative_window_description_name_sale_point, "field 'nameSalePoint'", TextView.class);
        target.categorySalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_sales_representative_window_description_category_sale_point, "field 'categorySalePoint'", TextView.class);
        target.lastVisitSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_sales_representative_window_description_last_visit_sale_point, "field 'lastVisitSalePoint'", TextView.class);
        target.addressSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_sales_representative_window_description_address_sale_point, "field 'addressSalePoint'", TextView.class);
        target.phoneSalePoint = Utils.findRequiredViewAsType(source, R.id.tv_map_sales_representative_window_description_phone_number_sale_point, "field 'phoneSalePoint'", TextView.class);

        // The drawable and strings come from the view's context, so they follow that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.iconDown = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp);

        target.routes_on_map = res.getString(R.string.routes_on_map);
        target.cant_read_cor_from_list =res.getString(R.string.cant_read_cor_from_list);
        target.cant_find_location = res.getString(R.string.cant_identify_location);


    }

    @Override
    @CallSuper
    public void unbind() {
        RoutesInMaps target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared here; the drawable and the strings set in the
        // constructor keep their values.
        target.toolbar = null;
        target.titleToolbar = null;
        target.iconInToolbar = null;
        target.llDescriptionWindow = null;
        target.ivActiveNot = null;
        target.nameSalePoint = null;
        target.categorySalePoint = null;
        target.lastVisitSalePoint = null;
        target.addressSalePoint = null;
        target.phoneSalePoint = null;
    }
}
