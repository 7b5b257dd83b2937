/*
 * Connects an EditingSeller screen to its layout. The constructor looks up each required view by
 * id under a source view, casts it to the field's type and stores it in the target's field. It
 * then loads a drawable and two strings from the source view's resources. unbind reverses only the
 * view lookups, nulling each view field and dropping the target, and it may run only once.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class EditingSeller_ViewBinding implements Unbinder {
  private EditingSeller target;

  public EditingSeller_ViewBinding(EditingSeller target) {
    // Searches from the window's decor view, so the target's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditingSeller_ViewBinding(EditingSeller target, View source) {
    this.target = target;

    // Each quoted description names the field in the exception thrown when a view with that id is
    // missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar_subtitle, "field 'titleToolbar'", TextView.class);
    target.secondTitleToolbar = Utils.findRequiredViewAsType(source, R.id.subtitle_toolbar_subtitle, "field 'secondTitleToolbar'", TextView.class);
    target.tvGenderType = Utils.findRequiredViewAsType(source, R.id.tv_editing_seller_sex, "field 'tvGenderType'", TextView.class);
    target.etSurName = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_surname, "field 'etSurName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_first_name, "field 'etName'", EditText.class);
    target.etMiddleName = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_last_name, "field 'etMiddleName'", EditText.class);
    target.etPersonalNumber = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_inn, "field 'etPersonalNumber'", EditText.class);
    target.etDateOfBirth = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_dob, "field 'etDateOfBirth'", TextView.class);
    target.etNumberOfMotivation = Utils.findRequiredViewAsType(source, R.id.et_edit_trade_point_phone_number, "field 'etNumberOfMotivation'", MaskedEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_editing_seller_phone_number, "field 'etPhoneNumber'", MaskedEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_editing_seller_save, "field 'btnSave'", TextView.class);
    target.phoneGeneralLayout = Utils.findRequiredViewAsType(source, R.id.phone_general_layout, "field 'phoneGeneralLayout'", LinearLayout.class);
    target.etPhoneOwner = Utils.findRequiredViewAsType(source, R.id.et_phone_owner, "field 'etPhoneOwner'", EditText.class);
    target.addMorePhone = Utils.findRequiredViewAsType(source, R.id.iv_add_more, "field 'addMorePhone'", ImageView.class);
    target.numberForAllField = Utils.findRequiredViewAsType(source, R.id.check_number_for_all_field, "field 'numberForAllField'", CheckBox.class);

    // Resources come from the source view's context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.minus = ContextCompat.getDrawable(context, R.drawable.ic_clear_black_24dp);
    target.textTitle = res.getString(R.string.title_edit);
    target.textTitleCustomer = res.getString(R.string.about_trade_point_customer);
  }

  @Override
  public void unbind() {
    EditingSeller target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before fields are cleared; the drawable and string fields are left
    // unchanged.
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.secondTitleToolbar = null;
    target.tvGenderType = null;
    target.etSurName = null;
    target.etName = null;
    target.etMiddleName = null;
    target.etPersonalNumber = null;
    target.etDateOfBirth = null;
    target.etNumberOfMotivation = null;
    target.etPhoneNumber = null;
    target.btnSave = null;
    target.phoneGeneralLayout = null;
    target.etPhoneOwner = null;
    target.addMorePhone = null;
    target.numberForAllField = null;
  }
}
