/*
 * Performs the view lookup for ChildTaskHolderGoods. The constructor finds each required view in
 * the row by its id, casts it and stores it in the matching holder field; unbind clears those
 * fields again. A second call to unbind fails, because the first call drops the target reference.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChildTaskHolderGoods_ViewBinding implements Unbinder {
    private ChildTaskHolderGoods target;

    public ChildTaskHolderGoods_ViewBinding(ChildTaskHolderGoods target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // it names the field in the message. A layout that no longer matches therefore fails when
        // the holder is bound.
        target.numberObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_number_shipping_objects, "field 'numberObjectGoods'", TextView.class);
        target.idObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_id_shipping_objects, "field 'idObjectGoods'", TextView.class);
        target.checkedObjectGoods = Utils.findRequiredViewAsType(source, R.id.cb_list_shipping_object, "field 'checkedObjectGoods'", CheckBox.class);
        target.nameObjectGoods = Utils.findRequiredViewAsType(source, R.id.tv_list_type_of_shipping_objects, "field 'nameObjectGoods'", TextView.class);
        target.countGoods = Utils.findRequiredViewAsType(source, R.id.count_goods, "field 'countGoods'", TextView.class);
    }

    @Override
    public void unbind() {
        ChildTaskHolderGoods target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberObjectGoods = null;
        target.idObjectGoods = null;
        target.checkedObjectGoods = null;
        target.nameObjectGoods = null;
        target.countGoods = null;
    }
}
