/*
 * Fills the three CalendarListHolder view fields from views found under the row view, and clears
 * them again on unbind.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class CalendarListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private CalendarListHolder target;

  public CalendarListHolder_ViewBinding(CalendarListHolder target, View source) {
    this.target = target;

    // Finds the id under source and casts it to TextView; a missing view or wrong type throws
    // IllegalStateException, and the message uses the field text given here.
    target.textName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'textName'", TextView.class);
    target.textRoutes = Utils.findRequiredViewAsType(source, R.id.tvRoute, "field 'textRoutes'", TextView.class);
    target.buttonStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'buttonStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textRoutes = null;
    target.buttonStatus = null;
  }
}
