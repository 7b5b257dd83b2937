/*
 * Connects ChooseMtaActivity's four view fields to views in its layout and clears them on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup throws with a message
 * naming the field if the id is missing or the view has the wrong type.
 */
package ru.solvanor.dist_android.screen.sales_representative.oper_mta;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ChooseMtaActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the fields; it is null after unbind.
     */
    private ChooseMtaActivity target;

    public ChooseMtaActivity_ViewBinding(ChooseMtaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseMtaActivity_ViewBinding(ChooseMtaActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
        target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchToolbar'", EditText.class);
        target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
        target.rvGoodsMta = Utils.findRequiredViewAsType(source, R.id.rv_goodsMta, "field 'rvGoodsMta'", RecyclerView.class);



    }

    @Override
    public void unbind() {
        ChooseMtaActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.searchToolbar = null;
        target.clearSearch = null;
        target.rvGoodsMta = null;

    }
}
