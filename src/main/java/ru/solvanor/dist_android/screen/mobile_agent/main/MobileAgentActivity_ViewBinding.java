/*
 * Wires MobileAgentActivity.bottomNav to the bottom_nav view and clears it again on unbind.
 */
package ru.solvanor.dist_android.screen.mobile_agent.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;

public class MobileAgentActivity_ViewBinding implements Unbinder {
    private MobileAgentActivity target;

    @UiThread
    public MobileAgentActivity_ViewBinding(MobileAgentActivity target) {
        // Searches the whole window's views, so it only works after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileAgentActivity_ViewBinding(MobileAgentActivity target, View source) {
        this.target = target;

        // Throws if bottom_nav is missing or is not a BottomNavigationViewEx; the quoted field
        // name goes into the error message.
        target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomNavigationViewEx.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileAgentActivity target = this.target;
        // Unbind works once; the first call drops the target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNav = null;
    }
}
