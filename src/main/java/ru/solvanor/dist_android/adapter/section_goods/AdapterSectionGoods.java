/*
 * Shows goods in a RecyclerView, grouped under section headers, with a checkbox on each goods row,
 * and keeps the ticked goods in a list that callers read through getListGoodsModel. The base
 * adapter takes the SectionHeaderGoods list, asks for a header holder per section and a child
 * holder per goods item, then calls the matching bind method. Both kinds of row are inflated with
 * the context passed to the constructor. The selection lives only in this adapter, and every bind
 * rebuilds the checkbox state from it, so the state survives holder recycling.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class AdapterSectionGoods
        extends SectionRecyclerViewAdapter<SectionHeaderGoods, GoodsOperationModel, SectionViewHolderGoods, RecyclerView.ViewHolder> {
    /**
     * Holds the goods the user has ticked, in the order they were ticked. Membership is tested
     * with contains and remove, so it relies on GoodsOperationModel equality.
     */
    private List<GoodsOperationModel> listGoodsModel = new ArrayList<>();
    private Context context;

    public AdapterSectionGoods(Context context, List<SectionHeaderGoods> sectionList) {
        super(context,sectionList);
        this.context = context;
    }

    @Override
    public SectionViewHolderGoods onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item, sectionViewGroup, false);
        return new SectionViewHolderGoods(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_from_list , childViewGroup , false);
        return new ChildTaskHolderGoods(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolderGoods sectionViewHolder, int sectionPosition, SectionHeaderGoods section) {
        sectionViewHolder.textView.setText(section.getSectionText().toUpperCase());
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder  childViewHolder, final int sectionPosition, final int childPosition, GoodsOperationModel goodsOperationModel) {
        final ChildTaskHolderGoods holder = (ChildTaskHolderGoods) childViewHolder;
        holder.numberObjectGoods.setText( goodsOperationModel.getGood().getCode() );
        holder.nameObjectGoods.setText( goodsOperationModel.getGood().getName() );
        holder.idObjectGoods.setText( goodsOperationModel.getGood().getModel());
        holder.countGoods.setText( String.valueOf( goodsOperationModel.getBalance() ) );
        // A recycled holder still shows the previous row's check state, so the state is reset from
        // the selection list on every bind.
        holder.checkedObjectGoods.setChecked( listGoodsModel.contains( goodsOperationModel ) );

        // A click listener reacts only to user taps, so the setChecked call above never adds or
        // removes items. By the time onClick runs, the checkbox already shows its new state.
        holder.checkedObjectGoods.setOnClickListener(v -> {

            if (holder.checkedObjectGoods.isChecked()){
                listGoodsModel.add(goodsOperationModel);
            }else{
                listGoodsModel.remove(goodsOperationModel);
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so callers see later ticks and can change the
     * selection themselves.
     */
    public List<GoodsOperationModel> getListGoodsModel() {
        return listGoodsModel;
    }
}
