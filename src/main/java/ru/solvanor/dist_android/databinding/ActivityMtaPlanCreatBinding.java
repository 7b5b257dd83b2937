/*
 * Gives typed access to the three views of the activity_mta_plan_creat layout: a
 * CustomCalendarView, a progress bar and a toolbar view. The inflate overloads build a new tree
 * from that layout. The bind overloads wrap a tree that already exists. Each route ends in the
 * ViewDataBinding base class with this layout id, and the result is cast to this type. The view
 * references are set once in the constructor and stay final.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.calendar.CustomCalendarView;

public abstract class ActivityMtaPlanCreatBinding extends ViewDataBinding {
  /**
   * The field name keeps the spelling of the layout id custom_calendrar_view. It is typed as the
   * app's own CustomCalendarView, so that class's methods can be called on it directly.
   */
  @NonNull
  public final CustomCalendarView customCalendrarView;

  @NonNull
  public final ProgressBar mtaProgress;

  /**
   * Held as a plain View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  protected ActivityMtaPlanCreatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCalendarView customCalendrarView, ProgressBar mtaProgress, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customCalendrarView = customCalendrarView;
    this.mtaProgress = mtaProgress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMtaPlanCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. With attachToRoot false, the root only
    // supplies layout parameters to the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMtaPlanCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMtaPlanCreatBinding>inflateInternal(inflater, R.layout.activity_mta_plan_creat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMtaPlanCreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMtaPlanCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent; the caller must place the binding's root view itself.
    return ViewDataBinding.<ActivityMtaPlanCreatBinding>inflateInternal(inflater, R.layout.activity_mta_plan_creat, null, false, component);
  }

  public static ActivityMtaPlanCreatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMtaPlanCreatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_mta_plan_creat.
    return (ActivityMtaPlanCreatBinding)bind(component, view, R.layout.activity_mta_plan_creat);
  }
}
