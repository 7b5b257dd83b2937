package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.checked_mta_recycler_item: one row of the checked agents list, the agent's
 * name and the date of the check. It declares no variables; the adapter sets both texts.
 */
public abstract class CheckedMtaRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  protected CheckedMtaRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.name = name;
  }

  @NonNull
  public static CheckedMtaRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code CheckedMtaRecyclerItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static CheckedMtaRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckedMtaRecyclerItemBinding>inflateInternal(inflater, R.layout.checked_mta_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static CheckedMtaRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code CheckedMtaRecyclerItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static CheckedMtaRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckedMtaRecyclerItemBinding>inflateInternal(inflater, R.layout.checked_mta_recycler_item, null, false, component);
  }

  public static CheckedMtaRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code CheckedMtaRecyclerItemBinding.bind(view)}
   */
  @Deprecated
  public static CheckedMtaRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of checked_mta_recycler_item.
    return (CheckedMtaRecyclerItemBinding)bind(component, view, R.layout.checked_mta_recycler_item);
  }
}
