/*
 * Shows a list of goods operations. Each row shows a 1-based number, the good's name and code, and
 * its balance, with the row's check mark hidden. The list can be read back or replaced through
 * getList and setList.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.SelectedGoodsHolder;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class AdapterTmcObject extends RecyclerView.Adapter<SelectedGoodsHolder> {
    private Context context;
    private List<GoodsOperationModel> list;

    public AdapterTmcObject(Context context, List<GoodsOperationModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SelectedGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_select_from_list, parent, false);
        return new SelectedGoodsHolder(v);
    }

    @Override
    public void onBindViewHolder(final SelectedGoodsHolder holder, final int position) {
        GoodsOperationModel model = list.get(position);
        // The row number is position plus one, so position 0 reads 1.
        holder.numberObjectGoods.setText(String.valueOf(position+1));
        holder.idObjectGoods.setText(model.getGood().getName());
        holder.typeObjectGoods.setText(model.getGood().getCode());
        holder.countGoods.setText(String.valueOf(model.getBalance()));
        // The check mark in the shared row layout is hidden in every row of this adapter.
        holder.checkedObjectGoods.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list reference, so changes made through it affect the next binds.
     */
    public List<GoodsOperationModel> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void setList(List<GoodsOperationModel> list) {
        this.list = list;
    }
}
