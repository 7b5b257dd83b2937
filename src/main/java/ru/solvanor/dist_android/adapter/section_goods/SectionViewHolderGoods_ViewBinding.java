/*
 * Looks up the header TextView by id for SectionViewHolderGoods and clears it again on unbind. A
 * second unbind throws because the target reference is already null.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SectionViewHolderGoods_ViewBinding implements Unbinder {
    private SectionViewHolderGoods target;

    public SectionViewHolderGoods_ViewBinding(SectionViewHolderGoods target, View source) {
        this.target = target;

        // Throws if the header layout lacks this id or the view with it is not a TextView.
        target.textView = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionViewHolderGoods target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
