/*
 * Binds CompetitorView's annotated view fields and string fields, and releases them again. The
 * one-argument constructor binds against the activity window's decor view. The two-argument one
 * looks up each id under the given root, casts it to the field's type, then reads the two strings
 * from that root's resources. unbind clears every bound view field and refuses a second call.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competitor_view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class CompetitorView_ViewBinding implements Unbinder {
  private CompetitorView target;

  /**
   * Binding against the decor view needs the content view to be set first, which onCreate does
   * before ButterKnife.bind.
   */
  public CompetitorView_ViewBinding(CompetitorView target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompetitorView_ViewBinding(CompetitorView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has another type, so layout ids and fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleSchedule = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleSchedule'", TextView.class);
    target.noCompetitorMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_competitor_message, "field 'noCompetitorMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_competitor_detail, "field 'recyclerView'", RecyclerView.class);
    target.linearLayoutAboutCompetitor = Utils.findRequiredViewAsType(source, R.id.ll_about_competitor, "field 'linearLayoutAboutCompetitor'", LinearLayout.class);
    target.aboutTradeStyle = Utils.findRequiredViewAsType(source, R.id.tv_about_trade_style, "field 'aboutTradeStyle'", TextView.class);
    target.aboutTradeBrand = Utils.findRequiredViewAsType(source, R.id.tv_about_trade_brand, "field 'aboutTradeBrand'", TextView.class);
    target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.btn_create_new_tasks_inc, "field 'btnCreateTask'", TextView.class);
    target.tvChooseDeadLine = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline_inc, "field 'tvChooseDeadLine'", TextView.class);
    target.etChooseTheme = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme_inc, "field 'etChooseTheme'", EditText.class);
    target.etChooseName = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name_inc, "field 'etChooseName'", EditText.class);
    target.etChooseNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note_inc, "field 'etChooseNote'", EditText.class);
    target.viewCreateTask = Utils.findRequiredViewAsType(source, R.id.view_create_new_tasks_inc, "field 'viewCreateTask'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are resolved once from resources at bind time.
    target.textTitleSchedule = res.getString(R.string.about_trade_point_competition);
    target.fill_all_fields = res.getString(R.string.fill_all_fields);
  }

  @Override
  public void unbind() {
    CompetitorView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset; the two string fields keep their values.
    target.toolbar = null;
    target.titleSchedule = null;
    target.noCompetitorMessage = null;
    target.recyclerView = null;
    target.linearLayoutAboutCompetitor = null;
    target.aboutTradeStyle = null;
    target.aboutTradeBrand = null;
    target.btnCreateTask = null;
    target.tvChooseDeadLine = null;
    target.etChooseTheme = null;
    target.etChooseName = null;
    target.etChooseNote = null;
    target.viewCreateTask = null;
  }
}
