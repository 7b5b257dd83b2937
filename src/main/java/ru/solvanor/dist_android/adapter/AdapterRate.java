/*
 * Shows one report row per ReportSimCardsModel: category, income, activations, balance and ARPU as
 * text. ARPU is cut to two decimals, and rows do not respond to taps.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.ChildViewHolder;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public class AdapterRate extends RecyclerView.Adapter<ChildViewHolder> {
    private Context context;
    private List<ReportSimCardsModel> list;

    public AdapterRate(Context context, List<ReportSimCardsModel> items) {
        this.context = context;
        this.list = items;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_stat_trade_point, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        holder.categoryName.setText(String.valueOf(list.get(position).getCategory()));
        holder.income.setText(String.valueOf(list.get(position).getIncome()));
        holder.activated.setText(String.valueOf(list.get(position).getActivation()));
        holder.balance.setText(String.valueOf(list.get(position).getBalance()));
        holder.arpu.setText(splitPrice(String.valueOf(list.get(position).getArpu())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Truncates without rounding, so "12.3456" gives idx 2 + 3 = 5 and returns "12.34". "12.3" has
     * length 4, not more than 5, so it is returned unchanged, and so is a string with no dot.
     */
    private String splitPrice(String price) {
        int idx = price.indexOf(".") + 3;
        if (price.length() > idx && price.contains(".")) {
            return price.substring(0, idx);
        } else return price;
    }
}
