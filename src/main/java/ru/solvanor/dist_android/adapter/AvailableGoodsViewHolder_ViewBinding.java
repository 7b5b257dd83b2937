/*
 * Connects an AvailableGoodsViewHolder to the views of one item layout and later releases them.
 * The constructor looks up each view by its resource id and stores it in the holder's fields.
 * unbind reverses this by clearing those fields, and it can succeed only once per instance.
 */
package ru.solvanor.dist_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AvailableGoodsViewHolder_ViewBinding implements Unbinder {
    private AvailableGoodsViewHolder target;

    public AvailableGoodsViewHolder_ViewBinding(AvailableGoodsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has the wrong
        // type, and the quoted field name appears in that error.
        target.numberGood = Utils.findRequiredViewAsType(source, R.id.number_good, "field 'numberGood'", TextView.class);
        target.nameGood = Utils.findRequiredViewAsType(source, R.id.name_good, "field 'nameGood'", TextView.class);
        target.kindGood = Utils.findRequiredViewAsType(source, R.id.kind_good, "field 'kindGood'", TextView.class);
        target.activationDate = Utils.findRequiredViewAsType(source, R.id.activation_date, "field 'activationDate'", TextView.class);
        // generalLayout is looked up as a plain View, so any view type under that id is accepted.
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    }

    @Override
    public void unbind() {
        AvailableGoodsViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberGood = null;
        target.nameGood = null;
        target.kindGood = null;
        target.activationDate = null;
        target.generalLayout = null;
    }
}
