/*
 * Connects ViewingMobileAgentActivity's annotated fields to the views and drawables of its layout,
 * and undoes the view part on request. The constructor finds each required view by id under a root
 * view and casts it to the field's type, then loads the two button backgrounds through the root's
 * context; unbind clears the view fields once. ButterKnife.bind in the activity's onCreate locates
 * this class by name and runs it.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.solvanor.dist_android.R;

public class ViewingMobileAgentActivity_ViewBinding implements Unbinder {
  /**
   * Held only so bindings can be cleared; set to null by the first unbind.
   */
  private ViewingMobileAgentActivity target;

  @UiThread
  public ViewingMobileAgentActivity_ViewBinding(ViewingMobileAgentActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewingMobileAgentActivity_ViewBinding(ViewingMobileAgentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout or of another type makes the
    // constructor fail, with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.aboutMobileAgent = Utils.findRequiredViewAsType(source, R.id.tv_about_mobile_agent, "field 'aboutMobileAgent'", TextView.class);
    target.mobileAgentGoods = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_goods, "field 'mobileAgentGoods'", TextView.class);
    target.mobileAgentReport = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_report, "field 'mobileAgentReport'", TextView.class);
    target.mobileAgentPlan = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_plan, "field 'mobileAgentPlan'", TextView.class);
    target.btnStartVisit = Utils.findRequiredViewAsType(source, R.id.start_visit_btn, "field 'btnStartVisit'", TextView.class);
    target.visitDate = Utils.findRequiredViewAsType(source, R.id.trade_point_date_of_visit, "field 'visitDate'", TextView.class);
    target.simCardLeft = Utils.findRequiredViewAsType(source, R.id.trade_point_left_sim_card, "field 'simCardLeft'", TextView.class);
    target.simCardActivated = Utils.findRequiredViewAsType(source, R.id.trade_point_activated_sim_card, "field 'simCardActivated'", TextView.class);
    target.simCardShipped = Utils.findRequiredViewAsType(source, R.id.trade_point_shipped_sim_card, "field 'simCardShipped'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_full_name, "field 'fullName'", TextView.class);
    target.agentRank = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_rank, "field 'agentRank'", TextView.class);
    target.agentId = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_id, "field 'agentId'", TextView.class);
    target.agentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mobile_agent_avatar, "field 'agentAvatar'", CircleImageView.class);
    // Drawables are resolved through the root view's context.
    Context context = source.getContext();
    target.stopBtnBg = ContextCompat.getDrawable(context, R.drawable.stop_btn_bg);
    target.startBtnBg = ContextCompat.getDrawable(context, R.drawable.bg_button_start_visit);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewingMobileAgentActivity target = this.target;
    // A second call throws instead of clearing again, since the target reference was dropped the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the two drawable fields keep their values.
    target.toolbar = null;
    target.titleToolbar = null;
    target.aboutMobileAgent = null;
    target.mobileAgentGoods = null;
    target.mobileAgentReport = null;
    target.mobileAgentPlan = null;
    target.btnStartVisit = null;
    target.visitDate = null;
    target.simCardLeft = null;
    target.simCardActivated = null;
    target.simCardShipped = null;
    target.fullName = null;
    target.agentRank = null;
    target.agentId = null;
    target.agentAvatar = null;
  }
}
