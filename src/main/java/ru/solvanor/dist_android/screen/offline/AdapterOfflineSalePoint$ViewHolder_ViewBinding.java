/*
 * Looks up a list row's badge and three text views by id and loads the two badge drawables into an
 * AdapterOfflineSalePoint.ViewHolder. unbind clears the views again. Each lookup also checks the
 * view's type, and a missing or mismatched view fails with the field name in its message.
 */
package ru.solvanor.dist_android.screen.offline;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AdapterOfflineSalePoint$ViewHolder_ViewBinding implements Unbinder {
  private AdapterOfflineSalePoint.ViewHolder target;

  public AdapterOfflineSalePoint$ViewHolder_ViewBinding(AdapterOfflineSalePoint.ViewHolder target,
      View source) {
    this.target = target;

    target.badgeInActiveTradePoint = Utils.findRequiredViewAsType(source, R.id.badge_in_active_trade_point_list, "field 'badgeInActiveTradePoint'", ImageView.class);
    target.textTradePointName = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_name_trade_point, "field 'textTradePointName'", TextView.class);
    target.textTradePointAddress = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_address_trade_point, "field 'textTradePointAddress'", TextView.class);
    target.textTradePointNumber = Utils.findRequiredViewAsType(source, R.id.text_trade_point_list_num_phone_trade_point, "field 'textTradePointNumber'", TextView.class);
    // The drawables are loaded through the row view's context, so they resolve against that
    // context's theme.
    Context context = source.getContext();
    target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  /**
   * A second call throws because target is nulled on the first. Only the views are cleared; the
   * drawables stay on the holder.
   */
  @Override
  public void unbind() {
    AdapterOfflineSalePoint.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeInActiveTradePoint = null;
    target.textTradePointName = null;
    target.textTradePointAddress = null;
    target.textTradePointNumber = null;
  }
}
