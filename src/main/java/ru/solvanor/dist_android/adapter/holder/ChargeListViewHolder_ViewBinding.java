/*
 * Finds the five ChargeListViewHolder views by id under the row view and stores them on the
 * holder; unbind reverses this once, then marks itself done by nulling its target.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChargeListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private ChargeListViewHolder target;

  public ChargeListViewHolder_ViewBinding(ChargeListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another type; the quoted field text goes into the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name_charge_list_objects, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number_charge_list_objects, "field 'number'", TextView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.tv_delete_charge_list_objects, "field 'deleteItem'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type_charge_list_objects, "field 'type'", TextView.class);
    // Cast to EditText, so a plain TextView at this id fails here even though the other four would
    // accept it.
    target.setAnount = Utils.findRequiredViewAsType(source, R.id.tv_count_charge_list_objects, "field 'setAnount'", EditText.class);
  }

  @Override
  public void unbind() {
    ChargeListViewHolder target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.name = null;
    target.number = null;
    target.deleteItem = null;
    target.type = null;
    target.setAnount = null;
  }
}
