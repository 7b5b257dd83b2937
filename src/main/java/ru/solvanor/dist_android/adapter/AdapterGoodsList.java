/*
 * Shows a numbered list of goods, each with its code, activation status and a fixed kind label.
 * Numbers start at 1 and are padded to two digits below 10. Activated goods show their activation
 * date as day-month-year; others show "Не активирован".
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class AdapterGoodsList extends RecyclerView.Adapter<AvailableGoodsViewHolder> {

    private List<GoodsModel> goodsModels = new ArrayList<>();
    private Context context;

    public AdapterGoodsList(List<GoodsModel> goodsModels, Context context) {
        this.goodsModels = goodsModels;
        this.context = context;
    }

    @NonNull
    @Override
    public AvailableGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_avilable_goods_list, parent, false);

        AvailableGoodsViewHolder holder = new AvailableGoodsViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableGoodsViewHolder holder, int position) {

        GoodsModel goods = goodsModels.get(position);

        // Positions start at 0, so the displayed number is one higher; for example position 4
        // shows "05" and position 9 shows "10".
        int k = position + 1;

        if (k < 10) {
            holder.numberGood.setText(String.format("0%s", String.valueOf(k)));
        } else {
            holder.numberGood.setText(String.valueOf(k));
        }

        // The code is shown in the name field.
        holder.nameGood.setText(goods.getCode());

        if (goods.isActivated()) {
            // Only activated goods have their activation date formatted.
            holder.activationDate.setText("Активирован: " + DateParser.dateFormatWithFlexiblePattern(goods.getDateActivated(), "dd-MM-yyyy"));
        } else {
            holder.activationDate.setText("Не активирован");
        }

        // Every row gets the same kind label whatever the item holds.
        holder.kindGood.setText("Сим-карты");
    }

    @Override
    public int getItemCount() {
        return goodsModels.size();
    }

    /**
     * Replaces the list without notifying; the caller must refresh the adapter to show it.
     */
    public void setGoodsModels(List<GoodsModel> goodsModels) {
        this.goodsModels = goodsModels;
    }
}
