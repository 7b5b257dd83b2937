/*
 * Binds the add-route button, route list and root layout of a RoutesSupervisorActivity to its
 * fields, and nulls them on unbind. A missing id or a wrong view type makes construction throw.
 */
package ru.solvanor.dist_android.supervisor_main.routes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RoutesSupervisorActivity_ViewBinding implements Unbinder {
    private RoutesSupervisorActivity target;

    public RoutesSupervisorActivity_ViewBinding(RoutesSupervisorActivity target) {
        // The root is the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public RoutesSupervisorActivity_ViewBinding(RoutesSupervisorActivity target, View source) {
        this.target = target;
        target.btnNewRoute = Utils.findRequiredViewAsType(source, R.id.btn_new_routes, "field 'btnNewRoute'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.agent_routes_list, "field 'recyclerView'", RecyclerView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RoutesSupervisorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so a repeated unbind throws
        // instead of passing silently.
        this.target = null;

        target.btnNewRoute = null;
        target.recyclerView = null;
        target.relativeLayout = null;
    }
}
