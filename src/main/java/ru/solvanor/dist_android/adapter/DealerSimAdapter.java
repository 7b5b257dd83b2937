/*
 * Shows one row per DealerReportModel using the statistic child row layout. Each column of that
 * layout is reused for dealer data: the code, the activation date, the bonus date, the points and
 * the ARPU bonus. Both dates are shown as day.month.year.
 */
package ru.solvanor.dist_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.ChildViewHolder;
import ru.solvanor.dist_android.entity.DealerReportModel;

public class DealerSimAdapter extends RecyclerView.Adapter<ChildViewHolder> {
    private Context context;
    /**
     * The constructor's list replaces this empty default and must not be null, because
     * getItemCount reads its size.
     */
    private List<DealerReportModel> dealerReportModels = new ArrayList<>();
    public DealerSimAdapter(List<DealerReportModel> dealerReportModels, Context context){
        this.dealerReportModels = dealerReportModels;
        this.context=context;
    }
    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_stat_trade_point, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        DealerReportModel dealerReportModel = dealerReportModels.get(position);
        // The holder fields are named for other data but carry dealer values here: income holds
        // the activation date, activated holds the bonus date and balance holds the points.
        holder.categoryName.setText(String.valueOf(dealerReportModel.getCode()));
        holder.income.setText(DateParser.dateFormatWithFlexiblePattern(dealerReportModel.getActivationDate(), "dd.MM.yyyy"));
        holder.activated.setText(DateParser.dateFormatWithFlexiblePattern(dealerReportModel.getBonusDate(), "dd.MM.yyyy"));
        holder.balance.setText(String.valueOf(dealerReportModel.getPoint()));
        holder.arpu.setText(String.valueOf(dealerReportModel.getArpuBonus()));
    }

    @Override
    public int getItemCount() {
        return dealerReportModels.size();
    }
}
