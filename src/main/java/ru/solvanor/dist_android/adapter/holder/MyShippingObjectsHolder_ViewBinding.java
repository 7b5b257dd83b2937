/*
 * Fills and clears the view fields of a MyShippingObjectsHolder. The constructor looks up each
 * view in the row by its id and writes it into the holder. unbind later sets those same fields
 * back to null, and it can run only once per binding object.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MyShippingObjectsHolder_ViewBinding implements Unbinder {
  private MyShippingObjectsHolder target;

  public MyShippingObjectsHolder_ViewBinding(MyShippingObjectsHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row layout or the view has another type; the quoted
    // field name goes into that error message.
    target.numberShippingObject = Utils.findRequiredViewAsType(source, R.id.tv_number_shipping_objects, "field 'numberShippingObject'", TextView.class);
    target.idShippingObjectl = Utils.findRequiredViewAsType(source, R.id.tv_id_shipping_objects, "field 'idShippingObjectl'", TextView.class);
    target.btnDeleteShippingObject = Utils.findRequiredViewAsType(source, R.id.tv_delete_shipping_object, "field 'btnDeleteShippingObject'", TextView.class);
    target.typeShippingObject = Utils.findRequiredViewAsType(source, R.id.tv_type_of_shipping_objects, "field 'typeShippingObject'", TextView.class);
    target.editCount = Utils.findRequiredViewAsType(source, R.id.set_count_goods_object, "field 'editCount'", EditText.class);
  }

  @Override
  public void unbind() {
    MyShippingObjectsHolder target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberShippingObject = null;
    target.idShippingObjectl = null;
    target.btnDeleteShippingObject = null;
    target.typeShippingObject = null;
    target.editCount = null;
  }
}
