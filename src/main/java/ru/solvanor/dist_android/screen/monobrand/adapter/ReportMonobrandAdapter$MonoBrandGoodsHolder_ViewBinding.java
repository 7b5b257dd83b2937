/*
 * Connects the four TextViews of a report row holder to the views in an inflated row, and later
 * releases them. The constructor resolves each required view by its id in the source view. unbind
 * first clears the stored holder and then nulls every field, so calling it a second time throws
 * IllegalStateException.
 */
package ru.solvanor.dist_android.screen.monobrand.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ReportMonobrandAdapter$MonoBrandGoodsHolder_ViewBinding implements Unbinder {
  private ReportMonobrandAdapter.MonoBrandGoodsHolder target;

  public ReportMonobrandAdapter$MonoBrandGoodsHolder_ViewBinding(ReportMonobrandAdapter.MonoBrandGoodsHolder target,
      View source) {
    this.target = target;

    target.indexTXT = Utils.findRequiredViewAsType(source, R.id.index_txt, "field 'indexTXT'", TextView.class);
    target.nameGoodsTXT = Utils.findRequiredViewAsType(source, R.id.name_good_monobrand_txt, "field 'nameGoodsTXT'", TextView.class);
    target.discreptTXT = Utils.findRequiredViewAsType(source, R.id.descrp_monobrand_txt, "field 'discreptTXT'", TextView.class);
    target.bonusTXT = Utils.findRequiredViewAsType(source, R.id.bonus_monobrand_txt, "field 'bonusTXT'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportMonobrandAdapter.MonoBrandGoodsHolder target = this.target;
    // The target is null only when bindings were cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTXT = null;
    target.nameGoodsTXT = null;
    target.discreptTXT = null;
    target.bonusTXT = null;
  }
}
