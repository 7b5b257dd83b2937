/*
 * Connects SelectGoodsFromList's annotated fields and click handlers to the views of its layout
 * for ButterKnife. The constructor looks up each view by id and assigns it to the activity's
 * field. It also installs debouncing click listeners that call clearSearchedText and
 * redyListReady. unbind reverses this and may be called only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SelectGoodsFromList_ViewBinding implements Unbinder {
    private SelectGoodsFromList target;

    /**
     * These keep the two clickable views so unbind can detach their listeners.
     */
    private View view2131361931;
    private View view2131362001;

    public SelectGoodsFromList_ViewBinding(SelectGoodsFromList target) {
        // With no explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGoodsFromList_ViewBinding(final SelectGoodsFromList target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_goods_select, "field 'recyclerView'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'search'", EditText.class);
        // The clear icon is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.clear_search_text, "field 'clearSerched' and method 'clearSearchedText'");
        target.clearSerched = Utils.castView(view, R.id.clear_search_text, "field 'clearSerched'", ImageView.class);
        view2131362001 = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession before
        // calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearchedText();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_list_goods_ready, "method 'redyListReady'");
        view2131361931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redyListReady();
            }
        });
    }

    @Override
    public void unbind() {
        SelectGoodsFromList target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.search = null;
        target.clearSerched = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        view2131362001.setOnClickListener(null);
        view2131362001 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
    }
}
