/*
 * Lists SmartCare offers as single-choice radio rows and passes the chosen offer to an OnItemClick
 * listener. Selection is kept in each model's selected flag, not in the views. A radio click
 * clears every flag through SmartCareModel.unSelectAllPosition, sets the flag on the clicked row,
 * notifies the listener and redraws the whole list. onBindViewHolder then checks only the flagged
 * row.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.smartcare_model.SmartCareModel;
import ru.solvanor.dist_android.screen.mobile_agent.smart_care_tarrif_plan.OnItemClick;

public class AdapterSmartCare extends RecyclerView.Adapter<AdapterSmartCare.ViewHolder> {

    Context context;
    OnItemClick listener;
    private List<SmartCareModel> list = new ArrayList<>();
    /**
     * Starts at -1; each radio click sets it to the clicked position and uses it at once to pick
     * the model that gets selected and reported.
     */
    private int lastSelectedPosition = -1;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public RadioButton selectionState;

        public ViewHolder(View v) {
            super(v);
            text = itemView.findViewById(R.id.text);
            selectionState = itemView.findViewById(R.id.radio_button);

            // The list field is reassigned to whatever unSelectAllPosition returns, so later binds
            // and clicks read that returned list.
            selectionState.setOnClickListener((View.OnClickListener) v1 -> {
                list = SmartCareModel.unSelectAllPosition(list);
                lastSelectedPosition = getAdapterPosition();
                list.get(lastSelectedPosition).setSelected(true);
                listener.itemClick(list.get(lastSelectedPosition));
                // A full refresh is needed because the previously checked row may be anywhere in
                // the list and must be rebound as unchecked.
                notifyDataSetChanged();
            });

        }
    }

    public AdapterSmartCare(Context context, List<SmartCareModel> list, OnItemClick listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.rv_item_smart_care, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SmartCareModel model = list.get(position);
        holder.text.setText(list.get(position).getOfferName());

        // Both branches are set explicitly because a recycled holder can still show the checked
        // state of the row it displayed before.
        if (list.get(position).getSelected()) {
            holder.selectionState.setChecked(true);
        } else {
            holder.selectionState.setChecked(false);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
