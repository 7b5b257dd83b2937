/*
 * Holds the five views of one shipping-object row in a RecyclerView list, one of them an editable
 * count field. The constructor hands the row view to ButterKnife, which fills the annotated public
 * fields so an adapter can set them directly.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

// Holder для списка объектов отгрузки
public class MyShippingObjectsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_number_shipping_objects)
    public TextView numberShippingObject;
    @BindView(R.id.tv_id_shipping_objects)
    public TextView idShippingObjectl;
    @BindView(R.id.tv_delete_shipping_object)
    public TextView btnDeleteShippingObject;
    @BindView(R.id.tv_type_of_shipping_objects)
    public TextView typeShippingObject;
    @BindView(R.id.set_count_goods_object)
    public EditText editCount;

    public MyShippingObjectsHolder(View itemView) {
        super(itemView);
        // The Unbinder returned here is not kept, so the holder has no handle for clearing these
        // fields.
        ButterKnife.bind(this, itemView);
    }
}
