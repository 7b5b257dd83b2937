/*
 * Binds the shared list of scanned goods to RecyclerView rows: each row shows its 1-based
 * position, the item's name and code, a delete button and a count field. The adapter holds the
 * same List object the owning screen edits, so the screen changes that list and then calls
 * notifyDataSetChanged. Deletions go the other way, from the row's button to the view set through
 * setShippingView. A Realm instance opened in the constructor lives until the adapter is detached
 * from its RecyclerView.
 */
package ru.solvanor.dist_android.screen.offline.visit_offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.MyShippingObjectsHolder;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class AdapterShipping extends RecyclerView.Adapter<MyShippingObjectsHolder> {


    private Context context;
    private List<GoodsModel> list;
    private SippingActivityOfflineView shippingView;
    private Realm realm;

    public AdapterShipping(Context context, List<GoodsModel> list) {
        this.context = context;
        this.list = list;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Setting the field to null after closing makes a second detach skip the close.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @NonNull
    @Override
    public MyShippingObjectsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_shipping_list, viewGroup, false);
        return new MyShippingObjectsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyShippingObjectsHolder shippingObjectViewHolder, int i) {
        GoodsModel currentGoodsModel = list.get(i);
        // Rows are numbered from 1, so position 0 shows "1".
        shippingObjectViewHolder.numberShippingObject.setText(String.valueOf(i + 1));
        shippingObjectViewHolder.idShippingObjectl.setText(currentGoodsModel.getName());
        shippingObjectViewHolder.typeShippingObject.setText(currentGoodsModel.getCode());
        shippingObjectViewHolder.btnDeleteShippingObject.setOnClickListener(v -> {
            // With no view set the button does nothing; the position passed is the one captured at
            // this bind.
            if (shippingView != null) {
                shippingView.removeList(i);
                // Clearing the count field keeps its text from carrying over to the row this
                // holder is bound to next.
                if (!shippingObjectViewHolder.editCount.getText().toString().equals("")) {
                    shippingObjectViewHolder.editCount.setText("");
                }
            }
        });

        // Objects.equals accepts a null type, which is treated as not "Sim" and keeps the count
        // field visible.
        if (!Objects.equals(currentGoodsModel.getType(), "Sim")){
            shippingObjectViewHolder.editCount.setVisibility(View.VISIBLE);
        }else {
            shippingObjectViewHolder.editCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public SippingActivityOfflineView getShippingView() {
        return shippingView;
    }

    public void setShippingView(SippingActivityOfflineView shippingView) {
        this.shippingView = shippingView;
    }
}
