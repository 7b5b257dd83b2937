/*
 * Shows sale points from the local database as rows with name, address and phone. The list is held
 * by reference and read on every bind and count, so it must stay valid for as long as the
 * RecyclerView shows it; SalePointOffline supplies it from a Realm query.
 */
package ru.solvanor.dist_android.screen.offline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.realm.SalePointDB;

class AdapterOfflineSalePoint extends RecyclerView.Adapter<AdapterOfflineSalePoint.ViewHolder> {

    private List<SalePointDB> list;
    private Context context;

    public AdapterOfflineSalePoint(List<SalePointDB> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_trade_point_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position always lies in 0..getItemCount()-1, so get stays within the list.
        SalePointDB spDb = list.get(position);

        holder.textTradePointName.setText(spDb.getName());
        // The badge is hidden on every row, so the bound activeBadge and notActiveBadge drawables
        // are never shown here.
        holder.badgeInActiveTradePoint.setVisibility(View.GONE);
        holder.textTradePointAddress.setText(spDb.getAddress());
        holder.textTradePointNumber.setText(spDb.getPhone());

        holder.itemView.setOnClickListener(v -> {

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they must not be private for the
     * binding class to write them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_in_active_trade_point_list)
        public  ImageView badgeInActiveTradePoint;
        @BindView(R.id.text_trade_point_list_name_trade_point)
        public  TextView textTradePointName;
        @BindView(R.id.text_trade_point_list_address_trade_point)
        public  TextView textTradePointAddress;
        @BindView(R.id.text_trade_point_list_num_phone_trade_point)
        public  TextView textTradePointNumber;

        @BindDrawable(R.drawable.ic_circle_active)
        public  Drawable activeBadge;
        @BindDrawable(R.drawable.ic_circle_not_active)
        public  Drawable notActiveBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
