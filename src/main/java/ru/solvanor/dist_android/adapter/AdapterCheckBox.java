/*
 * A multi-select list of SimpleModel items, each a name with a checkbox. Tapping a row toggles its
 * checkbox and adds the item to selectedPoints or removes it. Because selectedPoints is checked
 * with contains and remove, SimpleModel equality decides which entry matches. Ids passed to
 * setListSeletId are ticked and added when their row is bound.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.SimpleModel;

public class AdapterCheckBox extends RecyclerView.Adapter<AdapterCheckBox.ViewHolder> {


    /**
     * Ids of items to show as already chosen, compared with each item's id as long values.
     */
    private List<Long> listSeletId = new ArrayList<>();

    private Context context;
    private List<SimpleModel> pointList = new ArrayList<>();
    private List<SimpleModel> selectedPoints = new ArrayList<>();

    public AdapterCheckBox(Context context, List<SimpleModel> pointList) {
        this.context = context;
        this.pointList = pointList;

    }

    @NonNull
    @Override
    public AdapterCheckBox.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.check_box_item_dialog, parent, false);
        AdapterCheckBox.ViewHolder holder = new AdapterCheckBox.ViewHolder(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCheckBox.ViewHolder holder, int position) {

        holder.textView.setText(pointList.get(position).getName());
        holder.checkBox.setTag(String.valueOf(pointList.get(position).getId()));
        // Restores the checkbox from selectedPoints, since a recycled holder keeps the state of
        // the row it held before.
        holder.checkBox.setChecked(selectedPoints.contains(pointList.get(position)));

        // The checkbox is changed here by hand; selectedPoints is updated in step with it.
        holder.linearLayout.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);

                selectedPoints.remove(pointList.get(position));

            } else {

                holder.checkBox.setChecked(true);

                selectedPoints.add(pointList.get(position));
            }
        });

        // Preselection runs on each bind; the contains check keeps an item from being added twice
        // when its row is bound again.
        for (Long longId : listSeletId) {
            if (longId.longValue() == pointList.get(position).getId()) {
                holder.checkBox.setChecked(true);
                if (!selectedPoints.contains(pointList.get(position))) {
                    selectedPoints.add(pointList.get(position));
                }
            }
        }
    }

    public void setListSeletId(List<Long> listSeletId) {
        this.listSeletId = listSeletId;
    }

    @Override
    public int getItemCount() {
        return pointList.size();
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<SimpleModel> getSelectedPoints() {
        return selectedPoints;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CheckBox checkBox;
        LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_name_check_box_list);
            checkBox = itemView.findViewById(R.id.checkbox_in_list_dialog);
            linearLayout = itemView.findViewById(R.id.liner_l_check_box_dialog_list);
        }
    }
}
