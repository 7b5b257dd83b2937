/*
 * Declares typed handles for the views of the frag_underage_uniform layout, plus a slot for an
 * UnderageUniformViewModel and the static factories that inflate or attach that layout. The views
 * are a download block with its button, title and message, the file image and file layout
 * containers, a load progress bar and a send button. A caller inflates or binds first, then hands
 * the model to setViewModel, which a subclass implements; getViewModel returns whatever was last
 * stored. Overloads without a component fetch DataBindingUtil's default component and forward to
 * the component-taking overloads, which pass R.layout.frag_underage_uniform to ViewDataBinding.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel;

public abstract class FragUnderageUniformBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadBlock;

  @NonNull
  public final TextView downloadFileButton;

  @NonNull
  public final TextView fileDownloadMessage;

  @NonNull
  public final TextView fileDownloadTitle;

  @NonNull
  public final LinearLayout fileImage;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final Button sendButton;

  /**
   * Remains null until setViewModel stores a model, so getViewModel can return null.
   */
  @Bindable
  protected UnderageUniformViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views arrive
   * already found in the inflated tree and each final field is set once.
   */
  protected FragUnderageUniformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout downloadBlock, TextView downloadFileButton, TextView fileDownloadMessage,
      TextView fileDownloadTitle, LinearLayout fileImage, LinearLayout fileLayout,
      ProgressBar loadProgress, Button sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBlock = downloadBlock;
    this.downloadFileButton = downloadFileButton;
    this.fileDownloadMessage = fileDownloadMessage;
    this.fileDownloadTitle = fileDownloadTitle;
    this.fileImage = fileImage;
    this.fileLayout = fileLayout;
    this.loadProgress = loadProgress;
    this.sendButton = sendButton;
  }

  /**
   * Implementations store the model in mViewModel; null is accepted by the signature.
   */
  public abstract void setViewModel(@Nullable UnderageUniformViewModel viewModel);

  @Nullable
  public UnderageUniformViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragUnderageUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one, then reuses the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragUnderageUniformBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static FragUnderageUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<FragUnderageUniformBinding>inflateInternal(inflater, R.layout.frag_underage_uniform, root, attachToRoot, component);
  }

  @NonNull
  public static FragUnderageUniformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragUnderageUniformBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static FragUnderageUniformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach getRoot() to a container.
    return ViewDataBinding.<FragUnderageUniformBinding>inflateInternal(inflater, R.layout.frag_underage_uniform, null, false, component);
  }

  public static FragUnderageUniformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FragUnderageUniformBinding.bind(view)}
   */
  @Deprecated
  public static FragUnderageUniformBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a frag_underage_uniform tree, because the result is cast to
    // this binding type.
    return (FragUnderageUniformBinding)bind(component, view, R.layout.frag_underage_uniform);
  }
}
