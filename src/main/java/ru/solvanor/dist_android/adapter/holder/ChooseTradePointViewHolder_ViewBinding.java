/*
 * Looks up the six ChooseTradePointViewHolder views under the row view, casting each to its
 * field's type, and clears them on unbind; a null target marks the binding as already cleared.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChooseTradePointViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the fields are still bound.
   */
  private ChooseTradePointViewHolder target;

  public ChooseTradePointViewHolder_ViewBinding(ChooseTradePointViewHolder target, View source) {
    this.target = target;

    // Finds the id under source and casts it; a missing view or wrong type throws
    // IllegalStateException, and the message uses the quoted field text.
    target.tradePointId = Utils.findRequiredViewAsType(source, R.id.trade_point_id, "field 'tradePointId'", TextView.class);
    target.tradePointName = Utils.findRequiredViewAsType(source, R.id.trade_point_name, "field 'tradePointName'", TextView.class);
    target.tradePointAddress = Utils.findRequiredViewAsType(source, R.id.trade_point_address, "field 'tradePointAddress'", TextView.class);
    // Cast to LinearLayout, so this id must name a LinearLayout or a subclass, not just any
    // ViewGroup.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    // Cast to ImageView, so an ImageButton at this id would also pass since it extends ImageView.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    target.inRoute = Utils.findRequiredViewAsType(source, R.id.trade_point_in_route, "field 'inRoute'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseTradePointViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tradePointId = null;
    target.tradePointName = null;
    target.tradePointAddress = null;
    target.linearLayout = null;
    target.btnAdd = null;
    target.inRoute = null;
  }
}
