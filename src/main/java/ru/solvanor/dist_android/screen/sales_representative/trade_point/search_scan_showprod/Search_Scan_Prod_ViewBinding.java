/*
 * Binds the scan screen's root layout, its three text views and the camera preview surface from
 * the window's view tree. Each lookup requires the id to be present with the right view type.
 * Unbinding nulls all five fields and can happen only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_scan_showprod;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class Search_Scan_Prod_ViewBinding implements Unbinder {
    private Search_Scan_Prod target;

    public Search_Scan_Prod_ViewBinding(Search_Scan_Prod target) {
        this(target, target.getWindow().getDecorView());
    }

    public Search_Scan_Prod_ViewBinding(Search_Scan_Prod target, View source) {
        this.target = target;

    // These assignments fill package-visible fields of the activity, so the field names and types
    // here must match its @BindView declarations.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
        target.tvGoodsCounter = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'tvGoodsCounter'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_scan_search_description, "field 'tvDescription'", TextView.class);
        target.tvBtnReady = Utils.findRequiredViewAsType(source, R.id.tv_scan_search_description_next, "field 'tvBtnReady'", TextView.class);
        target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.surface_view_scan_QP_BAR_CODE_S, "field 'cameraPreview'", SurfaceView.class);
    }

    @Override
    public void unbind() {
        Search_Scan_Prod target = this.target;
        // A second unbind call throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.tvGoodsCounter = null;
        target.tvDescription = null;
        target.tvBtnReady = null;
        target.cameraPreview = null;
    }
}
