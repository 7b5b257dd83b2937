/*
 * Fills every CompetitionHolder field: sixteen views found by id under the row view and cast to
 * their field types, then two strings read from the row's resources. unbind nulls the sixteen view
 * fields once; the null target then makes any later unbind throw. The lookups run in a different
 * order from the field declarations, which has no effect because each one is independent.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class CompetitionHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; doubles as the guard that rejects a second call.
   */
  private CompetitionHolder target;

  public CompetitionHolder_ViewBinding(CompetitionHolder target, View source) {
    this.target = target;

    // Finds the id under source and casts it; a missing view or wrong type throws
    // IllegalStateException, and the message uses the quoted field text.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text_competition, "field 'headerText'", TextView.class);
    target.llAddBlank = Utils.findRequiredViewAsType(source, R.id.ll_add_blank, "field 'llAddBlank'", LinearLayout.class);
    target.tvFragmentCompetitionInfo = Utils.findRequiredViewAsType(source, R.id.tv_fragment_competition_info, "field 'tvFragmentCompetitionInfo'", TextView.class);
    target.tvFragmentCompetitionAddBlank = Utils.findRequiredViewAsType(source, R.id.tv_fragment_competition_add_blank, "field 'tvFragmentCompetitionAddBlank'", TextView.class);
    target.llBlankFullInfo = Utils.findRequiredViewAsType(source, R.id.ll_blank_full_info, "field 'llBlankFullInfo'", LinearLayout.class);
    // Cast to RecyclerView, so the row layout must hold a RecyclerView, or a subclass, at this id.
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.rv_adding_photo_to_megacom, "field 'recyclerPhoto'", RecyclerView.class);
    // Cast to TextView, which also accepts an EditText at the id, since EditText extends TextView.
    target.blankSimCard = Utils.findRequiredViewAsType(source, R.id.ed_blank_mo_availability_sim_card, "field 'blankSimCard'", TextView.class);
    target.blankDevices = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_availability_devices, "field 'blankDevices'", TextView.class);
    target.blankBanner = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_availability_banner, "field 'blankBanner'", TextView.class);
    target.blanksizeBanner = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_size_banner, "field 'blanksizeBanner'", TextView.class);
    target.blankStatus = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_status, "field 'blankStatus'", TextView.class);
    target.blankComment = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_comment, "field 'blankComment'", TextView.class);
    target.saleSimCardEveryday = Utils.findRequiredViewAsType(source, R.id.ed_blank_mo_sale_sim_card_everyday, "field 'saleSimCardEveryday'", TextView.class);
    target.saleDevicesEveryday = Utils.findRequiredViewAsType(source, R.id.ed_blank_mo_sale_devices_everyday, "field 'saleDevicesEveryday'", TextView.class);
    target.blankBonus = Utils.findRequiredViewAsType(source, R.id.et_blank_mo_bonus, "field 'blankBonus'", TextView.class);
    target.changeCompetitor = Utils.findRequiredViewAsType(source, R.id.change_competitor, "field 'changeCompetitor'", TextView.class);

    // The Context comes from the row view, so the strings follow that view's configuration, such
    // as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getString throws Resources.NotFoundException if the id is not in the resources.
    target.dominate = res.getString(R.string.dominate);
    target.notDominate = res.getString(R.string.notDominate);
  }

  @Override
  public void unbind() {
    CompetitionHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the sixteen view fields are cleared; the two strings stay set on the holder.
    target.headerText = null;
    target.llAddBlank = null;
    target.tvFragmentCompetitionInfo = null;
    target.tvFragmentCompetitionAddBlank = null;
    target.llBlankFullInfo = null;
    target.recyclerPhoto = null;
    target.blankSimCard = null;
    target.blankDevices = null;
    target.blankBanner = null;
    target.blanksizeBanner = null;
    target.blankStatus = null;
    target.blankComment = null;
    target.saleSimCardEveryday = null;
    target.saleDevicesEveryday = null;
    target.blankBonus = null;
    target.changeCompetitor = null;
  }
}
