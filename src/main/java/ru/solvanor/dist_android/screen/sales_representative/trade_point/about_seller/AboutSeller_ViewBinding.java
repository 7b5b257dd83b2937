/*
 * Connects an AboutSeller screen to its layout by looking up each view by id, casting it and
 * storing it in the matching field, then resolving one color and two strings from the same
 * context. The binding keeps the target so that unbind can later clear the view fields. The
 * constructor must run before the target touches any bound field, and unbind may be called only
 * once.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller;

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

public class AboutSeller_ViewBinding implements Unbinder {
  private AboutSeller target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs.
   */
  public AboutSeller_ViewBinding(AboutSeller target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the source tree
   * or the view is not of the requested class, so a layout change that drops or retypes one of
   * these ids breaks the screen at bind time.
   */
  public AboutSeller_ViewBinding(AboutSeller target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
    target.etSurName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_first_name_customer, "field 'etSurName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_name_customer, "field 'etName'", TextView.class);
    target.etMiddleName = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_last_name_customer, "field 'etMiddleName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_sex_customer, "field 'sex'", TextView.class);
    target.etPersonalNumber = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_inn_customer, "field 'etPersonalNumber'", TextView.class);
    target.etDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_dob_customer, "field 'etDateOfBirth'", TextView.class);
    target.etNumberOfMotivation = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_number_of_motivation, "field 'etNumberOfMotivation'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_about_customer_telephone_customer, "field 'etPhoneNumber'", TextView.class);
    target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.btn_create_new_tasks_inc, "field 'btnCreateTask'", TextView.class);
    target.tvChooseDeadLine = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline_inc, "field 'tvChooseDeadLine'", TextView.class);
    target.etChooseTheme = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme_inc, "field 'etChooseTheme'", EditText.class);
    target.etChooseName = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name_inc, "field 'etChooseName'", EditText.class);
    target.etChooseNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note_inc, "field 'etChooseNote'", EditText.class);
    target.viewCreateTask = Utils.findRequiredViewAsType(source, R.id.view_create_new_tasks_inc, "field 'viewCreateTask'", LinearLayout.class);

    // The color and strings come from the source view's context rather than from the activity
    // directly, which gives the same resources when the source is the activity's decor view.
    final Context context = source.getContext();
    final Resources res = context.getResources();
    target.colorBlack = ContextCompat.getColor(context, android.R.color.black);
    target.textTitleAboutCustomer = res.getString(R.string.about_trade_point_customer);
    target.fill_all_fields = res.getString(R.string.fill_all_fields);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind call throw instead of silently nulling
    // fields again.
    AboutSeller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; colorBlack and the two strings stay on the target because
    // they hold no views.
    target.toolbar = null;
    target.titleToolBar = null;
    target.etSurName = null;
    target.etName = null;
    target.etMiddleName = null;
    target.sex = null;
    target.etPersonalNumber = null;
    target.etDateOfBirth = null;
    target.etNumberOfMotivation = null;
    target.etPhoneNumber = null;
    target.btnCreateTask = null;
    target.tvChooseDeadLine = null;
    target.etChooseTheme = null;
    target.etChooseName = null;
    target.etChooseNote = null;
    target.viewCreateTask = null;
  }
}
