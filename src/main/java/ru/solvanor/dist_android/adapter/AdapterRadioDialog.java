/*
 * Shows SimpleModel names in a single-choice radio list. Tapping a row stores that model and its
 * id, then redraws all rows, so only the row whose id equals selectId is checked. A preset choice
 * from setIdSelect applies only until the first tap, and getSelectedPoints returns the tapped or
 * preset model, or null.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.SimpleModel;

public class AdapterRadioDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<SimpleModel> list;
    Context context;
    private SimpleModel selectedPoints;
    /**
     * -1 means nothing has been tapped yet. An item whose id is -1 would show as checked before
     * any tap.
     */
    private long selectId = -1;
    private int post;
    /**
     * Defaults to 0, so without setIdSelect an item with id 0 is preselected.
     */
    private long idSelect;

    public AdapterRadioDialog(List<SimpleModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps the reference without notifying. selectId and selectedPoints keep pointing at the old
     * choice.
     */
    public void setList(List<SimpleModel> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_grup_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        holder.textRecyclerItem.setText(list.get(position).getName());
        holder.linearLayout.setOnClickListener(view -> {
            // position is the value captured at bind time. This holds here because
            // notifyDataSetChanged rebinds every row after each tap.
            selectedPoints = list.get(position);
            selectId = list.get(position).getId();
            notifyDataSetChanged();
        });

        // Both states are set because view holders are recycled. Otherwise a reused row could keep
        // an old check mark.
        if (selectId == list.get(position).getId()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // The preset is applied only when its row is bound, so if that row never scrolls into
        // view, getSelectedPoints stays null.
        if (idSelect == list.get(position).getId() && selectId == -1) {
            selectedPoints = list.get(position);
            holder.radioButton.setChecked(true);
        }

    }

    public void setIdSelect(long idSelect) {
        this.idSelect = idSelect;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public SimpleModel getSelectedPoints() {
        return selectedPoints;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textRecyclerItem;
        public RadioButton radioButton;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textRecyclerItem = itemView.findViewById(R.id.name_radio_group);
            radioButton = itemView.findViewById(R.id.radio_group_item);
            linearLayout = itemView.findViewById(R.id.ll_radio_list_dialog);
        }
    }

}
