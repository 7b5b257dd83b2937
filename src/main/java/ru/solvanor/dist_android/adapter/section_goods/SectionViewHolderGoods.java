/*
 * Holds the single header TextView of a goods section, and ButterKnife binds it when the holder is
 * built.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.R;

public class SectionViewHolderGoods extends RecyclerView.ViewHolder {

    /**
     * The field is package-private, and the adapter relies on that because it sets the header text
     * directly.
     */
    @BindView(R.id.section_header)
    TextView textView;

    SectionViewHolderGoods(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
