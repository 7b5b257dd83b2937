/*
 * Exposes the three LinearLayout rows of the file_type_dialog_item layout (camera, file, gallery)
 * as typed views, together with the static factories that inflate or attach a binding for that
 * layout. Callers use inflate when they need a new view tree and bind when the tree already
 * exists. The overloads without a component fetch DataBindingUtil's default component and forward
 * it to the component-taking overloads. Those hand R.layout.file_type_dialog_item to
 * ViewDataBinding, which builds the concrete binding.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public abstract class FileTypeDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout selectedCamera;

  @NonNull
  public final LinearLayout selectedFile;

  @NonNull
  public final LinearLayout selectedGallery;

  /**
   * Stores only view references that the subclass has already found in the inflated tree, so each
   * field is assigned once here and is final afterwards.
   */
  protected FileTypeDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout selectedCamera, LinearLayout selectedFile, LinearLayout selectedGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCamera = selectedCamera;
    this.selectedFile = selectedFile;
    this.selectedGallery = selectedGallery;
  }

  @NonNull
  public static FileTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here so callers need not pass one, then reuses the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FileTypeDialogItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static FileTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the tree later.
    return ViewDataBinding.<FileTypeDialogItemBinding>inflateInternal(inflater, R.layout.file_type_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static FileTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FileTypeDialogItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static FileTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree is inflated detached and without parent layout parameters;
    // the caller must attach getRoot() itself.
    return ViewDataBinding.<FileTypeDialogItemBinding>inflateInternal(inflater, R.layout.file_type_dialog_item, null, false, component);
  }

  public static FileTypeDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code FileTypeDialogItemBinding.bind(view)}
   */
  @Deprecated
  public static FileTypeDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a file_type_dialog_item tree, because the result is cast to
    // this binding type.
    return (FileTypeDialogItemBinding)bind(component, view, R.layout.file_type_dialog_item);
  }
}
