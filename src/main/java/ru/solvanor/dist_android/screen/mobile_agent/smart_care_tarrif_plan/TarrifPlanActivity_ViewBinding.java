/*
 * Connects TarrifPlanActivity's annotated fields to views found under a given root view, and
 * routes clicks on the USSD button to ussdOpenPhoneKeyboard. The constructor fills every field and
 * keeps the clickable view in view7f0a05aa so that unbind can detach its listener. unbind then
 * clears those references and can be called only once.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TarrifPlanActivity_ViewBinding implements Unbinder {
  private TarrifPlanActivity target;

  private View view7f0a05aa;

  public TarrifPlanActivity_ViewBinding(TarrifPlanActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TarrifPlanActivity_ViewBinding(final TarrifPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_rate_plan, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ussd_button, "field 'ussdButton' and method 'ussdOpenPhoneKeyboard'");
    target.ussdButton = Utils.castView(view, R.id.ussd_button, "field 'ussdButton'", TextView.class);
    view7f0a05aa = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ussdOpenPhoneKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    TarrifPlanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolbar = null;
    target.recyclerView = null;
    target.description = null;
    target.ussdButton = null;

    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
  }
}
