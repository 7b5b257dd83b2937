/*
 * Declares the views of the checked-agents screen and the static ways to obtain its binding,
 * either by inflating R.layout.mobile_agent_checked_frag or by binding a view already inflated
 * from it. Each overload without a component adds DataBindingUtil's default component and calls
 * the deprecated form, which calls inflateInternal or the superclass bind. The three view fields
 * are final and set once by the protected constructor, which a concrete subclass calls with the
 * views it found.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.mobile_agent_checked_frag: the list of checks made this month, its
 * loading indicator and the message shown when there are none.
 */
public abstract class MobileAgentCheckedFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView listEmptyMessage;

  @NonNull
  public final ProgressBar progressMta;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the views in this parameter order, which need not match their order in the
   * layout.
   */
  protected MobileAgentCheckedFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listEmptyMessage, ProgressBar progressMta, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listEmptyMessage = listEmptyMessage;
    this.progressMta = progressMta;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MobileAgentCheckedFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so inflation goes through one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentCheckedFragBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static MobileAgentCheckedFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views join root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<MobileAgentCheckedFragBinding>inflateInternal(inflater, R.layout.mobile_agent_checked_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MobileAgentCheckedFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentCheckedFragBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static MobileAgentCheckedFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must place the returned root view itself.
    return ViewDataBinding.<MobileAgentCheckedFragBinding>inflateInternal(inflater, R.layout.mobile_agent_checked_frag, null, false, component);
  }

  public static MobileAgentCheckedFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MobileAgentCheckedFragBinding.bind(view)}
   */
  @Deprecated
  public static MobileAgentCheckedFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of mobile_agent_checked_frag.
    return (MobileAgentCheckedFragBinding)bind(component, view, R.layout.mobile_agent_checked_frag);
  }
}
