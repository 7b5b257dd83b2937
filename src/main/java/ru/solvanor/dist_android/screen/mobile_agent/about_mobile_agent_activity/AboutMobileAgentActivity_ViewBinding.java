/*
 * Binds the activity's annotated fields, in the generated ButterKnife style. The constructor finds
 * each view by id under source, casts it to the field's type, assigns it straight into the
 * activity's package-visible fields, then loads the three placeholder drawables from source's
 * context. unbind drops the target and clears every view field but leaves the drawable fields set.
 * A second unbind throws. The ids and types here must match the @BindView and @BindDrawable
 * annotations in the activity, or the lookups fail at bind time.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.solvanor.dist_android.R;

public class AboutMobileAgentActivity_ViewBinding implements Unbinder {
    private AboutMobileAgentActivity target;

    @UiThread
    public AboutMobileAgentActivity_ViewBinding(AboutMobileAgentActivity target) {
        // Uses the window's decor view as source, so the whole content is searched; it only works
        // after setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutMobileAgentActivity_ViewBinding(AboutMobileAgentActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type, and the
        // quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionCode'", TextView.class);
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_mobile_agent_avatar, "field 'avatarImageView'", CircleImageView.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_full_name, "field 'tvFullName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_sex, "field 'tvSex'", TextView.class);
        target.tvInn = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_inn, "field 'tvInn'", TextView.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_birthday, "field 'tvBirthDay'", TextView.class);
        target.tvMotivationNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_motivation_number, "field 'tvMotivationNumber'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_agent_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.ivDocBackSide = Utils.findRequiredViewAsType(source, R.id.iv_doc_back, "field 'ivDocBackSide'", ImageView.class);
        target.ivDocFrontSide = Utils.findRequiredViewAsType(source, R.id.iv_doc_front, "field 'ivDocFrontSide'", ImageView.class);
        target.btnEditInfo = Utils.findRequiredViewAsType(source, R.id.btn_edit_info, "field 'btnEditInfo'", TextView.class);
        target.tvPassportNumber = Utils.findRequiredViewAsType(source, R.id.tv_passport_number, "field 'tvPassportNumber'", TextView.class);
        target.tvPassportAuthority = Utils.findRequiredViewAsType(source, R.id.tv_passport_authority, "field 'tvPassportAuthority'", TextView.class);
        target.tvPassportDateOfIssue = Utils.findRequiredViewAsType(source, R.id.tv_passport_date_of_issue, "field 'tvPassportDateOfIssue'", TextView.class);
        target.tvActualAddress = Utils.findRequiredViewAsType(source, R.id.tv_actual_address, "field 'tvActualAddress'", TextView.class);

        // Drawables are resolved through the source view's context, so they follow that context's
        // theme and resources.
        Context context = source.getContext();
        target.frontDoc = ContextCompat.getDrawable(context, R.drawable.ic_front_doc);
        target.backDoc = ContextCompat.getDrawable(context, R.drawable.ic_back_doc);
        target.avatar = ContextCompat.getDrawable(context, R.drawable.ic_avatar);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutMobileAgentActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the guard above.
        this.target = null;

        target.toolbar = null;
        target.titleToolbar = null;
        target.versionCode = null;
        target.generalLayout = null;
        target.avatarImageView = null;
        target.tvFullName = null;
        target.tvSex = null;
        target.tvInn = null;
        target.tvBirthDay = null;
        target.tvMotivationNumber = null;
        target.tvPhoneNumber = null;
        target.ivDocBackSide = null;
        target.ivDocFrontSide = null;
        target.btnEditInfo = null;
        target.tvPassportNumber = null;
        target.tvPassportAuthority = null;
        target.tvPassportDateOfIssue = null;
        target.tvActualAddress = null;
    }
}
