/*
 * Holds the three text views of one report row. The constructor binds them by id through
 * ButterKnife, so an adapter can write to the public fields once the holder exists.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class ReportHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.text_name_users_report_fragment_item)
    public TextView nameUsersReport;
    @BindView(R.id.text_name_rotes_in_report_fragment_item)
    public TextView nameRoutesReport;
    @BindView(R.id.text_complete_trade_point_report_fragment_item)
    public TextView completeTradePointReport;

    public ReportHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
