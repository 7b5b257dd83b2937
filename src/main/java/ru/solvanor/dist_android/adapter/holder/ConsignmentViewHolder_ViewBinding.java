/*
 * Finds the four ConsignmentViewHolder TextViews by id under the row view and stores them on the
 * holder; unbind nulls them once, and its null target makes a repeat call throw.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ConsignmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the views are still attached to the holder.
   */
  private ConsignmentViewHolder target;

  public ConsignmentViewHolder_ViewBinding(ConsignmentViewHolder target, View source) {
    this.target = target;

    // Finds the id and casts it to TextView; a missing view or other type throws
    // IllegalStateException, and the message uses the field text.
    target.dateOfOperation = Utils.findRequiredViewAsType(source, R.id.date_of_operation, "field 'dateOfOperation'", TextView.class);
    target.simsCount = Utils.findRequiredViewAsType(source, R.id.tv_sims_count, "field 'simsCount'", TextView.class);
    target.deviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'deviceCount'", TextView.class);
    target.anotherCount = Utils.findRequiredViewAsType(source, R.id.tv_another_count, "field 'anotherCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsignmentViewHolder target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOfOperation = null;
    target.simsCount = null;
    target.deviceCount = null;
    target.anotherCount = null;
  }
}
