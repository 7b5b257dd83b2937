/*
 * Abstract binding whose static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_create_plane. The result is cast to
 * this type. Overloads without a component pass DataBindingUtil.getDefaultComponent. The five view
 * fields are final and are set only once, in the constructor, from views that a subclass has
 * already found and cast.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.dialog_create_plane: the dialog that creates a day plan for an MTA, with
 * the date title, the plan count and its input layout, the comment and the create button.
 */
public abstract class DialogCreatePlaneBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextInputEditText planComment;

  @NonNull
  public final TextInputEditText planCount;

  @NonNull
  public final TextInputLayout planCountLayout;

  @NonNull
  public final Button planCreateButton;

  /**
   * _localFieldCount is how many observed fields the subclass tracks. The views must arrive in
   * this parameter order, because each one is assigned to the field of the same position.
   */
  protected DialogCreatePlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitle, TextInputEditText planComment, TextInputEditText planCount,
      TextInputLayout planCountLayout, Button planCreateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.planComment = planComment;
    this.planCount = planCount;
    this.planCountLayout = planCountLayout;
    this.planCreateButton = planCreateButton;
  }

  @NonNull
  public static DialogCreatePlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code DialogCreatePlaneBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static DialogCreatePlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout and returns the binding that the data binding
    // mapper creates for it.
    return ViewDataBinding.<DialogCreatePlaneBinding>inflateInternal(inflater, R.layout.dialog_create_plane, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCreatePlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code DialogCreatePlaneBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static DialogCreatePlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCreatePlaneBinding>inflateInternal(inflater, R.layout.dialog_create_plane, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_create_plane; any other view fails the cast in the
   * overload below.
   */
  public static DialogCreatePlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code DialogCreatePlaneBinding.bind(view)}
   */
  @Deprecated
  public static DialogCreatePlaneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dialog_create_plane.
    return (DialogCreatePlaneBinding)bind(component, view, R.layout.dialog_create_plane);
  }
}
