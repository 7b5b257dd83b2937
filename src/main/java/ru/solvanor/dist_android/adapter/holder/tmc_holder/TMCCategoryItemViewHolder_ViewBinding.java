/*
 * Looks up the four text views of a TMCCategoryItemViewHolder's row by id and assigns them to the
 * holder's public fields, and can clear them again once. ButterKnife.bind in the holder
 * constructor builds this object; unbind drops both the stored holder and its view references.
 */
package ru.solvanor.dist_android.adapter.holder.tmc_holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMCCategoryItemViewHolder_ViewBinding implements Unbinder {
  private TMCCategoryItemViewHolder target;

  @UiThread
  public TMCCategoryItemViewHolder_ViewBinding(TMCCategoryItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.numberGood = Utils.findRequiredViewAsType(source, R.id.number_good, "field 'numberGood'", TextView.class);
    target.nameGood = Utils.findRequiredViewAsType(source, R.id.name_good, "field 'nameGood'", TextView.class);
    target.kindGood = Utils.findRequiredViewAsType(source, R.id.kind_good, "field 'kindGood'", TextView.class);
    target.activationDate = Utils.findRequiredViewAsType(source, R.id.activation_date, "field 'activationDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMCCategoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberGood = null;
    target.nameGood = null;
    target.kindGood = null;
    target.activationDate = null;
  }
}
