/*
 * Declares typed handles for the frag_adult_uniform layout views, together with a slot for an
 * AdultUniformViewModel and the static factories that inflate or attach that layout. The views are
 * two passport image previews with their progress bars, a masked text field, a name field and the
 * next button. Callers obtain a binding through inflate or bind, then pass the model to
 * setViewModel; getViewModel returns the model last stored. The overloads without a component look
 * up DataBindingUtil's default component and delegate to the component-taking ones, which pass
 * R.layout.frag_adult_uniform to ViewDataBinding.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel;

public abstract class FragAdultUniformBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar backPassportProgress;

  @NonNull
  public final ImageView backPassportView;

  @NonNull
  public final MaskedEditText etLoginAcLogin;

  @NonNull
  public final ProgressBar frontPassportProgress;

  @NonNull
  public final ImageView frontPassportView;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LinearLayout passportFileBlock;

  @NonNull
  public final TextView passportFileTitle;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextView phoneTitle;

  /**
   * Stays null until setViewModel is called; only the subclass writes it, and readers must handle
   * null.
   */
  @Bindable
  protected AdultUniformViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch; the views arrive
   * already looked up from the inflated tree.
   */
  protected FragAdultUniformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar backPassportProgress, ImageView backPassportView, MaskedEditText etLoginAcLogin,
      ProgressBar frontPassportProgress, ImageView frontPassportView, TextInputEditText nameEt,
      TextInputLayout nameInputLayout, Button nextButton, LinearLayout passportFileBlock,
      TextView passportFileTitle, TextInputLayout phoneInputLayout, TextView phoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPassportProgress = backPassportProgress;
    this.backPassportView = backPassportView;
    this.etLoginAcLogin = etLoginAcLogin;
    this.frontPassportProgress = frontPassportProgress;
    this.frontPassportView = frontPassportView;
    this.nameEt = nameEt;
    this.nameInputLayout = nameInputLayout;
    this.nextButton = nextButton;
    this.passportFileBlock = passportFileBlock;
    this.passportFileTitle = passportFileTitle;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneTitle = phoneTitle;
  }

  /**
   * Implementations store the model and request a rebind, so the views reflect it on a later pass
   * rather than immediately; null is accepted.
   */
  public abstract void setViewModel(@Nullable AdultUniformViewModel viewModel);

  @Nullable
  public AdultUniformViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragAdultUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragAdultUniformBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static FragAdultUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragAdultUniformBinding>inflateInternal(inflater, R.layout.frag_adult_uniform, root, attachToRoot, component);
  }

  @NonNull
  public static FragAdultUniformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragAdultUniformBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static FragAdultUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters apply and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<FragAdultUniformBinding>inflateInternal(inflater, R.layout.frag_adult_uniform, null, false, component);
  }

  public static FragAdultUniformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragAdultUniformBinding.bind(view)}
   */
  @Deprecated
  public static FragAdultUniformBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a frag_adult_uniform tree, because the result is cast to this
    // binding type.
    return (FragAdultUniformBinding)bind(component, view, R.layout.frag_adult_uniform);
  }
}
