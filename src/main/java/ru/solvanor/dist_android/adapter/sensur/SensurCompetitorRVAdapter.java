/*
 * Lists competitors as tappable rows and shows a selection overlay on each item whose selected
 * flag is set. A tap clears the flag on every item, sets it on the tapped one and reports the
 * position and id to the listener. It then redraws the whole list so the old overlay disappears.
 * The list is held by reference, so the selection flags are written into the caller's own items.
 */
package ru.solvanor.dist_android.adapter.sensur;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.databinding.SensurCompetitorRecyclerItemBinding;
import ru.solvanor.dist_android.model.sensur.CompetitorsItems;

public class SensurCompetitorRVAdapter extends RecyclerView.Adapter<SensurCompetitorRVAdapter.CompetitorVH> {

    private ArrayList<CompetitorsItems> list;

    /**
     * Must be set through setItemClickListener before any row is tapped, because the tap handler
     * calls it directly.
     */
    private SensusCompetitorItemClickListener itemClickListener;

    public void setItemClickListener(SensusCompetitorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SensurCompetitorRVAdapter(ArrayList<CompetitorsItems>list) {
this.list = list;
    }

    @Override
    public CompetitorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout and attaches a data binding to it, so the holder reaches the
        // row's views through that binding object.
        SensurCompetitorRecyclerItemBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.sensur_competitor_recycler_item, parent, false));
        return new CompetitorVH(binding);
    }

    @Override
    public void onBindViewHolder(CompetitorVH holder, int position) {
        CompetitorsItems competitorsItems = list.get(position);
        onclickItem(holder, competitorsItems);

        // The first row gets one logo drawable and every other row gets the second, whichever
        // competitor the row shows.
        holder.binding.competitorLogo.setImageResource(position == 0 ? R.drawable.oshka:R.drawable.mega_logo);
        holder.itemView.setOnClickListener(v -> {

            // Clearing every flag first leaves only the tapped item selected. The previously
            // chosen row loses its overlay only when notifyDataSetChanged rebinds all rows.
            for (CompetitorsItems items : list) {
                items.setSelected(false);
            }

            competitorsItems.setSelected(true);
            itemClickListener.onItemClickListener(position, competitorsItems.getId());
            notifyDataSetChanged();
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so the overlay takes up no space when the item is not
     * selected.
     */
    private void onclickItem(CompetitorVH holder, CompetitorsItems competitorsItems) {
        if (competitorsItems.isSelected()) {
            holder.binding.selectLayout.setVisibility(View.VISIBLE);
        } else holder.binding.selectLayout.setVisibility(View.GONE);    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter; the binding
     * gives direct access to the row's views.
     */
    class CompetitorVH extends RecyclerView.ViewHolder {

        SensurCompetitorRecyclerItemBinding binding;

        public CompetitorVH(SensurCompetitorRecyclerItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
