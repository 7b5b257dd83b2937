/*
 * Lists sale points and lets the user toggle each one in or out of the route being edited. The ids
 * of chosen points live in choosenSalePointId, which is seeded from the constructor's third list
 * and changed by each row's add/remove button; callers read the result through
 * getChoosenSalePointId. A toggle also adds or removes currentRoute in that point's own route-name
 * list, so setCurrentRoute has to be called before the user taps. Tapping the rest of a row opens
 * RoutesInMaps for that point.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.ChooseTradePointViewHolder;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.screen.sales_representative.routes_in_maps.RoutesInMaps;

public class ChooseTradePointForRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SalePointModel> salePointModels = new ArrayList<>();
    /**
     * A point counts as chosen when its id is in this list, and that decides which icon its button
     * shows.
     */
    private List<Long> choosenSalePointId = new ArrayList<>();
    private Context context;
    private String currentRoute;
    /**
     * routeNames and inList are shared fields that are rebuilt on every bind, toggle or check, so
     * they hold no per-row state.
     */
    private StringBuilder routeNames;
    private boolean inList;

    /**
     * getAllSalePoints is used only to seed the chosen ids, and null leaves the selection empty;
     * salePointModels is stored as given.
     */
    public ChooseTradePointForRouteAdapter(Context context, List<SalePointModel> salePointModels, List<SalePointModel> getAllSalePoints){
        this.context=context;
        this.salePointModels=salePointModels;
        if(getAllSalePoints != null){
            for(SalePointModel salePointModel: getAllSalePoints){
                choosenSalePointId.add(salePointModel.getId());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chosse_trade_point_fot_routes, viewGroup, false);
        return new ChooseTradePointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SalePointModel model = salePointModels.get(i);
        ChooseTradePointViewHolder holderTradePoint = (ChooseTradePointViewHolder) viewHolder;

        holderTradePoint.tradePointId.setText(String.valueOf(model.getId()));
        holderTradePoint.tradePointName.setText(model.getName());
        holderTradePoint.tradePointAddress.setText(model.getAddress());
        // The route text is a fixed prefix followed by each route name and a comma separator, so
        // names A and B give the prefix plus "A, B, ". A point with no route names gets a fixed
        // text instead.
        routeNames = new StringBuilder();
        routeNames.append("Уже в ");
        for (String routesName: model.getRoutesNames()) {
            routeNames.append(routesName).append(", ");
        }
        if(!model.getRoutesNames().isEmpty()){
            holderTradePoint.inRoute.setText(routeNames.toString());
        } else {
            holderTradePoint.inRoute.setText("Нет в маршруте");
        }

        // A chosen point shows the remove icon, and any other point shows the add icon.
        if(checkIfInList(model, choosenSalePointId)){
            holderTradePoint.btnAdd.setImageDrawable(context.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
        } else {
            holderTradePoint.btnAdd.setImageDrawable(context.getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
        }

        // The listener captures this row's model and holder, and each toggle updates the id list,
        // the model's route names and the icon together before rebuilding the route text the same
        // way as the bind above.
        holderTradePoint.btnAdd.setOnClickListener(v->{
            if(!checkIfInList(model, choosenSalePointId)){
                choosenSalePointId.add(model.getId());
                // The model's route-name list is changed in place, so the updated text also
                // appears on later binds of this point.
                model.getRoutesNames().add(currentRoute);
                holderTradePoint.btnAdd.setImageDrawable(context.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp));
            } else {
                // Long.valueOf makes this call remove(Object), so the id is removed by value
                // rather than taken as an index; only its first occurrence goes.
                choosenSalePointId.remove(Long.valueOf(model.getId()));
                model.getRoutesNames().remove(currentRoute);
                holderTradePoint.btnAdd.setImageDrawable(context.getDrawable(R.drawable.ic_add_circle_outline_black_24dp));
            }
            routeNames = new StringBuilder();
            routeNames.append("Уже в ");
            for (String routesName: model.getRoutesNames()) {
                routeNames.append(routesName).append(", ");
            }
            if(!model.getRoutesNames().isEmpty()){
                holderTradePoint.inRoute.setText(routeNames.toString());
            } else {
                holderTradePoint.inRoute.setText("Нет в маршруте");
            }
        });

        // The whole model travels to RoutesInMaps as an extra under this key.
        holderTradePoint.linearLayout.setOnClickListener(v->{
            Intent intent = new Intent(context, RoutesInMaps.class);
            intent.putExtra("datasFromRecyclerAdapterSPSalesRepre", model);
            context.startActivity(intent);
        });
    }

    /**
     * Reports whether any chosen id equals the point's id and also leaves the answer in inList.
     * Below Android N a plain loop is used, because streams exist only from that API level.
     */
    private boolean checkIfInList(SalePointModel salePointModel, List<Long> choosenSalePointId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            inList = false;
            for(Long id: choosenSalePointId){
                if(id == salePointModel.getId()){
                    inList = true;
                    break;
                }
            }
        }
        else {
            inList = choosenSalePointId.stream()
                    .anyMatch(e -> e == salePointModel.getId());
        }
        return inList;
    }

    @Override
    public int getItemCount() {
        return salePointModels.size();
    }

    public List<Long> getChoosenSalePointId() {
        return choosenSalePointId;
    }

    /**
     * The given list is stored as is, and later toggles add ids to it and remove ids from it.
     */
    public void setChoosenSalePointId(List<Long> choosenSalePointId) {
        this.choosenSalePointId = choosenSalePointId;
    }

    /**
     * Only the reference is replaced, and no refresh of the view is triggered here.
     */
    public void setSalePointModels(List<SalePointModel> salePointModels) {
        this.salePointModels = salePointModels;
    }

    public void setCurrentRoute(String currentRoute) {
        this.currentRoute = currentRoute;
    }
}
