/*
 * Binds the activity's annotated view fields and its two click handlers to views looked up by id,
 * and undoes all of it in unbind. The two-argument constructor does the work, and the one-argument
 * form searches the activity window. Each required lookup fails with the quoted field description
 * if the id is missing or the view has the wrong type.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.solvanor.dist_android.R;

public class TradePointListWithMtaActivity_ViewBinding implements Unbinder {
    private TradePointListWithMtaActivity target;

    /**
     * Keeps the two buttons so that unbind can detach their click listeners.
     */
    private View view2131361940;
    private View view2131361935;

    public TradePointListWithMtaActivity_ViewBinding(TradePointListWithMtaActivity target) {
        // Uses the decor view as the search root, so ids anywhere in the window's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public TradePointListWithMtaActivity_ViewBinding(final TradePointListWithMtaActivity target, View source) {
        this.target = target;

        View view;
        target.generalLayout = Utils.findRequiredView(source, R.id.general_layout, "field 'generalLayout'");
        target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'toolbar'", Toolbar.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'searchText'", EditText.class);
        target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_search_text, "field 'clearText'", ImageView.class);
        target.rvTradePoint = Utils.findRequiredViewAsType(source, R.id.my_trade_point_list, "field 'rvTradePoint'", RecyclerView.class);
        target.rvMobileAgent = Utils.findRequiredViewAsType(source, R.id.mobile_agent_list, "field 'rvMobileAgent'", RecyclerView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.btn_new_sale_point_agent, "field 'btnNewSalePoint' and method 'createNewSalePoint'");
        target.btnNewSalePoint = Utils.castView(view, R.id.btn_new_sale_point_agent, "field 'btnNewSalePoint'", FloatingActionButton.class);
        view2131361940 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.createNewSalePoint();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mta_map, "field 'btn_float_map' and method 'openMap'");
        target.btn_float_map = Utils.castView(view, R.id.btn_mta_map, "field 'btn_float_map'", FloatingActionButton.class);
        view2131361935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openMap();
            }
        });
    }

    @Override
    public void unbind() {
        TradePointListWithMtaActivity target = this.target;
        // A second unbind is an error rather than a no-op; the target is cleared first so that
        // this check catches any repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.generalLayout = null;
        target.tabHost = null;
        target.toolbar = null;
        target.searchText = null;
        target.clearText = null;
        target.rvTradePoint = null;
        target.rvMobileAgent = null;
        target.btnNewSalePoint = null;
        target.btn_float_map = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view2131361940.setOnClickListener(null);
        view2131361940 = null;
        view2131361935.setOnClickListener(null);
        view2131361935 = null;
    }
}
