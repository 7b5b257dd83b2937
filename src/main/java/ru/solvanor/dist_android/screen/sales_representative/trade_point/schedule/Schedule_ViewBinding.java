/*
 * Binds the Schedule screen's toolbar and its title text view from the window's view tree, and
 * reads the schedule title string from resources. Views are looked up once, in the constructor,
 * and unbind clears only those two view fields.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class Schedule_ViewBinding implements Unbinder {
    private Schedule target;

    public Schedule_ViewBinding(Schedule target) {
        // With no explicit root, lookups start at the window's decor view, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Schedule_ViewBinding(Schedule target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleSchedule = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleSchedule'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.textTitleSchedule = res.getString(R.string.about_trade_point_schedule);
    }

    @Override
    public void unbind() {
        Schedule target = this.target;
        // A binding can be cleared only once; a second unbind call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleSchedule = null;
    }
}
