/*
 * Caches the header row's container and five text columns, which onBindSectionViewHolder fills
 * from the section's header model.
 */
package ru.solvanor.dist_android.adapter.Section.section_report_statistic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private, so only classes in this package, such as the adapter, can
     * set their text. The ids match ChildViewHolder's columns.
     */
    TextView categoryName, income, activated, balance, arpu;
    LinearLayout linearLayout;

    public SectionViewHolder(View itemView) {
        super(itemView);

        linearLayout = itemView.findViewById(R.id.ll_header_item);
        categoryName = itemView.findViewById(R.id.tv_category_name);
        income = itemView.findViewById(R.id.tv_income);
        activated = itemView.findViewById(R.id.tv_activated);
        balance = itemView.findViewById(R.id.tv_balance);
        arpu = itemView.findViewById(R.id.tv_arpu);

    }
}
