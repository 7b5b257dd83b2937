/*
 * Shows a numbered list of goods in a RecyclerView. Every row uses the same item layout, and its
 * inner holder gets its text fields from ButterKnife. On bind, each row gets a two-digit index,
 * and the name and code swap between the title and description views depending on the goods type.
 * A tap passes the row's model and position to the optional monobrandGoodsAction callback. setList
 * replaces the backing list and redraws every row.
 */
package ru.solvanor.dist_android.screen.monobrand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class GoodsAdapterMonobrand extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsModel> list;

    private Context context;
    private MonobrandTypeGoods typeGoods;

    public enum MonobrandTypeGoods {
        SIM,
        DEVICE
    }

    /**
     * This callback may stay null; taps are then ignored.
     */
    public MonobrandGoodsAction monobrandGoodsAction;

    public GoodsAdapterMonobrand(List<GoodsModel> list, Context context, MonobrandTypeGoods typeGoods) {
        this.list = list;
        this.context = context;
        this.typeGoods = typeGoods;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonoBrandGoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_monobrand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MonoBrandGoodsHolder monoBrandGoodsHolder = (MonoBrandGoodsHolder) holder;
        final GoodsModel model = list.get(position);
        // The index is one-based and zero-padded below 10: position 0 shows "01", position 8 shows
        // "09", position 9 shows "10" and position 99 shows "100".
        monoBrandGoodsHolder.indexTXT.setText(position + 1 < 10 ? "0" + String.valueOf(position + 1) : String.valueOf(position + 1));
        // Type "1" puts the code in the title and the name below it, and any other type reverses
        // them. getType must not be null here, or equals throws.
        if (model.getType().equals("1")) {
            monoBrandGoodsHolder.nameGoodsTXT.setText(model.getCode());
            monoBrandGoodsHolder.discreptTXT.setText(model.getName());
        } else {
            monoBrandGoodsHolder.nameGoodsTXT.setText(model.getName());
            monoBrandGoodsHolder.discreptTXT.setText(model.getCode());
        }
        // The lambda captures this row's model and bind-time position. It reaches chooseDevice
        // only when typeGoods is SIM or DEVICE and a callback is set.
        monoBrandGoodsHolder.itemView.setOnClickListener(view -> {
            if (typeGoods == MonobrandTypeGoods.SIM) {
                if (monobrandGoodsAction != null)
                    monobrandGoodsAction.chooseDevice(model, position);
            }
            if (typeGoods == MonobrandTypeGoods.DEVICE) {
                if (monobrandGoodsAction != null)
                    monobrandGoodsAction.chooseDevice(model, position);
            }

        });
    }

    class MonoBrandGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.index_txt)
        public TextView indexTXT;
        @BindView(R.id.name_good_monobrand_txt)
        public TextView nameGoodsTXT;
        @BindView(R.id.descrp_monobrand_txt)
        public TextView discreptTXT;
        @BindView(R.id.bonus_monobrand_txt)
        public TextView bonusTXT;

        MonoBrandGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list from the constructor or from setList throws here.
        return list.size();
    }

    public interface MonobrandGoodsAction {
        void chooseDevice(GoodsModel goodsModel, int position);
    }

    public List<GoodsModel> getList() {
        return list;
    }

    public void setList(List<GoodsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
