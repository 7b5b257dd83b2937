/*
 * Binds the four annotated view fields of HistoryVisitSuper by id and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws when
 * a view is missing or has the wrong type.
 */
package ru.solvanor.dist_android.supervisor_main.history_visit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class HistoryVisitSuper_ViewBinding implements Unbinder {
    private HistoryVisitSuper target;

    public HistoryVisitSuper_ViewBinding(HistoryVisitSuper target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryVisitSuper_ViewBinding(HistoryVisitSuper target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_visit, "field 'recyclerView'", RecyclerView.class);
        target.visitOnMap = Utils.findRequiredViewAsType(source, R.id.btn_visit_on_map, "field 'visitOnMap'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryVisitSuper target = this.target;
        // Clearing target here makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolBar = null;
        target.recyclerView = null;
        target.visitOnMap = null;
    }
}
