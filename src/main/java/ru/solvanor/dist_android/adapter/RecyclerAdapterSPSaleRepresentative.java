/*
 * Lists sale points with a status badge, name, address, phone, id and the finish time of the last
 * visit; tapping a row opens RoutesInMaps for that point. The class is generic in T, but bind
 * casts each item to SalePointModel, so the list must hold only sale points. setList swaps the
 * backing list without refreshing the view.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import ru.solvanor.dist_android.CheckingInternet;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.onLoadMoreLoading.ProgressBarViewHolder;
import ru.solvanor.dist_android.adapter.holder.sale_point_holder.SalePointRouteWithLastVisitHolder;
import ru.solvanor.dist_android.api.OnLoadMoreListener;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;

public class RecyclerAdapterSPSaleRepresentative<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private Context context;
    private List<T> list;
    private OnLoadMoreListener onLoadMoreListener;
    CheckingInternet checkingInternet = new CheckingInternet();

    public RecyclerAdapterSPSaleRepresentative(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
            // The same sale point holder is built whatever the view type.
            v = LayoutInflater.from(context).inflate(R.layout.item_sale_point_route_with_last_visit, viewGroup, false);
            return new SalePointRouteWithLastVisitHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SalePointRouteWithLastVisitHolder){
            SalePointRouteWithLastVisitHolder h = (SalePointRouteWithLastVisitHolder) holder;
            // An element that is not a SalePointModel makes this cast throw ClassCastException.
            SalePointModel model = (SalePointModel) list.get(position);
            // A status of 1 picks the active badge, and any other value picks the inactive one.
            h.ivForActive.setImageDrawable(model.getStatus() == 1 ? h.activeBadge : h.notActiveBadge);
            h.txtNameSaller.setText(model.getName());
            h.txtSalePointAddress.setText(model.getAddress());
            // The time is set only when both the visit and its finish date exist. Otherwise the
            // view's text is cleared.
            h.txtlastVisit.setText("");
            if (model.getLastVisit() != null){
                if (model.getLastVisit().getDateFinish()!= null){
                    // A new formatter is made on each bind in the device locale, and it shows
                    // day.month.year followed by a 24-hour hours:minutes time.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
                    h.txtlastVisit.setText(outputFormat.format(model.getLastVisit().getDateFinish()));
                }
            }
            h.txtTelephone.setText(model.getPhone());
            // The extra parameters block is hidden on every bind, so a recycled row never shows
            // it.
            h.ll_params_more.setVisibility(View.GONE);
            h.tvTradePointId.setText(String.valueOf(model.getId()));

            // The listener is replaced on each bind with the current model, so a recycled view
            // opens the point it now shows.
            h.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, RoutesInMaps.class);
                intent.putExtra("datasFromRecyclerAdapterSPSalesRepre", model);
            context.startActivity(intent);
        });
        } else if (holder instanceof ProgressBarViewHolder) {
            ProgressBarViewHolder vh = (ProgressBarViewHolder) holder;
            // A progress holder gets an indeterminate spinner, because it has no progress value to
            // show.
            vh.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Only the reference changes, so the caller must notify the adapter for the new list to
     * appear.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

}
