/*
 * Exposes the date block, date text and next button of the frag_date_birth layout as typed views
 * and supplies the static inflate and bind factories for that layout. No view-model variable is
 * declared, so callers wire listeners and text on these views themselves after obtaining the
 * binding. The overloads without a component use DataBindingUtil's default component and delegate
 * to the component-taking overloads. Those pass R.layout.frag_date_birth to ViewDataBinding.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public abstract class FragDateBirthBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateBlock;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final Button nextButton;

  /**
   * Stores the views that the subclass found in the inflated tree; each final field is assigned
   * exactly once here.
   */
  protected FragDateBirthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateBlock, TextView dateTv, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateBlock = dateBlock;
    this.dateTv = dateTv;
    this.nextButton = nextButton;
  }

  @NonNull
  public static FragDateBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component so callers need not supply one, then reuses the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragDateBirthBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static FragDateBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragDateBirthBinding>inflateInternal(inflater, R.layout.frag_date_birth, root, attachToRoot, component);
  }

  @NonNull
  public static FragDateBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragDateBirthBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static FragDateBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragDateBirthBinding>inflateInternal(inflater, R.layout.frag_date_birth, null, false, component);
  }

  public static FragDateBirthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragDateBirthBinding.bind(view)}
   */
  @Deprecated
  public static FragDateBirthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a frag_date_birth tree, because the result is cast to this
    // binding type.
    return (FragDateBirthBinding)bind(component, view, R.layout.frag_date_birth);
  }
}
