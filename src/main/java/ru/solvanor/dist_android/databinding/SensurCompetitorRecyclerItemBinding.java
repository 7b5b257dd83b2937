/*
 * Gives a competitor row's code direct fields for its logo image and its selection layout. The
 * three-argument inflate used by adapters, the one-argument inflate without a parent and bind for
 * an existing root each pass DataBindingUtil's default component to a deprecated overload. That
 * overload does the work through inflateInternal or ViewDataBinding.bind.
 * SensurCompetitorRecyclerItemBindingImpl extends this class and supplies the views found in the
 * tree.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.sensur_competitor_recycler_item: a competitor's logo and the mark shown
 * under it while that competitor is the selected one.
 */
public abstract class SensurCompetitorRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView competitorLogo;

  /**
   * Typed as LinearLayout, so the layout's select_layout must stay one or the Impl's cast fails.
   */
  @NonNull
  public final LinearLayout selectLayout;

  /**
   * _localFieldCount counts observable fields; the Impl passes 0.
   */
  protected SensurCompetitorRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView competitorLogo, LinearLayout selectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitorLogo = competitorLogo;
    this.selectLayout = selectLayout;
  }

  @NonNull
  public static SensurCompetitorRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is returned
    // unattached, which a RecyclerView requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SensurCompetitorRecyclerItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static SensurCompetitorRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates sensur_competitor_recycler_item; component may be null.
    return ViewDataBinding.<SensurCompetitorRecyclerItemBinding>inflateInternal(inflater, R.layout.sensur_competitor_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static SensurCompetitorRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SensurCompetitorRecyclerItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static SensurCompetitorRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not applied.
    return ViewDataBinding.<SensurCompetitorRecyclerItemBinding>inflateInternal(inflater, R.layout.sensur_competitor_recycler_item, null, false, component);
  }

  public static SensurCompetitorRecyclerItemBinding bind(@NonNull View view) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code SensurCompetitorRecyclerItemBinding.bind(view)}
   */
  @Deprecated
  public static SensurCompetitorRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of sensur_competitor_recycler_item.
    return (SensurCompetitorRecyclerItemBinding)bind(component, view, R.layout.sensur_competitor_recycler_item);
  }
}
