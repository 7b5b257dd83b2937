/*
 * Fills and clears the fields of a SelectedGoodsHolder. The constructor stores the holder and
 * assigns all five fields from required lookups by id in the row. unbind releases the holder and
 * sets the same five fields to null, throwing if it runs a second time.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SelectedGoodsHolder_ViewBinding implements Unbinder {
  private SelectedGoodsHolder target;

  public SelectedGoodsHolder_ViewBinding(SelectedGoodsHolder target, View source) {
    this.target = target;

    target.numberObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_number_shipping_objects, "field 'numberObjectGoods'", TextView.class);
    target.idObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_id_shipping_objects, "field 'idObjectGoods'", TextView.class);
    // Fails with an exception if the view under this id is not a CheckBox.
    target.checkedObjectGoods = Utils.findRequiredViewAsType(source, R.id.cb_list_shipping_object, "field 'checkedObjectGoods'", CheckBox.class);
    target.typeObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_type_of_shipping_objects, "field 'typeObjectGoods'", TextView.class);
    target.countGoods = Utils.findRequiredViewAsType(source, R.id.count_goods, "field 'countGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes a later unbind fail the check above.
    this.target = null;

    target.numberObjectGoods = null;
    target.idObjectGoods = null;
    target.checkedObjectGoods = null;
    target.typeObjectGoods = null;
    target.countGoods = null;
  }
}
