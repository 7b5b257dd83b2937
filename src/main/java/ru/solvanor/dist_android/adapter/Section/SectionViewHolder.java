/*
 * Holds the header row's TextView, which ButterKnife.bind fills through
 * SectionViewHolder_ViewBinding before the adapter writes the section title.
 */
package ru.solvanor.dist_android.adapter.Section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

class SectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_header) TextView textView;

    SectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
