/*
 * Connects StartShiftActivity's annotated fields to views in its layout and routes clicks on the
 * MTA and BTS buttons to the activity's handlers. The one-argument constructor searches the
 * window's decor view; the two-argument constructor does the lookups and attaches the listeners.
 * unbind nulls the fields, removes both listeners, and throws if it is called a second time.
 */
package ru.solvanor.dist_android.screen.mobile_agent.premain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class StartShiftActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null in unbind so a repeated call can be detected.
     */
    private StartShiftActivity target;

    /**
     * Held only so unbind can remove the two button listeners.
     */
    private View view2131361954;
    private View view2131361952;

    public StartShiftActivity_ViewBinding(StartShiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartShiftActivity_ViewBinding(final StartShiftActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when the view is absent or
        // has the wrong type.
        target.iconInToolbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar, "field 'iconInToolbar'", ImageView.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // Each button is found once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.btn_start_mta, "field 'btnStartMta' and method 'onBtnStartMtaClicked'");
        target.btnStartMta = Utils.castView(view, R.id.btn_start_mta, "field 'btnStartMta'", TextView.class);
        view2131361954 = view;
        // The debouncing listener ignores rapid repeated taps, so one quick double tap does not
        // start two location requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnStartMtaClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_start_bts, "field 'btnStartBts' and method 'onBtnStartBtsClicked'");
        target.btnStartBts = Utils.castView(view, R.id.btn_start_bts, "field 'btnStartBts'", TextView.class);
        view2131361952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnStartBtsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StartShiftActivity target = this.target;
        // Unbinding twice fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconInToolbar = null;
        target.titleToolbar = null;
        target.tvVersionCode = null;
        target.toolbar = null;
        target.btnStartMta = null;
        target.btnStartBts = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        view2131361954.setOnClickListener(null);
        view2131361954 = null;
        view2131361952.setOnClickListener(null);
        view2131361952 = null;
    }
}
