/*
 * Holds the views of one goods row: the code, model, name and balance texts and the selection
 * checkbox. ButterKnife fills these fields when the holder is built.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ChildTaskHolderGoods extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_list_number_shipping_objects)
    public TextView numberObjectGoods;

    @BindView(R.id.tv_list_id_shipping_objects)
    public TextView idObjectGoods;

    @BindView(R.id.cb_list_shipping_object)
    public CheckBox checkedObjectGoods;

    @BindView(R.id.tv_list_type_of_shipping_objects)
    public TextView nameObjectGoods;

    @BindView(R.id.count_goods)
    public TextView countGoods;

    /**
     * Binding runs in the constructor so that the public fields are set before the adapter's first
     * onBind call. The constructor is package-private, so only classes in this package create the
     * holder.
     */
    ChildTaskHolderGoods(View itemView) {
        super(itemView);
        ButterKnife.bind (this,itemView);
    }
}
