/*
 * Wires a ViewingTradePoint to its layout with ButterKnife. It finds each required view by id,
 * casts it and stores it in a field of the target. Every clickable view gets a
 * DebouncingOnClickListener that forwards to the single target.clickListener, and the same view is
 * also kept in a local field. The constructor also loads two drawables and two strings into the
 * target. unbind reverses this exactly once: it nulls the view fields, detaches every listener and
 * drops the target, so a second call throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ViewingTradePoint_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind. A null value means the bindings are already cleared,
   * which is the condition unbind checks before doing anything.
   */
  private ViewingTradePoint target;

  /**
   * Each of these fields keeps a clickable view reachable so unbind can remove its listener. Some
   * of those views have no field on the target, so these fields are the only way back to them.
   */
  private View view2131297201;

  private View view2131297401;

  private View view2131297228;

  private View view2131297199;

  private View view2131297183;

  private View view2131297399;

  private View view2131297269;

  private View view2131297400;

  private View view2131297402;

  private View view2131297404;

  private View view2131297405;

  private View view2131297398;

  private View view2131297253;

  /**
   * Uses the window's decor view as the search root, so every id anywhere in the activity layout
   * can be found. The layout must already be set on the window before this runs, or the
   * required-view lookups fail.
   */
  public ViewingTradePoint_ViewBinding(ViewingTradePoint target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in a fixed sequence. Any missing id or wrong view type makes the Utils lookups
   * throw here, before the screen can use a half-bound state. The quoted description strings only
   * name the field or method for that error message.
   */
  public ViewingTradePoint_ViewBinding(final ViewingTradePoint target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_open_tp, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_open_tp, "field 'titleToolbar'", TextView.class);
    target.tradePointName = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name_place, "field 'tradePointName'", TextView.class);
    target.tradePointId = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_id, "field 'tradePointId'", TextView.class);
    target.tradePointAddress = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_address, "field 'tradePointAddress'", TextView.class);
    target.dateLastVisit = Utils.findRequiredViewAsType(source, R.id.trade_point_date_of_visit, "field 'dateLastVisit'", TextView.class);
    // This lookup is split into findRequiredView and castView, unlike the one-step
    // findRequiredViewAsType above. The split keeps the uncast View, so the same object can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.shipping_start_btn, "field 'btnShippingStart' and method 'clickListener'");
    target.btnShippingStart = Utils.castView(view, R.id.shipping_start_btn, "field 'btnShippingStart'", TextView.class);
    view2131297201 = view;
    // Every listener in this class calls the same target.clickListener, so that method has to tell
    // the buttons apart by the clicked view. The debouncing base class suppresses rapid repeated
    // taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_visit_btn, "field 'startVisit' and method 'clickListener'");
    target.startVisit = Utils.castView(view, R.id.start_visit_btn, "field 'startVisit'", TextView.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // These divider views are kept as plain View with no cast, so any view type under these ids is
    // accepted.
    target.lineView = Utils.findRequiredView(source, R.id.v_shipping_start_btn_line, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.v_shipping, "field 'lineView2'");
    view = Utils.findRequiredView(source, R.id.shipping_charge_goods_btn, "field 'btnChargeGoods' and method 'clickListener'");
    target.btnChargeGoods = Utils.castView(view, R.id.shipping_charge_goods_btn, "field 'btnChargeGoods'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.lineChargeGoods = Utils.findRequiredView(source, R.id.v_shipping_charge_btn_line, "field 'lineChargeGoods'");
    // Only the task RecyclerView is bound here. Its adapter and layout manager are not set in this
    // class.
    target.rvCurrenttasks = Utils.findRequiredViewAsType(source, R.id.rv_current_tasks, "field 'rvCurrenttasks'", RecyclerView.class);
    target.linearLayoutTasksList = Utils.findRequiredViewAsType(source, R.id.ll_tasks_list, "field 'linearLayoutTasksList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_tp_in_map, "field 'showInmap' and method 'clickListener'");
    target.showInmap = Utils.castView(view, R.id.show_tp_in_map, "field 'showInmap'", ImageView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_competitor_merchandising, "field 'viewingCompMerch' and method 'clickListener'");
    target.viewingCompMerch = Utils.castView(view, R.id.tv_trade_point_competitor_merchandising, "field 'viewingCompMerch'", TextView.class);
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The root content layout is bound as a plain View with no click handling.
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    view = Utils.findRequiredView(source, R.id.btn_new_task, "field 'btnCreateNewTask' and method 'clickListener'");
    target.btnCreateNewTask = Utils.castView(view, R.id.btn_new_task, "field 'btnCreateNewTask'", ImageView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_check_prov, "field 'tv_check_prod' and method 'clickListener'");
    target.tv_check_prod = Utils.castView(view, R.id.tv_trade_point_check_prov, "field 'tv_check_prod'", TextView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The six SIM and device counters and the version label are display-only fields with no
    // listeners.
    target.shippedSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_shipped_sim_card, "field 'shippedSimCard'", TextView.class);
    target.activatedSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_activated_sim_card, "field 'activatedSimCard'", TextView.class);
    target.leftSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_left_sim_card, "field 'leftSimCard'", TextView.class);
    target.shippedSimDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_shipped_device, "field 'shippedSimDevice'", TextView.class);
    target.activatedDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_activated_device, "field 'activatedDevice'", TextView.class);
    target.leftDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_left_device, "field 'leftDevice'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    // This view and the next five are bound only for clicks. Nothing on the target points at them,
    // so the stored field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_about_trade_point, "method 'clickListener'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_about_customer, "method 'clickListener'");
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_competitor, "method 'clickListener'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_merchandising, "method 'clickListener'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_point_consignment, "method 'clickListener'");
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_shipped_history, "method 'clickListener'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Resources come from the source view's context. With the one-argument constructor, that is
    // the decor view of the activity's window.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable loads these backgrounds the same way on all API levels. They are
    // read once at bind time and later assigned by the screen itself.
    target.stopBtnBg = ContextCompat.getDrawable(context, R.drawable.stop_btn_bg);
    target.startBtnBg = ContextCompat.getDrawable(context, R.drawable.bg_button_start_visit);
    // Strings are resolved once here, so they reflect the configuration that was active when the
    // binding was created.
    target.justOnline = res.getString(R.string.just_in_online);
    target.noMotivationNumber = res.getString(R.string.add_minimum_one_motivation_number);
  }

  /**
   * Must run at most once per binding, typically when the screen is destroyed. After this call,
   * the target's view fields are null, but its drawables and strings stay set.
   */
  @Override
  public void unbind() {
    ViewingTradePoint target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any re-entrant or later call hits the guard above.
    this.target = null;

    // Nulling the view fields lets the views be released even if the screen object outlives its
    // layout.
    target.toolbar = null;
    target.titleToolbar = null;
    target.tradePointName = null;
    target.tradePointId = null;
    target.tradePointAddress = null;
    target.dateLastVisit = null;
    target.btnShippingStart = null;
    target.startVisit = null;
    target.lineView = null;
    target.lineView2 = null;
    target.btnChargeGoods = null;
    target.lineChargeGoods = null;
    target.rvCurrenttasks = null;
    target.linearLayoutTasksList = null;
    target.showInmap = null;
    target.viewingCompMerch = null;
    target.generalLayout = null;
    target.btnCreateNewTask = null;
    target.tv_check_prod = null;
    target.shippedSimCard = null;
    target.activatedSimCard = null;
    target.leftSimCard = null;
    target.shippedSimDevice = null;
    target.activatedDevice = null;
    target.leftDevice = null;
    target.versionCode = null;

    // Each anonymous listener captures target. Setting the listener to null breaks the link from
    // view to screen, and only then is the field dropped, because afterwards the view could not be
    // reached to detach it.
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
