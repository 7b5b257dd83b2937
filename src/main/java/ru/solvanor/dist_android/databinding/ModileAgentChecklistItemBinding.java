package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

/**
 * Binding for R.layout.modile_agent_checklist_item: one sale point in the check list; its name,
 * address and phone are bound from agent, the id and the last visit are set by the adapter.
 */
public abstract class ModileAgentChecklistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTradePointId;

  @NonNull
  public final TextView txtSalePointRouteLastVisitLastVisit;

  /**
   * The sale point shown in this row. May be null, which shows empty texts.
   */
  @Bindable
  protected SalePointModel mAgent;

  protected ModileAgentChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTradePointId, TextView txtSalePointRouteLastVisitLastVisit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTradePointId = tvTradePointId;
    this.txtSalePointRouteLastVisitLastVisit = txtSalePointRouteLastVisitLastVisit;
  }

  public abstract void setAgent(@Nullable SalePointModel agent);

  @Nullable
  public SalePointModel getAgent() {
    return mAgent;
  }

  @NonNull
  public static ModileAgentChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code ModileAgentChecklistItemBinding.inflate(inflater, root, attachToRoot)}
   */
  @NonNull
  @Deprecated
  public static ModileAgentChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModileAgentChecklistItemBinding>inflateInternal(inflater, R.layout.modile_agent_checklist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ModileAgentChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code ModileAgentChecklistItemBinding.inflate(inflater)}
   */
  @NonNull
  @Deprecated
  public static ModileAgentChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModileAgentChecklistItemBinding>inflateInternal(inflater, R.layout.modile_agent_checklist_item, null, false, component);
  }

  public static ModileAgentChecklistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@code ModileAgentChecklistItemBinding.bind(view)}
   */
  @Deprecated
  public static ModileAgentChecklistItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of modile_agent_checklist_item.
    return (ModileAgentChecklistItemBinding)bind(component, view, R.layout.modile_agent_checklist_item);
  }
}
