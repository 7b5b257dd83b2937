/*
 * Binds a TMCHolder to its row: the constructor finds the two text views and the linear layout by
 * id and stores them in the holder, and unbind clears them. Only one unbind is allowed, since the
 * first call drops the holder reference and any later call throws.
 */
package ru.solvanor.dist_android.adapter.holder.tmc_holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMCHolder_ViewBinding implements Unbinder {
  private TMCHolder target;

  @UiThread
  public TMCHolder_ViewBinding(TMCHolder target, View source) {
    this.target = target;

    target.tmcCategoryName = Utils.findRequiredViewAsType(source, R.id.item_tmc_category_name, "field 'tmcCategoryName'", TextView.class);
    target.TmcCategoryAmount = Utils.findRequiredViewAsType(source, R.id.item_tmc_category_amount, "field 'TmcCategoryAmount'", TextView.class);
    // The field is typed as LinearLayout, so the view with this id must be one.
    target.llItemTMC = Utils.findRequiredViewAsType(source, R.id.ll_item_tmc, "field 'llItemTMC'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMCHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tmcCategoryName = null;
    target.TmcCategoryAmount = null;
    target.llItemTMC = null;
  }
}
