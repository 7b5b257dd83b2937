/*
 * Finds the five MsaChooseHolder views by id under the row view, casting the four TextViews, and
 * clears them on unbind; the null target marks the binding as cleared.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MsaChooseHolder_ViewBinding implements Unbinder {
  private MsaChooseHolder target;

  public MsaChooseHolder_ViewBinding(MsaChooseHolder target, View source) {
    this.target = target;

    // Finds the id under source and casts it to TextView; a missing view or other type throws
    // IllegalStateException, and the message uses the quoted field text.
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_full_name, "field 'tvFullName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_phone, "field 'tvPhone'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_id, "field 'tvId'", TextView.class);
    // findRequiredView with no cast, matching the View field type; it still throws if the id is
    // absent.
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    target.visitBadge = Utils.findRequiredViewAsType(source, R.id.tv_visit_badge, "field 'visitBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    MsaChooseHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullName = null;
    target.tvPhone = null;
    target.tvId = null;
    target.generalLayout = null;
    target.visitBadge = null;
  }
}
