/*
 * Shows a supervisor's routes, one row per RoutesModel, with the route name, sale point counts and
 * a badge on the route that has an active visit. The active-visit check reads CacheVisit on every
 * bind and compares the cached route key with the row's primary key. Tapping a row opens
 * AboutRouteActivity for that route's primary key as a request for a result.
 */
package ru.solvanor.dist_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.cache.CacheVisit;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.supervisor_main.routes.about_route.AboutRouteActivity;

public class AdapterSupervisorRoutes  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text_routes_list_code_routes)
        TextView routesName;
        @BindView(R.id.text_routes_list_count_trade_point)
        TextView tradePointCount;
        @BindView(R.id.text_routes_list_percent_complete)
        TextView completedTradePointCount;
        @BindView(R.id.general_layout)
        LinearLayout linearLayout;
        @BindView(R.id.tv_badge_in_active_trade_point_list)
        TextView visitBadge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument and by setRoutesModels.
     */
    private List<RoutesModel> routesModels = new ArrayList<>();

    public AdapterSupervisorRoutes(Context context, List<RoutesModel> routesModels){
        this.context = context;
        this.routesModels = routesModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_routes_list,parent,false);
        return new AdapterSupervisorRoutes.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RoutesModel routesModel = routesModels.get(position);
        AdapterSupervisorRoutes.ViewHolder viewHolder = (AdapterSupervisorRoutes.ViewHolder) holder;
        viewHolder.routesName.setText(routesModel.getName());
        // The count is the size of the route's sale point list.
        viewHolder.tradePointCount.setText(String.valueOf(routesModel.getSalePoints().size()));
        viewHolder.completedTradePointCount.setText(String.valueOf(routesModel.getSalePoints().size()));

        // getVisitRoute is read twice: first tells whether a visit is in progress and second holds
        // that visit's route key. Because of the short-circuit &&, the key is compared only when
        // first is true.
        CacheVisit cacheVisit = new CacheVisit();
        if (cacheVisit.getVisitRoute(context).first && cacheVisit.getVisitRoute(context).second.equals(routesModel.getPrimaryKey())) {
            viewHolder.visitBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they show it.
            viewHolder.visitBadge.setVisibility(View.INVISIBLE);
        }
        viewHolder.linearLayout.setOnClickListener(view ->{
            Intent intent = new Intent(context, AboutRouteActivity.class);
            // The cast requires the adapter's context to be an Activity; request code 1003
            // identifies this launch when its result arrives.
            intent.putExtra("routePk", routesModel.getPrimaryKey());
            ((Activity) context).startActivityForResult(intent,1003);
        });
    }

    @Override
    public int getItemCount() {
        return routesModels.size();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so rows update only once the
     * caller signals the change.
     */
    public void setRoutesModels(List<RoutesModel> routesModels) {
        this.routesModels = routesModels;
    }
}
