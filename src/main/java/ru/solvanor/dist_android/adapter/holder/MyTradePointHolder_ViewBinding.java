/*
 * Fills and clears the fields of a MyTradePointHolder. The constructor first finds the seven views
 * in the row by id, then loads the active and not-active circle drawables through the row's
 * context. unbind drops the holder reference and nulls the view fields, and a second call throws.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MyTradePointHolder_ViewBinding implements Unbinder {
  private MyTradePointHolder target;

  public MyTradePointHolder_ViewBinding(MyTradePointHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or points to a view of another class,
    // naming the field in the message.
    target.badgeInActiveTradePoint = Utils.findRequiredViewAsType(source, R.id.badge_in_active_trade_point_list, "field 'badgeInActiveTradePoint'", ImageView.class);
    target.textTradePointName = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_name_trade_point, "field 'textTradePointName'", TextView.class);
    target.textTradePointAddress = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_address_trade_point, "field 'textTradePointAddress'", TextView.class);
    target.textTradePointNumber = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_num_phone_trade_point, "field 'textTradePointNumber'", TextView.class);
    target.textVisit = Utils.findRequiredViewAsType(source, R.id.tv_badge_in_active_trade_point_list, "field 'textVisit'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    target.tradePointId = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_id, "field 'tradePointId'", TextView.class);

    // The row view's context is used, so the drawables resolve against the same resources and
    // theme the row was inflated with.
    Context context = source.getContext();
    target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  @Override
  public void unbind() {
    MyTradePointHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; activeBadge and notActiveBadge keep their drawables.
    target.badgeInActiveTradePoint = null;
    target.textTradePointName = null;
    target.textTradePointAddress = null;
    target.textTradePointNumber = null;
    target.textVisit = null;
    target.linearLayout = null;
    target.tradePointId = null;
  }
}
