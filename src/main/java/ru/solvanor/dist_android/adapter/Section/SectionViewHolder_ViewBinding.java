/*
 * Looks up the section_header TextView in a SectionViewHolder's row and clears that reference on
 * unbind.
 */
package ru.solvanor.dist_android.adapter.Section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SectionViewHolder_ViewBinding implements Unbinder {
    private SectionViewHolder target;

    public SectionViewHolder_ViewBinding(SectionViewHolder target, View source) {
        this.target = target;

        // Fails with an error naming field 'textView' if the view is absent or is not a TextView.
        target.textView = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionViewHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
