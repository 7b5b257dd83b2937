/*
 * ButterKnife-style binder for the ScanOffline screen. It looks up ten views by id and writes them
 * into the activity's fields, and it also fills one color and three strings from resources. unbind
 * later clears the view fields but leaves the resource values in place.
 */
package ru.solvanor.dist_android.screen.offline.scan_offline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ScanOffline_ViewBinding implements Unbinder {
    private ScanOffline target;

    @UiThread
    public ScanOffline_ViewBinding(ScanOffline target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanOffline_ViewBinding(ScanOffline target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted text
        // names the field in that error.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.txtResulted = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResulted'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_scanoffline_description, "field 'tvDescription'", TextView.class);
        target.tvBtnReady = Utils.findRequiredViewAsType(source, R.id.tv_scan_btn_ready, "field 'tvBtnReady'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scanoffline_activity_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.consignationSwitch = Utils.findRequiredViewAsType(source, R.id.consignation_switch_offline, "field 'consignationSwitch'", Switch.class);
        target.llprice = Utils.findRequiredViewAsType(source, R.id.ll_shipping_price_description, "field 'llprice'", LinearLayout.class);
        target.priceOneGoods = Utils.findRequiredViewAsType(source, R.id.set_count_for_one_goods, "field 'priceOneGoods'", EditText.class);
        // Resource values are read through the source view's context, and unbind never resets
        // them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.black = ContextCompat.getColor(context, R.color.black);
        target.textTitleScan = res.getString(R.string.title_scan_code);
        target.scanningFinished = res.getString(R.string.scanning_finished);
        target.noGoodsInDB = res.getString(R.string.noGoodsInDB);
    }

    @Override
    public void unbind() {
        ScanOffline target = this.target;
        if (target == null) {
            // A second unbind call is rejected.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the check above.
        this.target = null;

        target.linearLayout = null;
        target.toolbar = null;
        target.titleToolbar = null;
        target.txtResulted = null;
        target.tvDescription = null;
        target.tvBtnReady = null;
        target.recyclerView = null;
        target.consignationSwitch = null;
        target.llprice = null;
        target.priceOneGoods = null;
    }
}
