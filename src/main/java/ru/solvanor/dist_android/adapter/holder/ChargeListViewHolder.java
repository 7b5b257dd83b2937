/*
 * Holds one charge list row: four TextViews and one EditText that the constructor binds through
 * ButterKnife, so all five fields are set once the holder exists.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ChargeListViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.tv_name_charge_list_objects)public TextView name;
    @BindView(R.id.tv_number_charge_list_objects) public TextView number;
    @BindView(R.id.tv_delete_charge_list_objects) public TextView deleteItem;
    @BindView(R.id.tv_type_charge_list_objects) public TextView type;
    /**
     * The only editable view in the row, typed EditText rather than TextView like the rest.
     */
    @BindView(R.id.tv_count_charge_list_objects) public EditText setAnount;


    public ChargeListViewHolder(@NonNull View itemView) {
        super(itemView);
        // Any id absent from the row layout makes this call throw, so the layout must contain all
        // five.
        ButterKnife.bind(this, itemView);
    }





}
