/*
 * Wraps the three text views of one rating row so calling code reaches them as fields instead of
 * looking them up by id. The inflate overloads load the row layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a row that is already inflated. The one-
 * and three-argument inflate and the one-argument bind pass DataBindingUtil's default component to
 * the deprecated overloads, which do the work. MtaRatingRecyclerItemBindingImpl extends this class
 * and passes the views it finds in the tree to the constructor.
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

import ru.solvanor.dist_android.R;

/**
 * Binding for R.layout.mta_rating_recycler_item: one row of the MTA rating, the place, the
 * name and the coefficient. It declares no variables; the adapter sets the texts.
 */
public abstract class MtaRatingRecyclerItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor; the texts are written into them
   * later on every bind of the row.
   */
  @NonNull
  public final TextView mtaPosition;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ratingCount;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the Impl subclass passes 0.
   */
  protected MtaRatingRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mtaPosition, TextView name, TextView ratingCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mtaPosition = mtaPosition;
    this.name = name;
    this.ratingCount = ratingCount;
  }

  /**
   * With attachToRoot false, as a RecyclerView adapter needs, root only lends layout parameters
   * and the row is not added to it.
   */
  @NonNull
  public static MtaRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MtaRatingRecyclerItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static MtaRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MtaRatingRecyclerItemBinding>inflateInternal(inflater, R.layout.mta_rating_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static MtaRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MtaRatingRecyclerItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static MtaRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MtaRatingRecyclerItemBinding>inflateInternal(inflater, R.layout.mta_rating_recycler_item, null, false, component);
  }

  public static MtaRatingRecyclerItemBinding bind(@NonNull View view) {
    // The default component stays null until DataBindingUtil.setDefaultComponent is called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code MtaRatingRecyclerItemBinding.bind(view)}
   */
  @Deprecated
  public static MtaRatingRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of mta_rating_recycler_item.
    return (MtaRatingRecyclerItemBinding)bind(component, view, R.layout.mta_rating_recycler_item);
  }
}
