/*
 * Connects the Competition screen to its layout. The constructor finds each view by id in a root
 * view, checks its type and stores it in the matching field of Competition, then loads three
 * strings from resources into other fields. unbind reverses this by clearing every view field and
 * dropping the target reference. Every lookup is required, so the binding must be created after
 * the screen's layout is set, and unbind may be called only once per binding.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.competition;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

/**
 * Implements Unbinder, so the owner can release all view references with one call.
 */
public class Competition_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private Competition target;

  /**
   * Binds against the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups fail.
   */
  public Competition_ViewBinding(Competition target) {
    this(target, target.getWindow().getDecorView());
  }

  public Competition_ViewBinding(Competition target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is not found or the view is
    // not of the given class, so the layout must contain every one of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleCompetition = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleCompetition'", TextView.class);
    target.mainLLBonuses = Utils.findRequiredViewAsType(source, R.id.ll_main_competition_bonus, "field 'mainLLBonuses'", LinearLayout.class);
    target.rvBonuses = Utils.findRequiredViewAsType(source, R.id.rv_bonuses, "field 'rvBonuses'", RecyclerView.class);
    target.switchBonus = Utils.findRequiredViewAsType(source, R.id.switch_competition_megacom_o_bonus, "field 'switchBonus'", Switch.class);
    target.switchSimCard = Utils.findRequiredViewAsType(source, R.id.switch_competition_megacom_o_sim_card, "field 'switchSimCard'", Switch.class);
    target.switchDevice = Utils.findRequiredViewAsType(source, R.id.switch_competition_megacom_o_device, "field 'switchDevice'", Switch.class);
    target.switchBanner = Utils.findRequiredViewAsType(source, R.id.switch_competition_megacom_o_baners, "field 'switchBanner'", Switch.class);
    target.mainLLSimcardBackgraund = Utils.findRequiredViewAsType(source, R.id.ll_main_competition_sim_card, "field 'mainLLSimcardBackgraund'", LinearLayout.class);
    target.mainLLDeviceBackgraund = Utils.findRequiredViewAsType(source, R.id.ll_main_competition_device, "field 'mainLLDeviceBackgraund'", LinearLayout.class);
    target.mainLLBannerBackgraund = Utils.findRequiredViewAsType(source, R.id.ll_main_competition_banner, "field 'mainLLBannerBackgraund'", LinearLayout.class);
    target.llSimcard = Utils.findRequiredViewAsType(source, R.id.ll_competition_sim_card, "field 'llSimcard'", LinearLayout.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_competition_device, "field 'llDevice'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_competition_banner, "field 'llBanner'", LinearLayout.class);
    target.llBtnAddFoto = Utils.findRequiredViewAsType(source, R.id.ll_competition_add_photo_to_megacom_o, "field 'llBtnAddFoto'", LinearLayout.class);
    target.rvAddingPhotoToMegacomO = Utils.findRequiredViewAsType(source, R.id.rv_adding_photo_to_megacom_o, "field 'rvAddingPhotoToMegacomO'", RecyclerView.class);
    target.simCardAmount = Utils.findRequiredViewAsType(source, R.id.et_competition_sim_card_amount, "field 'simCardAmount'", EditText.class);
    target.deviceAmount = Utils.findRequiredViewAsType(source, R.id.et_competition_device_amount, "field 'deviceAmount'", EditText.class);
    target.latitudeBanner = Utils.findRequiredViewAsType(source, R.id.et_competition_latitude_banner, "field 'latitudeBanner'", EditText.class);
    target.longitudeBanner = Utils.findRequiredViewAsType(source, R.id.et_competition_longitude_banner, "field 'longitudeBanner'", EditText.class);
    target.noteCompetitor = Utils.findRequiredViewAsType(source, R.id.note_competitor, "field 'noteCompetitor'", EditText.class);
    target.spinnerIsDominate = Utils.findRequiredViewAsType(source, R.id.status_competitor, "field 'spinnerIsDominate'", Spinner.class);
    target.tvAddBtn = Utils.findRequiredViewAsType(source, R.id.tv_competition_megacom_o_add_btn, "field 'tvAddBtn'", TextView.class);
    target.tvSetOperator = Utils.findRequiredViewAsType(source, R.id.title_add_info_megacom_o, "field 'tvSetOperator'", TextView.class);

    // The strings come from the root view's context resources, so they follow its current locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These three fields hold strings, not views, so unbind leaves them set.
    target.textTitleCompetition = res.getString(R.string.title_add_competition);
    target.dominate = res.getString(R.string.dominate);
    target.notDominate = res.getString(R.string.notDominate);
  }

  @Override
  public void unbind() {
    Competition target = this.target;
    // A second unbind on the same binding fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, and the local copy is used
    // for the clearing, so the binding no longer holds the screen.
    this.target = null;

    // Only view references are cleared, so the screen no longer holds its views after unbind, and
    // reading these fields afterwards gives null.
    target.toolbar = null;
    target.titleCompetition = null;
    target.mainLLBonuses = null;
    target.rvBonuses = null;
    target.switchBonus = null;
    target.switchSimCard = null;
    target.switchDevice = null;
    target.switchBanner = null;
    target.mainLLSimcardBackgraund = null;
    target.mainLLDeviceBackgraund = null;
    target.mainLLBannerBackgraund = null;
    target.llSimcard = null;
    target.llDevice = null;
    target.llBanner = null;
    target.llBtnAddFoto = null;
    target.rvAddingPhotoToMegacomO = null;
    target.simCardAmount = null;
    target.deviceAmount = null;
    target.latitudeBanner = null;
    target.longitudeBanner = null;
    target.noteCompetitor = null;
    target.spinnerIsDominate = null;
    target.tvAddBtn = null;
    target.tvSetOperator = null;
  }
}
