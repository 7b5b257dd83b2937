/*
 * Gives typed access to the tab layout, toolbar and view pager of the activity_check_list layout,
 * each fixed at construction. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.solvanor.dist_android.R;

public abstract class ActivityCheckListBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Declared as a plain View, so using it as a specific toolbar type needs a cast.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final ViewPager viewPager;

    protected ActivityCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, View toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot false, root only provides layout parameters for the inflated view.
     */
    @NonNull
    public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCheckListBinding>inflateInternal(inflater, R.layout.activity_check_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCheckListBinding>inflateInternal(inflater, R.layout.activity_check_list, null, false, component);
    }

    /**
     * Expects the root view inflated from activity_check_list, and the result is cast to this
     * type.
     */
    public static ActivityCheckListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCheckListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCheckListBinding)bind(component, view, R.layout.activity_check_list);
    }
}
