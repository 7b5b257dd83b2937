/*
 * Copies fourteen strings from the resources into FragmentRoutesPresenter's fields; no views are
 * bound. The constructor that takes a View only uses that view's context. `unbind` has nothing to
 * release, so the strings stay set.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class FragmentRoutesPresenter_ViewBinding implements Unbinder {

    @Deprecated
    public FragmentRoutesPresenter_ViewBinding(FragmentRoutesPresenter target, View source) {
        // Delegates using the view's context, so both constructors fill the fields the same way.
        this(target, source.getContext());
    }

    @UiThread
    public FragmentRoutesPresenter_ViewBinding(FragmentRoutesPresenter target, Context context) {
        // Strings are resolved once, against the given context's configuration at construction
        // time.
        Resources res = context.getResources();
        target.problems_with_internet = res.getString(R.string.problems_with_internet);
        target.request_for_geo_access = res.getString(R.string.request_for_geo_access);
        target.allow = res.getString(R.string.allow);
        target.dis_allow = res.getString(R.string.dis_allow);
        target.probably_you_right = res.getString(R.string.probably_you_right);
        target.app_need_geo_for_full_function = res.getString(R.string.app_need_geo_for_full_function);
        target.submit_access_for_geo = res.getString(R.string.submit_access_for_geo);
        target.cant_find_location = res.getString(R.string.cant_find_location);
        target.active_sale_point = res.getString(R.string.active_sale_point);
        target.none_active_sale_point = res.getString(R.string.none_active_sale_point);
        target.choose_sp_status = res.getString(R.string.choose_sp_status);
        target.choose_sp_type = res.getString(R.string.choose_sp_type);
        target.choose_sp_category = res.getString(R.string.choose_sp_category);
        target.choose_sp_direction = res.getString(R.string.choose_sp_direction);
    }

    /**
     * Empty, so repeated calls do nothing, unlike the other bindings, which throw on a second
     * `unbind`.
     */
    @Override
    public void unbind() {
    }
}
