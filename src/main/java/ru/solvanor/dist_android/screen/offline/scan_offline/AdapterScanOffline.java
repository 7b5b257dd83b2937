/*
 * Shows scanned goods as numbered rows, with name and code, in one shared row layout. Deleting a
 * row is handed to the ScanOfflineView listener, which gets the row's position and must remove the
 * item itself. Non-"Sim" goods also get a count field, reset on each bind.
 */
package ru.solvanor.dist_android.screen.offline.scan_offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.MyShippingObjectsHolder;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class AdapterScanOffline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsModel> list;
    /**
     * Stays null until setScanOfflineView is called, and while it is null the delete button does
     * nothing.
     */
    private ScanOfflineView scanOfflineView;

    public AdapterScanOffline(Context context, List<GoodsModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout and is held in a
        // MyShippingObjectsHolder, which onBindViewHolder casts back.
        return new MyShippingObjectsHolder(LayoutInflater.from(context).inflate(R.layout.item_shipping_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyShippingObjectsHolder myShippingObjectsHolder = (MyShippingObjectsHolder) holder;
        GoodsModel model = list.get(position);

        // Rows are numbered from 1, so position 0 shows "1".
        myShippingObjectsHolder.numberShippingObject.setText(String.valueOf(position + 1));
        myShippingObjectsHolder.idShippingObjectl.setText(model.getName());
        myShippingObjectsHolder.typeShippingObject.setText(model.getCode());
        // The lambda keeps the position this row had when it was bound and passes that value to
        // removeItem.
        myShippingObjectsHolder.btnDeleteShippingObject.setOnClickListener(v -> {
            if (scanOfflineView != null) {
                scanOfflineView.removeItem(position);
                // After the removal request, the count text of this holder is emptied if it holds
                // anything.
                if (!myShippingObjectsHolder.editCount.getText().toString().equals("")) {
                    myShippingObjectsHolder.editCount.setText("");
                }

            }
        });
        // Goods of type "Sim" get no count field. Other goods show it, reset to "1" on every bind,
        // so typed counts do not survive rebinding. The type must be non-null here.
        if (!model.getType().equals("Sim")) {
            myShippingObjectsHolder.editCount.setVisibility(View.VISIBLE);
            myShippingObjectsHolder.editCount.setText("1");
        } else {
            myShippingObjectsHolder.editCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list is the one given to the constructor, held by reference, so changes made to it
        // elsewhere show after a notify call.
        return list.size();
    }

    public ScanOfflineView getScanOfflineView() {
        return scanOfflineView;
    }

    public void setScanOfflineView(ScanOfflineView scanOfflineView) {
        this.scanOfflineView = scanOfflineView;
    }
}
