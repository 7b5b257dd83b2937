/*
 * Gives typed access to the fifteen views of the activity_mta_raating layout. There are eight text
 * views, two image views, a progress bar, a card, a recycler view and three plain View fields. The
 * inflate overloads create the tree from that layout. The bind overloads wrap a tree that was
 * inflated earlier. Each path passes the layout id to ViewDataBinding and casts the result back to
 * this type. Fields are final and set only in the constructor.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

public abstract class ActivityMtaRaatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView listPositionTitle;

  @NonNull
  public final TextView listRatingTitle;

  @NonNull
  public final ProgressBar mtaRatingProgress;

  /**
   * The fields are declared in alphabetical order by name, and the constructor takes them in the
   * same order; a new view field has to be slotted into both.
   */
  @NonNull
  public final TextView positionCount;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingTitle;

  /**
   * Held as a plain View, so only generic View methods such as visibility are reachable without a
   * cast.
   */
  @NonNull
  public final View sipparator;

  /**
   * The field name differs from the layout id sipparator_2 only by the dropped underscore.
   */
  @NonNull
  public final View sipparator2;

  /**
   * The toolbar is typed as View rather than a toolbar class.
   */
  @NonNull
  public final View toolbar;

  /**
   * Callers set the adapter and layout manager through this reference; nothing in this class
   * configures the list.
   */
  @NonNull
  public final RecyclerView topRatingRecycler;

  @NonNull
  public final TextView topRatingTitle;

  /**
   * The card's own children, such as the rating and position icons, are exposed as separate fields
   * rather than through the card.
   */
  @NonNull
  public final CardView userRatingBlock;

  protected ActivityMtaRaatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listPositionTitle, TextView listRatingTitle, ProgressBar mtaRatingProgress,
      TextView positionCount, ImageView positionIcon, TextView positionTitle, TextView ratingCount,
      ImageView ratingIcon, TextView ratingTitle, View sipparator, View sipparator2, View toolbar,
      RecyclerView topRatingRecycler, TextView topRatingTitle, CardView userRatingBlock) {
    // The local field count comes from the subclass; the remaining arguments are stored unchanged,
    // one per field.
    super(_bindingComponent, _root, _localFieldCount);
    this.listPositionTitle = listPositionTitle;
    this.listRatingTitle = listRatingTitle;
    this.mtaRatingProgress = mtaRatingProgress;
    this.positionCount = positionCount;
    this.positionIcon = positionIcon;
    this.positionTitle = positionTitle;
    this.ratingCount = ratingCount;
    this.ratingIcon = ratingIcon;
    this.ratingTitle = ratingTitle;
    this.sipparator = sipparator;
    this.sipparator2 = sipparator2;
    this.toolbar = toolbar;
    this.topRatingRecycler = topRatingRecycler;
    this.topRatingTitle = topRatingTitle;
    this.userRatingBlock = userRatingBlock;
  }

  @NonNull
  public static ActivityMtaRaatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingUtil component. With attachToRoot false, the root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMtaRaatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMtaRaatingBinding>inflateInternal(inflater, R.layout.activity_mta_raating, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMtaRaatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMtaRaatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the new tree unattached for the caller to place.
    return ViewDataBinding.<ActivityMtaRaatingBinding>inflateInternal(inflater, R.layout.activity_mta_raating, null, false, component);
  }

  public static ActivityMtaRaatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMtaRaatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from activity_mta_raating.
    return (ActivityMtaRaatingBinding)bind(component, view, R.layout.activity_mta_raating);
  }
}
