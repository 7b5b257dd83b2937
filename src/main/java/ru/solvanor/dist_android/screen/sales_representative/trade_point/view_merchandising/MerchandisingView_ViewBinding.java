/*
 * Fills MerchandisingView's annotated fields by looking up each id under a root view as a required
 * type. It also reads two string resources into the string fields. unbind nulls the view fields
 * and allows only one call.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.view_merchandising;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class MerchandisingView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as released.
     */
    private MerchandisingView target;

    /**
     * Searches from the window's decor view, so setContentView must run before binding, as
     * MerchandisingView.onCreate does.
     */
    public MerchandisingView_ViewBinding(MerchandisingView target) {
        this(target, target.getWindow().getDecorView());
    }

    public MerchandisingView_ViewBinding(MerchandisingView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleSchedule = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleSchedule'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_merchandising_view_photo, "field 'recyclerView'", RecyclerView.class);
        target.typeOfOutdoorAdvertising = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_type_of_outdoor_advertising, "field 'typeOfOutdoorAdvertising'", TextView.class);
        target.viewLabel = Utils.findRequiredViewAsType(source, R.id.tv_merchandising_view_label, "field 'viewLabel'", TextView.class);
        target.viewComment = Utils.findRequiredViewAsType(source, R.id.et_merchandising_view_comment, "field 'viewComment'", TextView.class);
        target.changeInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_info, "field 'changeInfo'", TextView.class);
        target.linearLayoutMerchandisingBlank = Utils.findRequiredViewAsType(source, R.id.ll_merchandising_blank, "field 'linearLayoutMerchandisingBlank'", LinearLayout.class);
        target.noMerchandisingMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_competitor_message, "field 'noMerchandisingMessage'", TextView.class);
        target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.btn_create_new_tasks_inc, "field 'btnCreateTask'", TextView.class);
        target.tvChooseDeadLine = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline_inc, "field 'tvChooseDeadLine'", TextView.class);
        target.etChooseTheme = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme_inc, "field 'etChooseTheme'", EditText.class);
        target.etChooseName = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name_inc, "field 'etChooseName'", EditText.class);
        target.etChooseNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note_inc, "field 'etChooseNote'", EditText.class);
        target.viewCreateTask = Utils.findRequiredViewAsType(source, R.id.view_create_new_tasks_inc, "field 'viewCreateTask'", LinearLayout.class);

        // Strings are resolved from the root view's context, so they follow that context's
        // configuration.
        Resources res = source.getContext().getResources();

        target.textTitleSchedule = res.getString(R.string.about_trade_point_merchandising);

        target.fill_all_fields = res.getString(R.string.fill_all_fields);
    }

    @Override
    public void unbind() {
        MerchandisingView target = this.target;
        // A second unbind throws instead of silently doing nothing; target is cleared before the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; textTitleSchedule and fill_all_fields stay set.
        target.toolbar = null;
        target.titleSchedule = null;
        target.recyclerView = null;
        target.typeOfOutdoorAdvertising = null;
        target.viewLabel = null;
        target.viewComment = null;
        target.changeInfo = null;
        target.linearLayoutMerchandisingBlank = null;
        target.noMerchandisingMessage = null;
        target.btnCreateTask = null;
        target.tvChooseDeadLine = null;
        target.etChooseTheme = null;
        target.etChooseName = null;
        target.etChooseNote = null;
        target.viewCreateTask = null;
    }
}
