/*
 * Binds the activity's annotated view fields: the constructor finds each view in the source by id,
 * casts it to the field's type and assigns it. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. unbind nulls the same fields and drops the
 * target, and a second call throws.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.solvanor.dist_android.R;

public class EditMobileAgentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private EditMobileAgentActivity target;

  @UiThread
  public EditMobileAgentActivity_ViewBinding(EditMobileAgentActivity target) {
    // The decor view holds the whole content, so every id below is looked up in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileAgentActivity_ViewBinding(EditMobileAgentActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_name, "field 'etAgentName'", TextView.class);
    target.etAgentSurname = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_surname, "field 'etAgentSurname'", TextView.class);
    // generalLayout is declared as a plain View, so no cast is needed.
    target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
    target.tvAgentSex = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_sex, "field 'tvAgentSex'", TextView.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_full_name, "field 'etFullName'", EditText.class);
    target.etAgentBirthday = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_birthday, "field 'etAgentBirthday'", EditText.class);
    // The motivation field is bound as a TextView, matching its declaration, though initView only
    // reads and disables it.
    target.etAgentMotivation = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_motivation_number, "field 'etAgentMotivation'", TextView.class);
    target.etAgentPhone = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_phone_number, "field 'etAgentPhone'", EditText.class);
    target.btnEditInfo = Utils.findRequiredViewAsType(source, R.id.btn_edit_info, "field 'btnEditInfo'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_mobile_agent_avatar, "field 'avatarImageView'", CircleImageView.class);
    target.etPassportNumber = Utils.findRequiredViewAsType(source, R.id.et_passport_number, "field 'etPassportNumber'", EditText.class);
    target.etPassportAuthority = Utils.findRequiredViewAsType(source, R.id.et_passport_authority, "field 'etPassportAuthority'", EditText.class);
    target.etActualAddress = Utils.findRequiredViewAsType(source, R.id.et_actual_address, "field 'etActualAddress'", EditText.class);
    // The passport date field needs the MaskedEditText type to match its declaration.
    target.etPassportDateOfIssue = Utils.findRequiredViewAsType(source, R.id.et_passport_date_of_issue, "field 'etPassportDateOfIssue'", MaskedEditText.class);
    target.etAgentInnm = Utils.findRequiredViewAsType(source, R.id.et_mobile_agent_mask_inn, "field 'etAgentInnm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMobileAgentActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.toolbar = null;
    target.titleToolbar = null;
    target.versionCode = null;
    target.etAgentName = null;
    target.etAgentSurname = null;
    target.generalLayout = null;
    target.tvAgentSex = null;
    target.etFullName = null;
    target.etAgentBirthday = null;
    target.etAgentMotivation = null;
    target.etAgentPhone = null;
    target.btnEditInfo = null;
    target.avatarImageView = null;
    target.etPassportNumber = null;
    target.etPassportAuthority = null;
    target.etActualAddress = null;
    target.etPassportDateOfIssue = null;
    target.etAgentInnm = null;
  }
}
