/*
 * Binds ForgotPasswordActivity's button and login field by id, and fills its two string fields
 * from resources using the source view's context. unbind nulls only the two views, so the strings
 * keep their values. Both lookups raise an error if the view is missing or has the wrong type.
 */
package ru.solvanor.dist_android.screen.forgot_password;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.btn_forgot = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btn_forgot'", Button.class);
    target.txt_login = Utils.findRequiredViewAsType(source, R.id.et_login_forgot, "field 'txt_login'", TextView.class);
    Context context = source.getContext();
      Resources res = context.getResources();
    target.insertPassword = res.getString(R.string.login_ac_please_enter_log);
    target.imei_not_found = res.getString(R.string.login_imei_not_found);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_forgot = null;
    target.txt_login = null;
  }
}
