/*
 * Wires the AboutTradePoint screen to its layout. The constructor looks up each required view by
 * resource ID and stores it in a field of the target. It then reads one color and a set of strings
 * from the same Context's resources into further target fields. unbind reverses only the view
 * part: it nulls each view field and drops the binding's own reference to the target, so a second
 * call fails. Build the binding only after the target's layout is in place, because every lookup
 * is mandatory.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class AboutTradePoint_ViewBinding implements Unbinder {
  private AboutTradePoint target;

  /**
   * Searches the target's window decor view, so a view anywhere in the window's hierarchy can
   * satisfy a lookup; all binding is delegated to the two-argument constructor.
   */
  public AboutTradePoint_ViewBinding(AboutTradePoint target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root to search. Every lookup below is required, so a missing ID or a view of
   * another class stops construction with an IllegalStateException whose message carries the
   * quoted field description.
   */
  public AboutTradePoint_ViewBinding(AboutTradePoint target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.nameTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name_TradePoint, "field 'nameTradePoint'", TextView.class);
    target.categoryOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_category_of_TradePoint, "field 'categoryOfTradePoint'", TextView.class);
    target.typeOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_type_of_TradePoint, "field 'typeOfTradePoint'", TextView.class);
    target.directionOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_direction_of_TradePoint, "field 'directionOfTradePoint'", TextView.class);
    target.statusOfTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_status_of_TradePoint, "field 'statusOfTradePoint'", TextView.class);
    target.GPSTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_GPS_TradePoint, "field 'GPSTradePoint'", TextView.class);
    target.routeTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_route_TradePoint, "field 'routeTradePoint'", TextView.class);
    target.localityTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_locality_TradePoint, "field 'localityTradePoint'", TextView.class);
    target.addressTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_address_TradePoint, "field 'addressTradePoint'", TextView.class);
    target.phoneNumberTradePoint = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_phone_number_of_TradePoint, "field 'phoneNumberTradePoint'", TextView.class);
    target.ownerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_owner_phone_TradePoint, "field 'ownerPhoneNumber'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_owner_number_of_TradePoint, "field 'ownerName'", TextView.class);
    target.deliverType = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_deliverType, "field 'deliverType'", TextView.class);
    target.decorationType = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_decorated_type, "field 'decorationType'", TextView.class);
    target.nameBrands = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_name_brands, "field 'nameBrands'", TextView.class);
    // For example, if source has no view with R.id.tv_trade_point_spec, this line throws and names
    // field 'spec'; fields assigned above stay set on the target, and those below are never
    // assigned.
    target.spec = Utils.findRequiredViewAsType(source, R.id.tv_trade_point_spec, "field 'spec'", TextView.class);
    target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.btn_create_new_tasks_inc, "field 'btnCreateTask'", TextView.class);
    target.tvChooseDeadLine = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline_inc, "field 'tvChooseDeadLine'", TextView.class);
    // These three ask for EditText, so the layout must hold an actual EditText there; the
    // neighbouring fields ask for TextView, which also accepts an EditText because it is a
    // subclass.
    target.etChooseTheme = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme_inc, "field 'etChooseTheme'", EditText.class);
    target.etChooseName = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name_inc, "field 'etChooseName'", EditText.class);
    target.etChooseNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note_inc, "field 'etChooseNote'", EditText.class);
    target.viewCreateTask = Utils.findRequiredViewAsType(source, R.id.view_create_new_tasks_inc, "field 'viewCreateTask'", LinearLayout.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    target.etSurName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_first_name_customer, "field 'etSurName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_name_customer, "field 'etName'", TextView.class);
    target.etMiddleName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_last_name_customer, "field 'etMiddleName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_sex_customer, "field 'sex'", TextView.class);
    target.etPersonalNumber = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_inn_customer, "field 'etPersonalNumber'", TextView.class);
    target.etDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_dob_customer, "field 'etDateOfBirth'", TextView.class);
    target.etNumberOfMotivation = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_number_of_motivation, "field 'etNumberOfMotivation'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_telephone_customer, "field 'etPhoneNumber'", TextView.class);
    target.changeInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_info, "field 'changeInfo'", TextView.class);
    // Resource values are resolved once, here, through the source view's Context; they are copies,
    // so later resource changes reach the target only if a new binding is built.
    Context context = source.getContext();
    Resources res = context.getResources();
    // colorBlack holds the resolved packed ARGB color int, not the resource ID.
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
    // The strings are copied in at bind time; unbind leaves these fields and colorBlack untouched,
    // so they keep their values afterwards.
    target.fill_all_fields = res.getString(R.string.fill_all_fields);
    target.tasks_active = res.getString(R.string.tasks_active);
    target.textAboutTradePoint = res.getString(R.string.about_trade_point);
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
    // Copying target to a local lets the method null this.target before clearing, so a repeated
    // call hits the null check and throws instead of clearing again.
    AboutTradePoint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; once unbind returns, any code in the target that touches
    // these fields gets null.
    target.toolbar = null;
    target.titleToolbar = null;
    target.nameTradePoint = null;
    target.categoryOfTradePoint = null;
    target.typeOfTradePoint = null;
    target.directionOfTradePoint = null;
    target.statusOfTradePoint = null;
    target.GPSTradePoint = null;
    target.routeTradePoint = null;
    target.localityTradePoint = null;
    target.addressTradePoint = null;
    target.phoneNumberTradePoint = null;
    target.ownerPhoneNumber = null;
    target.ownerName = null;
    target.deliverType = null;
    target.decorationType = null;
    target.nameBrands = null;
    target.spec = null;
    target.btnCreateTask = null;
    target.tvChooseDeadLine = null;
    target.etChooseTheme = null;
    target.etChooseName = null;
    target.etChooseNote = null;
    target.viewCreateTask = null;
    target.versionCode = null;
    target.etSurName = null;
    target.etName = null;
    target.etMiddleName = null;
    target.sex = null;
    target.etPersonalNumber = null;
    target.etDateOfBirth = null;
    target.etNumberOfMotivation = null;
    target.etPhoneNumber = null;
    target.changeInfo = null;
  }
}
