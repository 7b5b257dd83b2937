/*
 * Binds the EditingTradePoint screen to its layout and attaches click handling. Each view is found
 * by resource ID under a source root and stored in a target field. Thirteen of these views also
 * get a debounced click listener that forwards the clicked View to one of three target handlers:
 * clickListener, openDialogLisner or openDialogListnerCheckBox. The binding keeps its own
 * reference to each of those thirteen views so that unbind can detach the listeners. unbind also
 * nulls the target's view fields. Colors, a drawable and strings are then read from the source's
 * resources.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class EditingTradePoint_ViewBinding implements Unbinder {
  private EditingTradePoint target;

  /**
   * Views that received a click listener, kept only so unbind can detach them; views bound purely
   * to fields need no such copy.
   */
  private View showLocationView;
  private View tradePointCategoryView;
  private View tradePointTypeView;
  private View tradePointDirectionView;
  private View tradePointStatusView;
  private View tradePointRouteView;
  private View tradePointRegionView;
  private View decorationTypeView;
  private View brandsView;
  private View specEditView;
  private View directTypeView;
  private View tradePointRoutesView;
  private View btnAddView;

  /**
   * Uses the target's window decor view as the search root, covering the whole window; the real
   * work is in the two-argument constructor.
   */
  public EditingTradePoint_ViewBinding(EditingTradePoint target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it; through those listeners the
   * views keep the target reachable until unbind removes them.
   */
  public EditingTradePoint_ViewBinding(final EditingTradePoint target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found untyped first so the same instance can
    // be both cast into the field and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_subtitle, "field 'titleToolbar'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.subtitle_toolbar_subtitle, "field 'secondTitle'", TextView.class);
    // The description names both the field and the handler, so a missing ID reports which binding
    // failed; castView then checks the type and throws IllegalStateException if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_GPS, "field 'showLocation' and method 'clickListener'");
    target.showLocation = Utils.castView(view, R.id.tv_edit_trade_point_GPS, "field 'showLocation'", TextView.class);
    showLocationView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks, on this or any
    // other debounced view, until a re-enable posted to the main thread runs; a quick double tap
    // therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked View itself, which is the only way clickListener can
        // tell this GPS view apart from the save button that shares it.
        target.clickListener(v);
      }
    });
    target.tradePointName = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_name, "field 'tradePointName'", EditText.class);
    target.tradePointPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_phone_number, "field 'tradePointPhoneNumber'", EditText.class);
    target.tradePointAddressr = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_address, "field 'tradePointAddressr'", EditText.class);
    // Category, type, status, region, decoration, brands, spec, direct type and routes, nine views
    // in all, route to openDialogLisner, each passing the clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_category, "field 'tradePointCategory' and method 'openDialogLisner'");
    target.tradePointCategory = Utils.castView(view, R.id.tv_edit_trade_point_category, "field 'tradePointCategory'", TextView.class);
    tradePointCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_type, "field 'tradePointType' and method 'openDialogLisner'");
    target.tradePointType = Utils.castView(view, R.id.tv_edit_trade_point_type, "field 'tradePointType'", TextView.class);
    tradePointTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    // Direction and route are handled by openDialogListnerCheckBox rather than openDialogLisner;
    // these are the only two views bound to it.
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_direction, "field 'tradePointDirection' and method 'openDialogListnerCheckBox'");
    target.tradePointDirection = Utils.castView(view, R.id.tv_edit_trade_point_direction, "field 'tradePointDirection'", TextView.class);
    tradePointDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogListnerCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_status, "field 'tradePointStatus' and method 'openDialogLisner'");
    target.tradePointStatus = Utils.castView(view, R.id.tv_edit_trade_point_status, "field 'tradePointStatus'", TextView.class);
    tradePointStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_route, "field 'tradePointRoute' and method 'openDialogListnerCheckBox'");
    target.tradePointRoute = Utils.castView(view, R.id.tv_edit_trade_point_route, "field 'tradePointRoute'", TextView.class);
    tradePointRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogListnerCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_location, "field 'tradePointRegion' and method 'openDialogLisner'");
    target.tradePointRegion = Utils.castView(view, R.id.tv_edit_trade_point_location, "field 'tradePointRegion'", TextView.class);
    tradePointRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    // Plain field bindings like this one attach no listener, so they have no companion View field
    // and unbind only nulls them.
    target.tradePointNote = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_note, "field 'tradePointNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_decoration_type, "field 'decorationType' and method 'openDialogLisner'");
    target.decorationType = Utils.castView(view, R.id.tv_edit_trade_decoration_type, "field 'decorationType'", TextView.class);
    decorationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_brands_name, "field 'brands' and method 'openDialogLisner'");
    target.brands = Utils.castView(view, R.id.tv_edit_trade_point_brands_name, "field 'brands'", TextView.class);
    brandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_spec, "field 'specEdit' and method 'openDialogLisner'");
    target.specEdit = Utils.castView(view, R.id.tv_edit_trade_point_spec, "field 'specEdit'", TextView.class);
    specEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_trade_point_direct_type, "field 'directType' and method 'openDialogLisner'");
    target.directType = Utils.castView(view, R.id.tv_edit_trade_point_direct_type, "field 'directType'", TextView.class);
    directTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_owner_name, "field 'ownerName'", TextView.class);
    target.ownerPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_owner_phone, "field 'ownerPhone'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    // phoneGeneralLayout, etPhoneOwner and addMorePhone are bound as fields only; any click
    // handling on addMorePhone has to be set up by the target itself.
    target.phoneGeneralLayout = Utils.findRequiredViewAsType(source, R.id.phone_general_layout, "field 'phoneGeneralLayout'", LinearLayout.class);
    target.etPhoneOwner = Utils.findRequiredViewAsType(source, R.id.et_phone_owner, "field 'etPhoneOwner'", EditText.class);
    target.addMorePhone = Utils.findRequiredViewAsType(source, R.id.iv_add_more, "field 'addMorePhone'", ImageView.class);
    // tradePointRoutes is a separate view from tradePointRoute: it is bound to R.id.et_edit_route
    // and handled by openDialogLisner rather than the checkbox handler.
    view = Utils.findRequiredView(source, R.id.et_edit_route, "field 'tradePointRoutes' and method 'openDialogLisner'");
    target.tradePointRoutes = Utils.castView(view, R.id.et_edit_route, "field 'tradePointRoutes'", TextView.class);
    tradePointRoutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDialogLisner(v);
      }
    });
    target.route_line = Utils.findRequiredViewAsType(source, R.id.linear_route, "field 'route_line'", LinearLayout.class);
    // The save view is typed as TextView and shares clickListener with the GPS view above.
    view = Utils.findRequiredView(source, R.id.save_editing_trade_point, "field 'btnAdd' and method 'clickListener'");
    target.btnAdd = Utils.castView(view, R.id.save_editing_trade_point, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // Resources are read only after all views are bound, so a missing view aborts construction
    // before any of these values are set. They are resolved once, through the source view's
    // Context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // colorBlack and colorWhite hold resolved packed ARGB ints, not resource IDs; minus holds the
    // loaded Drawable object.
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.minus = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp);
    target.tasks_active = res.getString(R.string.tasks_active);
    target.none_active = res.getString(R.string.none_active);
    target.spec_trade_point = res.getString(R.string.spec);
    target.none_spec = res.getString(R.string.none_spec);
    target.direct = res.getString(R.string.direct);
    target.none_direct = res.getString(R.string.none_direct);
    target.monoBrand = res.getString(R.string.monobrand);
    target.multi_brand = res.getString(R.string.multi_brand);
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second unbind throw
    // IllegalStateException instead of repeating the work.
    EditingTradePoint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colors, the minus drawable and the strings stay set on the
    // target.
    target.toolbar = null;
    target.titleToolbar = null;
    target.secondTitle = null;
    target.showLocation = null;
    target.tradePointName = null;
    target.tradePointPhoneNumber = null;
    target.tradePointAddressr = null;
    target.tradePointCategory = null;
    target.tradePointType = null;
    target.tradePointDirection = null;
    target.tradePointStatus = null;
    target.tradePointRoute = null;
    target.tradePointRegion = null;
    target.tradePointNote = null;
    target.decorationType = null;
    target.brands = null;
    target.specEdit = null;
    target.directType = null;
    target.ownerName = null;
    target.ownerPhone = null;
    target.versionCode = null;
    target.phoneGeneralLayout = null;
    target.etPhoneOwner = null;
    target.addMorePhone = null;
    target.tradePointRoutes = null;
    target.route_line = null;
    target.btnAdd = null;

    // Detaching each listener drops the anonymous object that captured target, so these views no
    // longer keep the target reachable. The thirteen saved views match exactly those given
    // listeners in the constructor, so none is missed and none is null here.
    showLocationView.setOnClickListener(null);
    showLocationView = null;
    tradePointCategoryView.setOnClickListener(null);
    tradePointCategoryView = null;
    tradePointTypeView.setOnClickListener(null);
    tradePointTypeView = null;
    tradePointDirectionView.setOnClickListener(null);
    tradePointDirectionView = null;
    tradePointStatusView.setOnClickListener(null);
    tradePointStatusView = null;
    tradePointRouteView.setOnClickListener(null);
    tradePointRouteView = null;
    tradePointRegionView.setOnClickListener(null);
    tradePointRegionView = null;
    decorationTypeView.setOnClickListener(null);
    decorationTypeView = null;
    brandsView.setOnClickListener(null);
    brandsView = null;
    specEditView.setOnClickListener(null);
    specEditView = null;
    directTypeView.setOnClickListener(null);
    directTypeView = null;
    tradePointRoutesView.setOnClickListener(null);
    tradePointRoutesView = null;
    // After this the binding is spent; binding again needs a new instance, since this one now has
    // no target.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
