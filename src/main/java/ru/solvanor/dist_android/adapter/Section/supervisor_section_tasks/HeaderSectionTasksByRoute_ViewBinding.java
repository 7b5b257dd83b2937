/*
 * Assigns the route header's text view when constructed and sets it to null on unbind, as
 * ButterKnife expects of a class named after the holder.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class HeaderSectionTasksByRoute_ViewBinding implements Unbinder {
    private HeaderSectionTasksByRoute target;

    public HeaderSectionTasksByRoute_ViewBinding(HeaderSectionTasksByRoute target, View source) {
        this.target = target;

        // Throws if the layout has no TextView with this id.
        target.headerSectionRoute = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'headerSectionRoute'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderSectionTasksByRoute target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerSectionRoute = null;
    }
}
