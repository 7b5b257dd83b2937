/*
 * Fills NewScanActivity's annotated fields: it looks up each view by id under a root view and
 * reads three string resources from that view's context. The constructor must run before the
 * activity touches any bound field. unbind clears the view references once and throws if called
 * again. The string fields are left in place by unbind.
 */
package ru.solvanor.dist_android.screen.offline.new_scan_activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class NewScanActivity_ViewBinding implements Unbinder {
  private NewScanActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  public NewScanActivity_ViewBinding(NewScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field if the id is missing or has the
   * wrong view type.
   */
  public NewScanActivity_ViewBinding(NewScanActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.tvBtnReady = Utils.findRequiredViewAsType(source, R.id.tv_scan_btn_ready, "field 'tvBtnReady'", TextView.class);
    target.consignationSwitch = Utils.findRequiredViewAsType(source, R.id.consignation_switch_offline, "field 'consignationSwitch'", Switch.class);
    target.llprice = Utils.findRequiredViewAsType(source, R.id.ll_shipping_price_description, "field 'llprice'", LinearLayout.class);
    target.priceOneGoods = Utils.findRequiredViewAsType(source, R.id.set_count_for_one_goods, "field 'priceOneGoods'", EditText.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.surface_view_scan_QP_BAR_CODE, "field 'cameraPreview'", SurfaceView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_scan_offline_description, "field 'tvDescription'", TextView.class);
    target.tvGoodsCounter = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'tvGoodsCounter'", TextView.class);
    // These two rows are bound as plain View because the activity only toggles their visibility.
    target.llDeviceModelDescription = Utils.findRequiredView(source, R.id.ll_device_model_description, "field 'llDeviceModelDescription'");
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.device_model_title, "field 'tvDeviceModel'", TextView.class);
    target.etDeviceModel = Utils.findRequiredViewAsType(source, R.id.device_model_name, "field 'etDeviceModel'", EditText.class);
    target.llDeviceColorDescription = Utils.findRequiredView(source, R.id.ll_device_color_description, "field 'llDeviceColorDescription'");
    target.tvDeviceColor = Utils.findRequiredViewAsType(source, R.id.device_color_title, "field 'tvDeviceColor'", TextView.class);
    target.etDeviceColor = Utils.findRequiredViewAsType(source, R.id.device_color_name, "field 'etDeviceColor'", EditText.class);

    // The strings are read through the root view's context resources, which here is the activity
    // itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.textTitleScan = res.getString(R.string.title_scan_code);
    target.scanningFinished = res.getString(R.string.scanning_finished);
    target.noGoodsInDB = res.getString(R.string.noGoodsInDB);
  }

  @Override
  public void unbind() {
    NewScanActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.toolbar = null;
    target.titleToolbar = null;
    target.tvBtnReady = null;
    target.consignationSwitch = null;
    target.llprice = null;
    target.priceOneGoods = null;
    target.cameraPreview = null;
    target.tvDescription = null;
    target.tvGoodsCounter = null;
    target.llDeviceModelDescription = null;
    target.tvDeviceModel = null;
    target.etDeviceModel = null;
    target.llDeviceColorDescription = null;
    target.tvDeviceColor = null;
    target.etDeviceColor = null;
  }
}
