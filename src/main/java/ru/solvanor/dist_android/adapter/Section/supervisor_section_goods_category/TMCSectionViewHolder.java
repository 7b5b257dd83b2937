/*
 * Holds the header's name text view. ButterKnife assigns it during construction so that the
 * adapter can set the section name when binding.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class TMCSectionViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.section_name)
    TextView nameSection;

    public TMCSectionViewHolder(View viewHeader) {
        super(viewHeader);
        ButterKnife.bind(this, viewHeader);
    }
}
