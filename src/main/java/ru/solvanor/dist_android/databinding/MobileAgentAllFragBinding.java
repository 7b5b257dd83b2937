/*
 * Declares the view fields of the agent list screen and the static ways to get a binding for it:
 * inflate from a LayoutInflater, with or without a parent, or bind to a view already inflated.
 * Every overload ends in inflateInternal or the superclass bind with
 * R.layout.mobile_agent_all_frag, and DataBindingUtil's default component is passed when none is
 * given. A concrete subclass fills the two final view fields through the protected constructor.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.mobile_agent_all_frag: the list of sale points of agents still to be
 * checked, and the message shown when that list is empty.
 */
public abstract class MobileAgentAllFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView listEmptyMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 0.
   */
  protected MobileAgentAllFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listEmptyMessage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listEmptyMessage = listEmptyMessage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MobileAgentAllFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates, so the three-argument and four-argument calls
    // share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentAllFragBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static MobileAgentAllFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MobileAgentAllFragBinding>inflateInternal(inflater, R.layout.mobile_agent_all_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MobileAgentAllFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentAllFragBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static MobileAgentAllFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<MobileAgentAllFragBinding>inflateInternal(inflater, R.layout.mobile_agent_all_frag, null, false, component);
  }

  public static MobileAgentAllFragBinding bind(@NonNull View view) {
    // Same as the deprecated overload, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentAllFragBinding.bind(view)}
   */
  @Deprecated
  public static MobileAgentAllFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of mobile_agent_all_frag.
    return (MobileAgentAllFragBinding)bind(component, view, R.layout.mobile_agent_all_frag);
  }
}
