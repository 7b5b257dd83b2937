/*
 * Fills the dealer activity's three bound view fields by looking up their ids, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the lookup root,
 * so the whole activity layout is searched. findRequiredViewAsType fails at bind time if an id is
 * missing or the view has another type, and names the field in the message.
 */
package ru.solvanor.dist_android.screen.dealer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ru.solvanor.dist_android.R;

public class MainActivityDealer_ViewBinding implements Unbinder {
    private MainActivityDealer target;

    @UiThread
    public MainActivityDealer_ViewBinding(MainActivityDealer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivityDealer_ViewBinding(MainActivityDealer target, View source) {
        this.target = target;

        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
        target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", BottomNavigationViewEx.class);
        target.generalLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'generalLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivityDealer target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
        target.bottomNav = null;
        target.generalLayout = null;
    }
}
