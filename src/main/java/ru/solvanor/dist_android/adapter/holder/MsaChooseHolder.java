/*
 * Holds one row of a mobile agent picker: name, phone, id and badge text plus the row's outer
 * view, all bound through ButterKnife in the constructor.
 */
package ru.solvanor.dist_android.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class MsaChooseHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_mobile_agent_full_name)
    public TextView tvFullName;
    @BindView(R.id.tv_mobile_agent_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_mobile_agent_id)
    public TextView tvId;
    /**
     * Typed as plain View, so any view type at this id binds and no cast check applies.
     */
    @BindView(R.id.general_layout)
    public View generalLayout;
    @BindView(R.id.tv_visit_badge)
    public TextView visitBadge;

    public MsaChooseHolder(@NonNull View itemView) {
        super(itemView);
        // Throws IllegalStateException if any of the five ids is missing from the row layout.
        ButterKnife.bind(this, itemView);
    }
}
