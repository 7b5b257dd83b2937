/*
 * Connects each annotated view field of RegisterNewGoods to the view with its layout ID, and
 * clears those fields on unbind. Each binding serves one activity instance: unbind clears the
 * target, and a second unbind throws.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class RegisterNewGoods_ViewBinding implements Unbinder {
  private RegisterNewGoods target;

  public RegisterNewGoods_ViewBinding(RegisterNewGoods target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNewGoods_ViewBinding(RegisterNewGoods target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type,
    // and the error message names the field; every field is therefore set before onCreate uses it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.nameG = Utils.findRequiredViewAsType(source, R.id.et_register_new_good_name, "field 'nameG'", EditText.class);
    target.codeG = Utils.findRequiredViewAsType(source, R.id.et_register_new_good_code, "field 'codeG'", EditText.class);
    target.modelG = Utils.findRequiredViewAsType(source, R.id.et_register_new_good_model, "field 'modelG'", EditText.class);
    target.typeG = Utils.findRequiredViewAsType(source, R.id.sp_register_new_good_type, "field 'typeG'", Spinner.class);
    target.noteG = Utils.findRequiredViewAsType(source, R.id.et_register_new_good_note, "field 'noteG'", EditText.class);
    target.btnAddGood = Utils.findRequiredViewAsType(source, R.id.btn_register_new_good_btn_add, "field 'btnAddGood'", TextView.class);
    target.name_required = Utils.findRequiredViewAsType(source, R.id.tv_register_new_good_name_required, "field 'name_required'", TextView.class);
    target.code_required = Utils.findRequiredViewAsType(source, R.id.tv_register_new_good_code_required, "field 'code_required'", TextView.class);
    target.model_required = Utils.findRequiredViewAsType(source, R.id.tv_register_new_good_model_required, "field 'model_required'", TextView.class);
    target.note_required = Utils.findRequiredViewAsType(source, R.id.tv_register_new_good_note_required, "field 'note_required'", TextView.class);
    target.count_required = Utils.findRequiredViewAsType(source, R.id.tv_register_new_good_count_device_required, "field 'count_required'", TextView.class);
    target.counteET = Utils.findRequiredViewAsType(source, R.id.et_register_new_good_count_device, "field 'counteET'", EditText.class);
    target.llCountView = Utils.findRequiredViewAsType(source, R.id.ll_register_new_good_count_device_required, "field 'llCountView'", LinearLayout.class);
    target.llModelView = Utils.findRequiredViewAsType(source, R.id.ll_register_new_good_model_required, "field 'llModelView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterNewGoods target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to its views after unbind.
    target.toolbar = null;
    target.titleToolbar = null;
    target.nameG = null;
    target.codeG = null;
    target.modelG = null;
    target.typeG = null;
    target.noteG = null;
    target.btnAddGood = null;
    target.name_required = null;
    target.code_required = null;
    target.model_required = null;
    target.note_required = null;
    target.count_required = null;
    target.counteET = null;
    target.llCountView = null;
    target.llModelView = null;
  }
}
