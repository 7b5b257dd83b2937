/*
 * Looks up the report screen's toolbar, title, list, empty-state layout and add-task button in a
 * root view and stores them into the UserReport activity's fields. It also routes clicks on nine
 * views to the activity's single click(View) method through debouncing listeners. The constructor
 * does all of the binding. unbind() reverses it once: it clears the activity's fields, detaches
 * every listener and drops the stored views.
 */
package ru.solvanor.dist_android.supervisor_main.report_user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class UserReport_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which makes a second unbind() call fail instead of silently
     * clearing again.
     */
    private UserReport target;

    /**
     * Each of these fields keeps one clickable view so that unbind() can remove its listener
     * later. Each field is named as it stands and holds the view found in the constructor in the
     * same order.
     */
    private View view7f0a004c;

    private View view7f0a02f2;

    private View view7f0a02ed;

    private View view7f0a02f3;

    private View view7f0a02f1;

    private View view7f0a02ef;

    private View view7f0a02ee;

    private View view7f0a02f0;

    private View view7f0a02ec;

    /**
     * Searches the activity's whole window, so setContentView must already have run; otherwise the
     * required lookups below cannot find their views.
     */
    public UserReport_ViewBinding(UserReport target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserReport_ViewBinding(final UserReport target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts the result to the given
        // class. The quoted text only labels the field in the library's error message if the view
        // is absent.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_tasks_to_day_user, "field 'recyclerView'", RecyclerView.class);
        target.emptyTasks = Utils.findRequiredViewAsType(source, R.id.empty_tasks_today, "field 'emptyTasks'", LinearLayout.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.add_new_task_today, "field 'addNewTask' and method 'click'");
        target.addNewTask = Utils.castView(view, R.id.add_new_task_today, "field 'addNewTask'", TextView.class);
        view7f0a004c = view;
        // Every listener here forwards to the same target.click(View), so click() must tell the
        // nine views apart by the view it receives. The debouncing base class drops rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here on the views only carry a click binding and are not stored on the activity,
        // only in this binder.
        view = Utils.findRequiredView(source, R.id.open_tp_in_map_user, "method 'click'");
        view7f0a02f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_dept_user, "method 'click'");
        view7f0a02ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_user_all_tasks, "method 'click'");
        view7f0a02f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_sim_report_user, "method 'click'");
        view7f0a02f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_report_by_sale_point, "method 'click'");
        view7f0a02ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_history_visit, "method 'click'");
        view7f0a02ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_routes, "method 'click'");
        view7f0a02f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_check_list, "method 'click'");
        view7f0a02ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target locally and nulls the field before clearing, so the guard below trips
        // on any later call.
        UserReport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views so they are not used after unbinding.
        target.toolbar = null;
        target.titleToolBar = null;
        target.recyclerView = null;
        target.emptyTasks = null;
        target.addNewTask = null;

        // Listeners are removed because each anonymous listener captures the activity; the view
        // field is nulled right after.
        view7f0a004c.setOnClickListener(null);
        view7f0a004c = null;
        view7f0a02f2.setOnClickListener(null);
        view7f0a02f2 = null;
        view7f0a02ed.setOnClickListener(null);
        view7f0a02ed = null;
        view7f0a02f3.setOnClickListener(null);
        view7f0a02f3 = null;
        view7f0a02f1.setOnClickListener(null);
        view7f0a02f1 = null;
        view7f0a02ef.setOnClickListener(null);
        view7f0a02ef = null;
        view7f0a02ee.setOnClickListener(null);
        view7f0a02ee = null;
        view7f0a02f0.setOnClickListener(null);
        view7f0a02f0 = null;
        view7f0a02ec.setOnClickListener(null);
        view7f0a02ec = null;
    }
}
