/*
 * Caches the views of a report child row that adds tariff, bonus, bonus type and processing date
 * columns to the five columns ChildViewHolder reads. The first five ids and ll_child_item match
 * ChildViewHolder, so both holders can read the shared part of a layout.
 */
package ru.solvanor.dist_android.adapter.Section.section_report_statistic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

public class ChildViewHolderMsa extends RecyclerView.ViewHolder {

    public TextView categoryName, income, activated, balance, arpu, tarif, bonus, bonus_type,processing_date;
    public LinearLayout linearLayout;

    public ChildViewHolderMsa(View itemView) {
        super(itemView);

        categoryName = itemView.findViewById(R.id.tv_category_name);
        income = itemView.findViewById(R.id.tv_income);
        activated = itemView.findViewById(R.id.tv_activated);
        balance = itemView.findViewById(R.id.tv_balance);
        arpu = itemView.findViewById(R.id.tv_arpu);
        tarif= itemView.findViewById(R.id.tv_tarif_name);
        bonus=itemView.findViewById(R.id.bonus);
        bonus_type=itemView.findViewById(R.id.bonus_type);
        processing_date=itemView.findViewById(R.id.processing_date);
        // Any id absent from the inflated layout leaves its field null.
        linearLayout = itemView.findViewById(R.id.ll_child_item);
    }
}
