/*
 * Holds the views of one row that shows a full name, a phone, an id and a badge, and ButterKnife
 * fills these fields when the holder is built. generalLayout is typed as a plain View, so only
 * View methods apply to it.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class MtaViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_mobile_agent_full_name)
    public TextView tvFullName;
    @BindView(R.id.tv_mobile_agent_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_mobile_agent_id)
    public TextView tvId;
    @BindView(R.id.general_layout)
    public View generalLayout;
    @BindView(R.id.tv_visit_badge)
    public TextView visitBadge;

    /**
     * This constructor is public, unlike the goods holders, so the holder can be built outside
     * this package.
     */
    public MtaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind (this,itemView);
    }
}
