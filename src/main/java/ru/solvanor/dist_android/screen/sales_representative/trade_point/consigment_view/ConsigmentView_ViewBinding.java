/*
 * Connects ConsigmentView's fields to the views and strings of its layout, and clears them again
 * on unbind. The constructor looks up each view id in the given root, failing if a view is missing
 * or of the wrong type, then reads two string resources. It must run after setContentView, since
 * the one-argument form searches the window's decor view.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.consigment_view;

import android.content.Context;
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

public class ConsigmentView_ViewBinding implements Unbinder {
    private ConsigmentView target;

    public ConsigmentView_ViewBinding(ConsigmentView target) {
        // Uses the whole window as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ConsigmentView_ViewBinding(ConsigmentView target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is absent or bound to
        // another view type.
        target.debtsWindow = Utils.findRequiredViewAsType(source, R.id.ll_debts_window, "field 'debtsWindow'", LinearLayout.class);
        target.curentDebts = Utils.findRequiredViewAsType(source, R.id.tv_current_debt, "field 'curentDebts'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_consignment, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.btnCreateTask = Utils.findRequiredViewAsType(source, R.id.btn_create_new_tasks_inc, "field 'btnCreateTask'", TextView.class);
        target.tvChooseDeadLine = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_deadline_inc, "field 'tvChooseDeadLine'", TextView.class);
        target.etChooseTheme = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_theme_inc, "field 'etChooseTheme'", EditText.class);
        target.etChooseName = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_name_inc, "field 'etChooseName'", EditText.class);
        target.etChooseNote = Utils.findRequiredViewAsType(source, R.id.create_new_tasks_choose_note_inc, "field 'etChooseNote'", EditText.class);
        target.viewCreateTask = Utils.findRequiredViewAsType(source, R.id.view_create_new_tasks_inc, "field 'viewCreateTask'", LinearLayout.class);
        // Strings come from the resources of the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.aboutConignment = res.getString(R.string.about_trade_point_consignment);
        target.fill_all_fields = res.getString(R.string.fill_all_fields);
    }

    @Override
    public void unbind() {
        ConsigmentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.debtsWindow = null;
        target.curentDebts = null;
        target.recyclerView = null;
        target.toolbar = null;
        target.titleToolbar = null;
        target.btnCreateTask = null;
        target.tvChooseDeadLine = null;
        target.etChooseTheme = null;
        target.etChooseName = null;
        target.etChooseNote = null;
        target.viewCreateTask = null;
    }
}
