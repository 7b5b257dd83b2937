/*
 * Binds the eight view fields of a ShowShippedHistoryHolder from its row layout and clears them on
 * unbind. reportRequests is not touched, so unbind does not dispose the row's requests.
 */
package ru.solvanor.dist_android.adapter.holder.show_shipped_history_holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.solvanor.dist_android.R;

public class ShowShippedHistoryHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind so that a second one can be refused.
     */
    private ShowShippedHistoryHolder target;

    public ShowShippedHistoryHolder_ViewBinding(ShowShippedHistoryHolder target, View source) {
        this.target = target;

        // Throws with the quoted field name if source lacks this id or holds a view of another
        // class; the same applies to each lookup below.
        target.tvDateShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping_history_date_shipping, "field 'tvDateShipping'", TextView.class);

        target.shippedSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_shipped_sim_card, "field 'shippedSimCard'", TextView.class);
        target.activatedSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_activated_sim_card, "field 'activatedSimCard'", TextView.class);
        target.leftSimCard = Utils.findRequiredViewAsType(source, R.id.trade_point_left_sim_card, "field 'leftSimCard'", TextView.class);

        target.shippedDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_shipped_devices, "field 'shippedDevice'", TextView.class);
        target.activatedDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_activated_devices, "field 'activatedDevice'", TextView.class);
        target.leftDevice = Utils.findRequiredViewAsType(source, R.id.trade_point_left_devices, "field 'leftDevice'", TextView.class);

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.general_layout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowShippedHistoryHolder target = this.target;
        // Reached only when unbind has already run once on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views; the holder and its
        // CompositeDisposable remain usable objects, but these fields read as null afterwards.
        target.tvDateShipping = null;

        target.shippedSimCard = null;
        target.activatedSimCard = null;
        target.leftSimCard = null;

        target.shippedDevice = null;
        target.activatedDevice = null;
        target.leftDevice = null;

        target.linearLayout = null;
    }
}
