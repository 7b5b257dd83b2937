/*
 * Binds the point-picking screen's annotated view fields to views looked up by id under a root
 * view, and nulls them again on unbind. Every lookup is required, so a layout lacking one of these
 * ids fails during binding, with the field's name in the message. unbind may run only once; a
 * second call throws.
 */
package ru.solvanor.dist_android.supervisor_main.routes.edit_routes.add_trade_points_to_route;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class AddTradePointsToRouteActivity_ViewBinding implements Unbinder {
    private AddTradePointsToRouteActivity target;

    public AddTradePointsToRouteActivity_ViewBinding(AddTradePointsToRouteActivity target) {
        // Uses the window's decor view as root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public AddTradePointsToRouteActivity_ViewBinding(AddTradePointsToRouteActivity target, View source) {
        this.target = target;

        // The quoted field text appears only in the error raised when the id is absent or the view
        // has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.btnChooseTpFromMap = Utils.findRequiredViewAsType(source, R.id.btn_choose_tp_from_map, "field 'btnChooseTpFromMap'", TextView.class);
        target.clearSearch = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearSearch'", ImageView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        AddTradePointsToRouteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the exception above instead
        // of touching the activity again.
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.generalLayout = null;
        target.btnChooseTpFromMap = null;
        target.clearSearch = null;
        target.searchEditText = null;
    }
}
