/*
 * Shows one report row per ReportModel, named after its sale point, with income, activations,
 * balance and ARPU cut to two decimals. Tapping a row opens ReportByRate with that sale point, the
 * period dates and the user id. Both setPeriod and setUser must be called before any tap, or the
 * click handler throws a NullPointerException.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.ChildViewHolder;
import ru.solvanor.dist_android.entity.ReportModel;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.screen.sales_representative.reports.reports_sim_cards.report_by_rate.ReportByRate;

public class AdapterReport extends RecyclerView.Adapter<ChildViewHolder> {

    private Context context;
    private List<ReportModel> list;
    /**
     * first is sent as "dateFrom" and second as "dateTo".
     */
    private Pair<String,String> period;
    private User user;


    public AdapterReport(Context context, List<ReportModel> items) {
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
        holder.categoryName.setText(String.valueOf(list.get(position).getSalePoint().getName()));
        holder.income.setText(String.valueOf(list.get(position).getIncome()));
        holder.activated.setText(String.valueOf(list.get(position).getActivation()));
        holder.balance.setText(String.valueOf(list.get(position).getBalance()));
        holder.arpu.setText(splitPrice(String.valueOf(list.get(position).getArpu())));
        // period and user are read when the row is tapped, not when it is bound. Setting them
        // after binding but before a tap is therefore enough.
        holder.linearLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, ReportByRate.class);
            intent.putExtra("salePoint", list.get(position).getSalePoint());
            intent.putExtra("dateFrom", period.first);
            intent.putExtra("dateTo", period.second);
            intent.putExtra("userId",user.getId());
            context.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Same truncation as in the rate report: "7.891" becomes "7.89", and a value with no dot or
     * two decimals or fewer is returned unchanged.
     */
    private String splitPrice(String price) {
        int idx = price.indexOf(".") + 3;
        if (price.length() > idx && price.contains(".")) {
            return price.substring(0, idx);
        } else return price;
    }

    /**
     * Replaces the period used by every later tap, including taps on rows that are already bound.
     */
    public void setPeriod(Pair<String, String> period) {
        this.period = period;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
