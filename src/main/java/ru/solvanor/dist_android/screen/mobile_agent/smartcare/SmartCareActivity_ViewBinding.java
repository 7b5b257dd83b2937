/*
 * Connects SmartCareActivity's annotated fields to views found under a given root view, and routes
 * clicks on the confirm button to sendPhoneNumber. The constructor fills all five fields and keeps
 * the button in view7f0a0084 so that unbind can remove its listener. After unbind the activity's
 * view fields are null, and a second call throws.
 */
package ru.solvanor.dist_android.screen.mobile_agent.smartcare;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class SmartCareActivity_ViewBinding implements Unbinder {
  private SmartCareActivity target;

  private View view7f0a0084;

  public SmartCareActivity_ViewBinding(SmartCareActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SmartCareActivity_ViewBinding(final SmartCareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", EditText.class);
    target.wrongMessage = Utils.findRequiredViewAsType(source, R.id.tv_wrong_message, "field 'wrongMessage'", TextView.class);
    // The confirm button is looked up once as a plain view, then cast for the field and reused for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'sendPhoneNumber'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view7f0a0084 = view;
    // Clicks in quick succession are dropped, which limits duplicate requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoneNumber();
      }
    });
  }

  @Override
  public void unbind() {
    SmartCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.phoneNumber = null;
    target.wrongMessage = null;
    target.btnConfirm = null;

    // The listener is removed before the reference is cleared, so the button no longer calls into
    // the released activity.
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
  }
}
