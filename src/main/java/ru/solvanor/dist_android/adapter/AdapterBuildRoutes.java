/*
 * Lists the sale points picked for a route, showing each one's id, name and address with a remove
 * button. The remove button deletes the point from the adapter's list in place and refreshes the
 * whole list, so getSalePointModels returns what is left. Tapping the row opens RoutesInMaps for
 * that single point.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.ChooseTradePointViewHolder;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;

public class AdapterBuildRoutes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SalePointModel> salePointModels = new ArrayList<>();
    private Context context;


    public AdapterBuildRoutes(Context context, List<SalePointModel> salePointModels) {
        this.context = context;
        this.salePointModels = salePointModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_chosse_trade_point_fot_routes, parent, false);

        ChooseTradePointViewHolder holder = new ChooseTradePointViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SalePointModel salePointModel = salePointModels.get(position);
        ChooseTradePointViewHolder viewHolder = (ChooseTradePointViewHolder) holder;

        viewHolder.tradePointId.setText(String.valueOf(salePointModel.getId()));
        viewHolder.tradePointName.setText(salePointModel.getName());
        viewHolder.tradePointAddress.setText(salePointModel.getAddress());
        // Every row gets the remove icon, because in this list the button only takes points out.
        viewHolder.btnAdd.setImageDrawable(context.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));

        viewHolder.btnAdd.setOnClickListener(v -> {
            // remove(Object) drops the first element equal to this model; notifyDataSetChanged
            // then rebinds every row, so the positions captured by other rows' listeners stay
            // current.
            salePointModels.remove(salePointModel);
            notifyDataSetChanged();
        });

        viewHolder.linearLayout.setOnClickListener(v -> {
            // The map screen reads the point from this extra key.
            Intent intent = new Intent(context, RoutesInMaps.class);
            intent.putExtra("datasFromRecyclerAdapterSPSalesRepre", salePointModel);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return salePointModels.size();
    }


    /**
     * Replaces the list without notifying, so the caller has to call notifyDataSetChanged to show
     * the new data.
     */
    public void setSalePointModels(List<SalePointModel> salePointModels) {
        this.salePointModels = salePointModels;
    }


    public List<SalePointModel> getSalePointModels() {
        return salePointModels;
    }
}
