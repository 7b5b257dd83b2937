/*
 * Shows one row per MtaReportModel in the MTA statistic layout. onBindViewHolder maps each model
 * value onto one of the holder's text views. Numbers and other values go through String.valueOf,
 * and the activation date is formatted as day.month.year.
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
import ru.solvanor.dist_android.adapter.Section.section_report_statistic.ChildViewHolderMsa;
import ru.solvanor.dist_android.entity.MtaReportModel;

public class MtaReportAdapter extends RecyclerView.Adapter<ChildViewHolderMsa> {
    private Context context;
    /**
     * The constructor's list replaces this empty default and must not be null, because
     * getItemCount reads its size.
     */
    private List<MtaReportModel> mtaReportModels = new ArrayList<>();

    public MtaReportAdapter(List<MtaReportModel> mtaReportModels, Context context){
        this.mtaReportModels = mtaReportModels;
        this.context=context;
    }

    @Override
    public ChildViewHolderMsa onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_stat_mta, parent, false);
        return new ChildViewHolderMsa(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolderMsa holder, int position) {
        MtaReportModel mtaReportModel = mtaReportModels.get(position);
        holder.categoryName.setText(String.valueOf(mtaReportModel.getCode()));
        // The column fields are reused for MTA data: income holds the activation date and
        // activated holds the charge count.
        holder.income.setText(DateParser.dateFormatWithFlexiblePattern(mtaReportModel.getDateActivation(), "dd.MM.yyyy"));
        holder.activated.setText(String.valueOf(mtaReportModel.getChargeAP_cnt()));
        // The incremental flag is shown as "1" when true and "0" when false.
        holder.balance.setText(mtaReportModel.getIncremental()?"1":"0");
        holder.arpu.setText(String.valueOf(mtaReportModel.getMtaBonus()));
        holder.tarif.setText(String.valueOf(mtaReportModel.getCategory()));
        holder.bonus.setText(String.valueOf(mtaReportModel.getMtaBonus()));
        holder.bonus_type.setText(String.valueOf(mtaReportModel.getBonusType()));
        // The processing date goes through String.valueOf rather than the date pattern used above,
        // so a null value shows as the text "null".
        holder.processing_date.setText(String.valueOf(mtaReportModel.getProcessingDate()));
    }

    @Override
    public int getItemCount() {
        return mtaReportModels.size();
    }
}
