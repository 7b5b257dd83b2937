/*
 * Binds ActiveSimMonobrand's views, its click handler and its black color, then undoes the view
 * bindings on unbind. The view that receives the activate click is kept in a field, so unbind can
 * detach its listener after the other fields are cleared.
 */
package ru.solvanor.dist_android.screen.monobrand.active_sim;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ActiveSimMonobrand_ViewBinding implements Unbinder {
  private ActiveSimMonobrand target;

  /**
   * Holds the activate button from binding until unbind; it is the only view whose listener this
   * class must remove.
   */
  private View view7f0a0047;

  public ActiveSimMonobrand_ViewBinding(ActiveSimMonobrand target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveSimMonobrand_ViewBinding(final ActiveSimMonobrand target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.simNumberTXT = Utils.findRequiredViewAsType(source, R.id.sim_number_TXT, "field 'simNumberTXT'", TextView.class);
    target.chooseTariffLL = Utils.findRequiredViewAsType(source, R.id.choose_tariff_LL, "field 'chooseTariffLL'", LinearLayout.class);
    target.tariffRV = Utils.findRequiredViewAsType(source, R.id.tariff_RV, "field 'tariffRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.active_sim_card_BTN, "method 'OnClickActive'");
    view7f0a0047 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one
    // is handled, so a quick double tap does not send two activation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickActive();
      }
    });

    Context context = source.getContext();
    // The color is resolved once, from the source view's context at bind time, and unbind does not
    // reset it.
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
  }

  @Override
  public void unbind() {
    ActiveSimMonobrand target = this.target;
    // Calling unbind twice throws; target is cleared before the fields so the check trips on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.simNumberTXT = null;
    target.chooseTariffLL = null;
    target.tariffRV = null;

    // The anonymous listener holds a reference to target, so removing it stops the button from
    // keeping the activity reachable.
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
  }
}
