/*
 * Wires MtaViewHolder's fields to the views in its row: the constructor looks up each id in the
 * source view and stores the result. unbind nulls the fields and drops the target, so calling it a
 * second time throws.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MtaViewHolder_ViewBinding implements Unbinder {
    private MtaViewHolder target;

    public MtaViewHolder_ViewBinding(MtaViewHolder target, View source) {
        this.target = target;

        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_full_name, "field 'tvFullName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_phone, "field 'tvPhone'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_id, "field 'tvId'", TextView.class);
        // The layout is looked up with findRequiredView and no cast, because the field is a plain
        // View. The lookup still throws when the id is absent.
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.visitBadge = Utils.findRequiredViewAsType(source, R.id.tv_visit_badge, "field 'visitBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        MtaViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so afterwards the binding holds no
        // reference to the holder.
        this.target = null;

        target.tvFullName = null;
        target.tvPhone = null;
        target.tvId = null;
        target.generalLayout = null;
        target.visitBadge = null;
    }
}
