/*
 * Binds the editing-schedule activity's toolbar, its two title text views and the weekday text,
 * then fills the title and day-name string fields from resources. Strings are read once at bind
 * time from the source view's context. Unbinding nulls only the four view fields; the string
 * fields keep their values.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.schedule.edit_schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class EditingSchedule_ViewBinding implements Unbinder {
    private EditingSchedule target;

    public EditingSchedule_ViewBinding(EditingSchedule target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditingSchedule_ViewBinding(EditingSchedule target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has a
        // different type, so the layout must contain all four ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_subtitle, "field 'titleToolbar'", TextView.class);
        target.secondTitleToolbar = Utils.findRequiredViewAsType(source, R.id.subtitle_toolbar_subtitle, "field 'secondTitleToolbar'", TextView.class);
        target.dayOfWeeks = Utils.findRequiredViewAsType(source, R.id.tv_edit_schedule_weekdays, "field 'dayOfWeeks'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.textTitle = res.getString(R.string.title_edit);
        target.textTitleSchedule = res.getString(R.string.about_trade_point_schedule);
        target.mon = res.getString(R.string.week_mon);
        target.tues = res.getString(R.string.week_tues);
        target.wed = res.getString(R.string.week_wed);
        target.thur = res.getString(R.string.week_thur);
        target.fri = res.getString(R.string.week_fri);
        target.sat = res.getString(R.string.week_sat);
        target.sun = res.getString(R.string.week_sun);
    }

    @Override
    public void unbind() {
        EditingSchedule target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
        target.secondTitleToolbar = null;
        target.dayOfWeeks = null;
    }
}
