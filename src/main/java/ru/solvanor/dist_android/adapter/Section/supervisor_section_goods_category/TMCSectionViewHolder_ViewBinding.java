/*
 * Assigns and clears the header holder's name view for ButterKnife.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMCSectionViewHolder_ViewBinding implements Unbinder {
    private TMCSectionViewHolder target;

    public TMCSectionViewHolder_ViewBinding(TMCSectionViewHolder target, View source) {
        this.target = target;

        // Throws if the inflated header lacks a TextView with this id.
        target.nameSection = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'nameSection'", TextView.class);
    }

    @Override
    public void unbind() {
        TMCSectionViewHolder target = this.target;
        // A cleared binding has a null target, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameSection = null;
    }
}
