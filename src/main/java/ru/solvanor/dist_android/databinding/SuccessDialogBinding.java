/*
 * Exposes the success dialog's icon, message and confirm button as final fields, so the dialog
 * code reaches them without lookups. inflate loads success_dialog through
 * ViewDataBinding.inflateInternal, and bind attaches to an already inflated root. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated ones.
 * SuccessDialogBindingImpl extends this class and passes the views it finds to the constructor.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.success_dialog: the icon, the message and the confirm button of the
 * success dialog. It declares no variables; SuccessDialog fills the views itself.
 */
public abstract class SuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Typed as Button, so success_button in the layout must be a Button or a subclass for the Impl's
   * cast.
   */
  @NonNull
  public final Button successButton;

  /**
   * _localFieldCount counts observable fields; the Impl passes 0.
   */
  protected SuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogIcon, TextView dialogMessage, Button successButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.successButton = successButton;
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; then there is no parent to attach to and the view is returned on its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SuccessDialogBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuccessDialogBinding>inflateInternal(inflater, R.layout.success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SuccessDialogBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with no parent and no attach.
    return ViewDataBinding.<SuccessDialogBinding>inflateInternal(inflater, R.layout.success_dialog, null, false, component);
  }

  public static SuccessDialogBinding bind(@NonNull View view) {
    // The default component is null until DataBindingUtil.setDefaultComponent is called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SuccessDialogBinding.bind(view)}
   */
  @Deprecated
  public static SuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of success_dialog.
    return (SuccessDialogBinding)bind(component, view, R.layout.success_dialog);
  }
}
