/*
 * Binds the LoginActivity views and its login prompt string by resource id, and clears those view
 * references on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root, so it can only find views after setContentView. Each lookup fails if its id is missing or
 * if the view is not of the expected type.
 */
package ru.solvanor.dist_android.screen.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding( LoginActivity target ) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding( LoginActivity target, View source ) {
        this.target = target;

        // The quoted text names the field in the failure message when the lookup fails.
        target.et_login = Utils.findRequiredViewAsType(source, R.id.et_login_ac_login, "field 'et_login'", MaskedEditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_login_ac_password, "field 'et_pass'", EditText.class);
        target.btn_enter_in_system = Utils.findRequiredViewAsType(source, R.id.btn_login_ac_enter, "field 'btn_enter_in_system'", Button.class);
        target.btn_in_command = Utils.findRequiredViewAsType(source, R.id.btn_login_in_command, "field 'btn_in_command'", Button.class);
        target.beelineImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_move, "field 'beelineImageView'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_activity, "field 'linearLayout'", LinearLayout.class);
        target.forgot_pass = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgot_pass'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Only this string comes from resources, and unbind leaves insertPassword set.
        target.insertPassword = res.getString(R.string.login_ac_please_enter_log);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_login = null;
        target.et_pass = null;
        target.btn_enter_in_system = null;
        target.btn_in_command = null;
        target.beelineImageView = null;
        target.linearLayout = null;
        target.forgot_pass = null;
    }
}
