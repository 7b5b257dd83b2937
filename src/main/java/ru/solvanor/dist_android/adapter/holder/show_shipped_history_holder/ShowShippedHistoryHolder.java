/*
 * Holds the views of one shipping-history row, a date text, three SIM card texts, three device
 * texts and an enclosing layout, all bound by ButterKnife in the constructor. It also owns a
 * CompositeDisposable in a final field, which the binding never touches, so it lasts as long as
 * the holder.
 */
package ru.solvanor.dist_android.adapter.holder.show_shipped_history_holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import ru.solvanor.dist_android.R;

public class ShowShippedHistoryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_shipping_history_date_shipping)
    public TextView tvDateShipping;

    @BindView(R.id.trade_point_shipped_sim_card)
    public TextView shippedSimCard;
    @BindView(R.id.trade_point_activated_sim_card)
    public TextView activatedSimCard;
    @BindView(R.id.trade_point_left_sim_card)
    public TextView leftSimCard;

    @BindView(R.id.trade_point_shipped_devices)
    public TextView shippedDevice;
    @BindView(R.id.trade_point_activated_devices)
    public TextView activatedDevice;
    @BindView(R.id.trade_point_left_devices)
    public TextView leftDevice;

    @BindView(R.id.general_layout)
    public LinearLayout linearLayout;

    // The report requests of the visit this row shows; a new bind disposes them first.
    public final CompositeDisposable reportRequests = new CompositeDisposable();

    public ShowShippedHistoryHolder(View itemView) {
        super(itemView);
        // reportRequests already exists at this point, since field initializers run before the
        // rest of the constructor body; the Unbinder returned here is not kept.
        ButterKnife.bind(this, itemView);
    }
}
