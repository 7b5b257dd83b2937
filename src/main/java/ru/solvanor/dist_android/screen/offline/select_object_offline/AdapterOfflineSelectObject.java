/*
 * Lists goods operations with number, name, code and balance, and a checkbox on each row. Clicking
 * a checkbox adds or removes that model in a separate selection list, which the owner reads
 * through getLsitGoodsDB. The displayed list can be swapped with setList while the selection stays
 * as it is.
 */
package ru.solvanor.dist_android.screen.offline.select_object_offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.SelectedGoodsHolder;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class AdapterOfflineSelectObject extends RecyclerView.Adapter<SelectedGoodsHolder> {
    private Context context;
    private List<GoodsOperationModel> list;
    /**
     * Starts empty. The getter returns this same list object, and the setter replaces it.
     */
    private List<GoodsOperationModel> lsitGoodsDB = new ArrayList<>();


    public AdapterOfflineSelectObject(Context context, List<GoodsOperationModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SelectedGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectedGoodsHolder selectedGoodsHolder = new SelectedGoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_select_from_list, parent, false));
        return selectedGoodsHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedGoodsHolder selectedGoodsHolder, int position) {
        GoodsOperationModel model = list.get(position);
        // A null entry leaves the holder's views as they were from its earlier bind.
        if (model != null) {

            selectedGoodsHolder.numberObjectGoods.setText(String.valueOf(position + 1));
            selectedGoodsHolder.idObjectGoods.setText(model.getGood().getName());
            selectedGoodsHolder.typeObjectGoods.setText(model.getGood().getCode());
            selectedGoodsHolder.countGoods.setText(String.valueOf(model.getBalance()));

            // Type "1" hides the balance. Any other type shows it, and getType must not return
            // null.
            if (!model.getGood().getType().equals("1")) {
                selectedGoodsHolder.countGoods.setVisibility(View.VISIBLE);
            } else {
                selectedGoodsHolder.countGoods.setVisibility(View.GONE);
            }

            // Selection follows clicks only. Checking adds the model, and unchecking removes the
            // first element equal to it. Bind sets the checkbox from lsitGoodsDB.
            selectedGoodsHolder.checkedObjectGoods.setChecked(lsitGoodsDB.contains(model));
            selectedGoodsHolder.checkedObjectGoods.setOnClickListener(view -> {
                // The click listener runs after the checkbox has toggled, so isChecked already
                // gives the new state.
                if (selectedGoodsHolder.checkedObjectGoods.isChecked()) {
                    lsitGoodsDB.add(model);
                } else {
                    lsitGoodsDB.remove(model);
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<GoodsOperationModel> getLsitGoodsDB() {
        return lsitGoodsDB;
    }

    public void setLsitGoodsDB(List<GoodsOperationModel> lsitGoodsDB) {
        this.lsitGoodsDB = lsitGoodsDB;
    }

    /**
     * Returns the displayed list, which after a search may be a filtered one.
     */
    public List<GoodsOperationModel> getList() {
        return list;
    }

    /**
     * Only replaces the reference, so the caller must call a notify method to redraw.
     */
    public void setList(List<GoodsOperationModel> list) {
        this.list = list;
    }
}
