/*
 * Supplies one row per CompetitorDetail, each inflated from layout_blank_megacom and held in a
 * CompetitroDetailHolder. The row count follows the list given to the constructor.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.holder.CompetitroDetailHolder;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;

public class AdapterCompetitorDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CompetitorDetail> list;

    public AdapterCompetitorDetail(Context context, List<CompetitorDetail> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_blank_megacom, parent, false);
        CompetitroDetailHolder holder = new CompetitroDetailHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        // The cast cannot fail, because onCreateViewHolder only ever creates this holder type.
        CompetitroDetailHolder holder = (CompetitroDetailHolder) h;
        final CompetitorDetail competitorDetail = list.get(position);

    }


    @Override
    public int getItemCount() {

        // The list is kept by reference, so items the caller adds or removes are counted after the
        // adapter is notified.
        return list.size();
    }
}
