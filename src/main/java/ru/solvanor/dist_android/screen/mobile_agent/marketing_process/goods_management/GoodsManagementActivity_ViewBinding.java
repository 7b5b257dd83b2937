/*
 * ButterKnife binding for the goods management screen. It finds the four annotated TextViews by id
 * and assigns them to the activity's fields, searching the window's decor view when only the
 * activity is given. Each lookup throws if the view is missing or is not a TextView. unbind nulls
 * those fields and the stored target, so a second call throws IllegalStateException.
 */
package ru.solvanor.dist_android.screen.mobile_agent.marketing_process.goods_management;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class GoodsManagementActivity_ViewBinding implements Unbinder {
  private GoodsManagementActivity target;

  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target, View source) {
    this.target = target;

    target.goodsCode = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'goodsCode'", TextView.class);
    target.goodsCategory = Utils.findRequiredViewAsType(source, R.id.goods_category, "field 'goodsCategory'", TextView.class);
    target.btnActivationSim = Utils.findRequiredViewAsType(source, R.id.btn_activation_sim, "field 'btnActivationSim'", TextView.class);
    target.btnChangePlanSim = Utils.findRequiredViewAsType(source, R.id.btn_change_plan_sim, "field 'btnChangePlanSim'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the fields can still be nulled afterwards.
    GoodsManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsCode = null;
    target.goodsCategory = null;
    target.btnActivationSim = null;
    target.btnChangePlanSim = null;
  }
}
