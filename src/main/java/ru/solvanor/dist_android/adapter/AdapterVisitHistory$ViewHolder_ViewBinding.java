/*
 * Binds the five view fields of AdapterVisitHistory.ViewHolder to views in a visit row, and clears
 * them again. The constructor looks up each field by id in the source view. unbind nulls the same
 * fields and drops the target.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AdapterVisitHistory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterVisitHistory.ViewHolder target;

  public AdapterVisitHistory$ViewHolder_ViewBinding(AdapterVisitHistory.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the error.
    target.nameSp = Utils.findRequiredViewAsType(source, R.id.name_sp_visit, "field 'nameSp'", TextView.class);
    target.timeSp = Utils.findRequiredViewAsType(source, R.id.time_sp_visit, "field 'timeSp'", TextView.class);
    target.dateSp = Utils.findRequiredViewAsType(source, R.id.date_sp_visit, "field 'dateSp'", TextView.class);
    target.rangeMinSp = Utils.findRequiredViewAsType(source, R.id.range_min, "field 'rangeMinSp'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterVisitHistory.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameSp = null;
    target.timeSp = null;
    target.dateSp = null;
    target.rangeMinSp = null;
    target.linearLayout = null;
  }
}
