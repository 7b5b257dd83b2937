/*
 * Caches the five text columns and the row container of a report child row, looked up once by id
 * so that binding only sets text. findViewById returns null for any id missing from the inflated
 * layout, and the adapter would then fail when it sets text on that view.
 */
package ru.solvanor.dist_android.adapter.Section.section_report_statistic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public TextView categoryName, income, activated, balance, arpu;
    public LinearLayout linearLayout;

    public ChildViewHolder(View itemView) {
        super(itemView);

        categoryName = itemView.findViewById(R.id.tv_category_name);
        income = itemView.findViewById(R.id.tv_income);
        activated = itemView.findViewById(R.id.tv_activated);
        balance = itemView.findViewById(R.id.tv_balance);
        arpu = itemView.findViewById(R.id.tv_arpu);
        linearLayout = itemView.findViewById(R.id.ll_child_item);
    }
}
