/*
 * Connects Visit's annotated views, the completion button's click handler and the down-arrow
 * drawable for ButterKnife. The constructor finds each view by id in the given root, failing if
 * one is absent or of the wrong type. unbind clears the views, detaches the listener and may be
 * called only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.viewing_visit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.solvanor.dist_android.R;

public class Visit_ViewBinding implements Unbinder {
    private Visit target;

    private View view2131363101;

    public Visit_ViewBinding(Visit target) {
        // Uses the window's decor view as root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public Visit_ViewBinding(final Visit target, View source) {
        this.target = target;

        View view;
        target.toolbarTabbar = Utils.findRequiredViewAsType(source, R.id.toolbar_tapbar, "field 'toolbarTabbar'", Toolbar.class);
        target.titleToolbarTabbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_tabbar, "field 'titleToolbarTabbar'", TextView.class);
        target.iconInToolbarTabbar = Utils.findRequiredViewAsType(source, R.id.icon_in_toolbar_tabbar, "field 'iconInToolbarTabbar'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_shipping_complete_task, "method 'completeTasks'");
        view2131363101 = view;
        // The debouncing listener drops clicks that follow another in quick succession before
        // forwarding to completeTasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.completeTasks();
            }
        });

        Context context = source.getContext();
        // Resolved through the root view's context. Visit.onCreate later places it on the toolbar
        // icon.
        target.iconDown = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp);
    }

    @Override
    public void unbind() {
        Visit target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTabbar = null;
        target.titleToolbarTabbar = null;
        target.iconInToolbarTabbar = null;
        target.viewPager = null;
        target.tabLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131363101.setOnClickListener(null);
        view2131363101 = null;
    }
}
