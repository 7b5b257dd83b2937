/*
 * Binds and releases the child row's views for ButterKnife, which finds this class by the holder's
 * name plus the _ViewBinding suffix.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMCChildViewHolder_ViewBinding implements Unbinder {
    private TMCChildViewHolder target;

    public TMCChildViewHolder_ViewBinding(TMCChildViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type. The
        // quoted text names the field in that error.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.section_child_item, "field 'linearLayout'", LinearLayout.class);
        target.nameChild = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'nameChild'", TextView.class);
        target.countChild = Utils.findRequiredViewAsType(source, R.id.child_count, "field 'countChild'", TextView.class);
    }

    @Override
    public void unbind() {
        TMCChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call throw instead of
        // repeating.
        this.target = null;

        target.linearLayout = null;
        target.nameChild = null;
        target.countChild = null;
    }
}
