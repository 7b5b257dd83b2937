/*
 * Fills CatProduct's toolbar and title fields by looking up view ids, and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window.
 * findRequiredViewAsType raises an error when a view is missing or has another type.
 */
package ru.solvanor.dist_android.screen.dealer.view_site;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class CatProduct_ViewBinding implements Unbinder {
    private CatProduct target;

    public CatProduct_ViewBinding(CatProduct target) {
        this(target, target.getWindow().getDecorView());
    }

    public CatProduct_ViewBinding(CatProduct target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_cat, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_cat, "field 'titleToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        CatProduct target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
    }
}
