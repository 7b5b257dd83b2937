/*
 * Holds the three views of a category row: the clickable container and the name and count texts.
 * ButterKnife fills them in from the inflated item view during construction.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class TMCChildViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.section_child_item)
    LinearLayout linearLayout;

    @BindView(R.id.child_name)
    TextView nameChild;

    @BindView(R.id.child_count)
    TextView countChild;

    public TMCChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
