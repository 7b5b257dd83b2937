package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.model.check_list.ChecListQwetions;

/**
 * Binding for R.layout.agent_rating_recycler_item: one page of the agent rating check list, the
 * page number, the question text bound from checkListQuetion, and the 0 / 0.5 / 1 choices whose
 * tags hold the answer values.
 */
public abstract class AgentRatingRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ballBlock;

  @NonNull
  public final LinearLayout ballsBlock;

  @NonNull
  public final LinearLayout halfBall;

  @NonNull
  public final LinearLayout oneBall;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final LinearLayout zeroBall;

  /**
   * The question shown on this page; its note is bound to the question text. May be null.
   */
  @Bindable
  protected ChecListQwetions mCheckListQuetion;

  protected AgentRatingRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ballBlock, LinearLayout ballsBlock, LinearLayout halfBall, LinearLayout oneBall,
      TextView pageNumber, LinearLayout zeroBall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ballBlock = ballBlock;
    this.ballsBlock = ballsBlock;
    this.halfBall = halfBall;
    this.oneBall = oneBall;
    this.pageNumber = pageNumber;
    this.zeroBall = zeroBall;
  }

  public abstract void setCheckListQuetion(@Nullable ChecListQwetions checkListQuetion);

  @Nullable
  public ChecListQwetions getCheckListQuetion() {
    return mCheckListQuetion;
  }

  @NonNull
  public static AgentRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code AgentRatingRecyclerItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static AgentRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentRatingRecyclerItemBinding>inflateInternal(inflater, R.layout.agent_rating_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code AgentRatingRecyclerItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static AgentRatingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgentRatingRecyclerItemBinding>inflateInternal(inflater, R.layout.agent_rating_recycler_item, null, false, component);
  }

  public static AgentRatingRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code AgentRatingRecyclerItemBinding.bind(view)}
   */
  @Deprecated
  public static AgentRatingRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of agent_rating_recycler_item.
    return (AgentRatingRecyclerItemBinding)bind(component, view, R.layout.agent_rating_recycler_item);
  }
}
