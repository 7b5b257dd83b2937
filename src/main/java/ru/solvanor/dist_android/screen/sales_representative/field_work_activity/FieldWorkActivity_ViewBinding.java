/*
 * Connects FieldWorkActivity's @BindView fields and its two @OnClick methods to views in its
 * layout, and undoes that in unbind. The constructor looks up each id under the given root and
 * assigns the fields. It also attaches click listeners that call showDialogListRegions and
 * startBtn. unbind nulls every field and detaches both listeners.
 */
package ru.solvanor.dist_android.screen.sales_representative.field_work_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class FieldWorkActivity_ViewBinding implements Unbinder {
    private FieldWorkActivity target;

    private View viewRegion;
    private View viewStartBtn;

    @UiThread
    public FieldWorkActivity_ViewBinding(FieldWorkActivity target) {
        // The window's decor view is used as the root, so the search covers the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FieldWorkActivity_ViewBinding(final FieldWorkActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent or the
        // view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.a_f_w_region, "field 'regionTV' and method 'showDialogListRegions'");
        target.regionTV = Utils.castView(view, R.id.a_f_w_region, "field 'regionTV'", TextView.class);
        viewRegion = view;
        // The debouncing listener ignores extra clicks that follow in quick succession, so one tap
        // opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialogListRegions();
            }
        });
        target.startLatLongTV = Utils.findRequiredViewAsType(source, R.id.a_f_w_start_lat_long, "field 'startLatLongTV'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.a_f_w_start_time, "field 'startDate'", TextView.class);
        target.finishDate = Utils.findRequiredViewAsType(source, R.id.a_f_w_finish_time, "field 'finishDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.a_f_w_start_btn, "field 'startBtn' and method 'startBtn'");
        target.startBtn = Utils.castView(view, R.id.a_f_w_start_btn, "field 'startBtn'", TextView.class);
        // The view is kept so unbind can remove its listener.
        viewStartBtn = view;
        // A rapid double tap on the start button runs startBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBtn();
            }
        });
        target.dateDifferent = Utils.findRequiredViewAsType(source, R.id.a_f_w_dateDifferent, "field 'dateDifferent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FieldWorkActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
        target.regionTV = null;
        target.startLatLongTV = null;
        target.startDate = null;
        target.finishDate = null;
        target.startBtn = null;
        target.dateDifferent = null;

        viewRegion.setOnClickListener(null);
        viewRegion = null;
        viewStartBtn.setOnClickListener(null);
        viewStartBtn = null;
    }
}
