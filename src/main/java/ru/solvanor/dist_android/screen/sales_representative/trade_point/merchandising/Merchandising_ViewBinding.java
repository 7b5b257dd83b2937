/*
 * Binds a Merchandising activity's views, save click handler and two resource values directly into
 * its fields. The one-argument constructor looks the views up from the activity window's decor
 * view; the two-argument constructor does the lookups, hooks the save view to saveMerchandising
 * and reads a black color and a title string. unbind undoes the binding once: it nulls every bound
 * view field and detaches the click listener, and calling it again throws IllegalStateException.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.merchandising;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class Merchandising_ViewBinding implements Unbinder {
  private Merchandising target;

  /**
   * Holds the same view as target.save so that unbind can still detach the click listener after
   * the target's field has been nulled.
   */
  private View view7f09016a;

  public Merchandising_ViewBinding(Merchandising target) {
    this(target, target.getWindow().getDecorView());
  }

  public Merchandising_ViewBinding(final Merchandising target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_item_add_photo, "field 'llAddPhoto'", LinearLayout.class);
    // The save view is looked up once and used for both the field and the click handler;
    // findRequiredView throws if the id is absent, and the description string names both uses for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_merchandising_btn_save, "field 'save' and method 'saveMerchandising'");
    target.save = Utils.castView(view, R.id.tv_merchandising_btn_save, "field 'save'", TextView.class);
    view7f09016a = view;
    // The debouncing listener keeps a rapid double tap from calling saveMerchandising twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveMerchandising();
      }
    });
    target.rvAddingPhoto = Utils.findRequiredViewAsType(source, R.id.rv_merchandising_adding_photo, "field 'rvAddingPhoto'", RecyclerView.class);
    target.typeOfOutdoorAdvertising = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_type_of_outdoor_advertising, "field 'typeOfOutdoorAdvertising'", Spinner.class);
    target.tvMerchandisingLabel = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_label, "field 'tvMerchandisingLabel'", Spinner.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_merchandising_comment, "field 'etComment'", EditText.class);
    target.etBannerWidth = Utils.findRequiredViewAsType(source, R.id.et_competition_latitude_banner, "field 'etBannerWidth'", EditText.class);
    target.etBannerHeight = Utils.findRequiredViewAsType(source, R.id.et_competition_longitude_banner, "field 'etBannerHeight'", EditText.class);
    target.etStuffType = Utils.findRequiredViewAsType(source, R.id.et_merchandising_stuff_type, "field 'etStuffType'", EditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
    target.textTitleMerchandising = res.getString(R.string.about_trade_point_merchandising);
  }

  @Override
  public void unbind() {
    Merchandising target = this.target;
    // The null target marks a binding that is already cleared, so a second unbind fails loudly
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.llAddPhoto = null;
    target.save = null;
    target.rvAddingPhoto = null;
    target.typeOfOutdoorAdvertising = null;
    target.tvMerchandisingLabel = null;
    target.etComment = null;
    target.etBannerWidth = null;
    target.etBannerHeight = null;
    target.etStuffType = null;

    // Only view fields are cleared; colorBlack and textTitleMerchandising are plain values and are
    // left on the target.
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
  }
}
