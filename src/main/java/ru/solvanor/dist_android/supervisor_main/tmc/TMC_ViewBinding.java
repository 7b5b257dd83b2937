/*
 * Binds the goods activity's toolbar and title view and attaches click listeners on the SIM-card
 * and device entries that forward to the activity's onClick. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind may run only once.
 */
package ru.solvanor.dist_android.supervisor_main.tmc;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class TMC_ViewBinding implements Unbinder {
    private TMC target;

    /**
     * Held only so unbind can remove the listener set on each clicked view.
     */
    private View view7f0a03c8;
    private View view7f0a011e;

    public TMC_ViewBinding(TMC target) {
        this(target, target.getWindow().getDecorView());
    }

    public TMC_ViewBinding(TMC target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sim_card_all, "method 'onClick'");
        view7f0a03c8 = view;
        // The debouncing listener ignores clicks fired in quick succession, so a fast double tap
        // opens the list screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_all, "method 'onClick'");
        view7f0a011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TMC target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleToolBar = null;

        // Detaching the listeners drops the anonymous listeners, which capture the activity.
        view7f0a03c8.setOnClickListener(null);
        view7f0a03c8 = null;
        view7f0a011e.setOnClickListener(null);
        view7f0a011e = null;
    }
}
