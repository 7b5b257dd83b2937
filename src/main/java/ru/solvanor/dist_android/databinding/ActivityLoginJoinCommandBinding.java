/*
 * Gives typed access to the views of the activity_login_join_command layout: an app bar, a content
 * container, a progress bar and a toolbar view. A caller gets an instance in one of two ways. The
 * inflate overloads build a new view tree from that layout. The bind overloads attach to a tree
 * that is already inflated. Both routes pass the layout resource id to the ViewDataBinding base
 * class and cast the result to this type. The four view fields are assigned once in the
 * constructor and are final afterwards.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.solvanor.dist_android.R;

public abstract class ActivityLoginJoinCommandBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View toolbar;

  protected ActivityLoginJoinCommandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout container, ProgressBar progress,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLoginJoinCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one. Under
    // LayoutInflater rules, when attachToRoot is false the root only provides layout parameters
    // and the new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginJoinCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginJoinCommandBinding>inflateInternal(inflater, R.layout.activity_login_join_command, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginJoinCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginJoinCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the new tree is attached to nothing. The caller must add
    // the binding's root view to a window or parent itself.
    return ViewDataBinding.<ActivityLoginJoinCommandBinding>inflateInternal(inflater, R.layout.activity_login_join_command, null, false, component);
  }

  public static ActivityLoginJoinCommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginJoinCommandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_login_join_command.
    return (ActivityLoginJoinCommandBinding)bind(component, view, R.layout.activity_login_join_command);
  }
}
