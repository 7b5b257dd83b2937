/*
 * Fills the presenter's seven @BindString fields from the app resources when ButterKnife.bind
 * runs. The presenter's constructor triggers this, and ButterKnife finds this class by its name.
 */
package ru.solvanor.dist_android.screen.sales_representative.routes_in_maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import ru.solvanor.dist_android.R;

public class RoutesInMapsPresenter_ViewBinding implements Unbinder {

    @Deprecated
    public RoutesInMapsPresenter_ViewBinding(RoutesInMapsPresenter target, View source) {
        // Binding against an activity arrives here with a view, and this constructor continues
        // with that view's context.
        this(target, source.getContext());
    }

    public RoutesInMapsPresenter_ViewBinding(RoutesInMapsPresenter target, Context context) {
        Resources resources = context.getResources();
        target.cant_find_location = resources.getString(R.string.cant_find_location);
        target.request_for_geo_access = resources.getString(R.string.request_for_geo_access);
        target.app_need_geo_for_full_function = resources.getString(R.string.app_need_geo_for_full_function);
        target.allow = resources.getString(R.string.allow);
        target.dis_allow = resources.getString(R.string.dis_allow);
        target.submit_access_for_geo = resources.getString(R.string.submit_access_for_geo);
        target.probably_you_right = resources.getString(R.string.probably_you_right);
    }

    @Override
    public void unbind() {
    }
}
