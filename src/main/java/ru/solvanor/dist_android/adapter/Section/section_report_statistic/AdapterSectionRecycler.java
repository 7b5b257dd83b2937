/*
 * Renders the SIM card report as sections: each SectionHeader carries a ReportSimCardsModel drawn
 * as the section's header row and a list of ReportSimCardsModel children drawn as rows beneath it.
 * Both row kinds show the same four figures (income, activation, balance, ARPU) under matching
 * view ids, so the header and child layouts line up. Header rows put the model's category in the
 * first column, while child rows put the sale point there.
 */
package ru.solvanor.dist_android.adapter.Section.section_report_statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.report_sim_card_model.ReportSimCardsModel;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, ReportSimCardsModel, SectionViewHolder, ChildViewHolder> {

    private Context context;
    private ChildViewHolder childViewHolder;

    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionItemList) {
        super(context, sectionItemList);
        this.context = context;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_stat_category, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_stat_trade_point, childViewGroup, false);
        childViewHolder = new ChildViewHolder(view);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {

        // String.valueOf turns each getter's value into text, and a null object shows as the word
        // null instead of failing.
        sectionViewHolder.categoryName.setText(String.valueOf(section.getSectionObject().getCategory()));
        sectionViewHolder.income.setText(String.valueOf(section.getSectionObject().getIncome()));
        sectionViewHolder.activated.setText(String.valueOf(section.getSectionObject().getActivation()));
        sectionViewHolder.balance.setText(String.valueOf(section.getSectionObject().getBalance()));
        sectionViewHolder.arpu.setText(String.valueOf(section.getSectionObject().getArpu()));

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int sectionPosition, int childPosition, ReportSimCardsModel child) {

        // Children reuse the categoryName view for the sale point, so a section with category A
        // and children at points P1 and P2 reads A, P1, P2 down the first column.
        holder.categoryName.setText(String.valueOf(child.getSalePoint()));
        holder.income.setText(String.valueOf(child.getIncome()));
        holder.activated.setText(String.valueOf(child.getActivation()));
        holder.balance.setText(String.valueOf(child.getBalance()));
        holder.arpu.setText(String.valueOf(child.getArpu()));

    }
}
