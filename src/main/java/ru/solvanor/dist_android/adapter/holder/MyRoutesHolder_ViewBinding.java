/*
 * Fills the MyRoutesHolder fields: four views found by id under the row view and cast to their
 * types, then two drawables loaded through ContextCompat from the row's Context. unbind clears the
 * four view fields once, and its null target then makes a second call throw.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MyRoutesHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on it.
   */
  private MyRoutesHolder target;

  public MyRoutesHolder_ViewBinding(MyRoutesHolder target, View source) {
    this.target = target;

    // Finds the id under source and casts it; a missing view or wrong type throws
    // IllegalStateException, and the message uses the quoted field text.
    target.badgeInActiveRoutes = Utils.findRequiredViewAsType(source, R.id.iv_bandage_in_active_routes_list, "field 'badgeInActiveRoutes'", ImageView.class);
    target.textRoutesCode = Utils.findRequiredViewAsType(source, R.id.text_routes_list_code_routes, "field 'textRoutesCode'", TextView.class);
    target.textRoutesCountTradePoint = Utils.findRequiredViewAsType(source, R.id.text_routes_list_count_trade_point, "field 'textRoutesCountTradePoint'", TextView.class);
    target.textRoutesListPercentComplete = Utils.findRequiredViewAsType(source, R.id.text_routes_list_percent_complete, "field 'textRoutesListPercentComplete'", TextView.class);

    // The Context comes from the row view, so drawables resolve against its theme and
    // configuration.
    Context context = source.getContext();
    // ContextCompat.getDrawable picks the right call for the platform level; a missing id throws
    // Resources.NotFoundException.
    target.activeBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_active);
    target.notActiveBadge = ContextCompat.getDrawable(context, R.drawable.ic_circle_not_active);
  }

  @Override
  public void unbind() {
    MyRoutesHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; the two drawables stay on the holder.
    target.badgeInActiveRoutes = null;
    target.textRoutesCode = null;
    target.textRoutesCountTradePoint = null;
    target.textRoutesListPercentComplete = null;
  }
}
