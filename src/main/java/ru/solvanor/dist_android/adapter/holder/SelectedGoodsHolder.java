/*
 * Holds the views of one selectable goods row: number, id, type and count texts plus a check box.
 * The constructor binds them by id through ButterKnife, so the public fields are ready once the
 * holder exists.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка объектов отгрузки
public class SelectedGoodsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_list_number_shipping_objects)
    public TextView numberObjectGoods;
    @BindView(R.id.tv_list_id_shipping_objects)
    public TextView idObjectGoods;
    @BindView(R.id.cb_list_shipping_object)
    public CheckBox checkedObjectGoods;
    @BindView(R.id.tv_list_type_of_shipping_objects)
    public TextView typeObjectGoods;
    @BindView(R.id.count_goods)
    public TextView countGoods;

    public SelectedGoodsHolder(View itemView) {
        super(itemView);
        // Binding runs inside the constructor, before any adapter code can read the fields.
        ButterKnife.bind(this, itemView);
    }
}
