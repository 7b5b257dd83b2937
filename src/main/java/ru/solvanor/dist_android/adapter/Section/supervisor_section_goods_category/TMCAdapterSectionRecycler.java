/*
 * Drives a sectioned RecyclerView of goods categories. Each section header shows its name, and
 * each child row shows a category name and count; tapping a row opens that category's item list.
 * The library base class walks the header list, calling the create methods to inflate layouts and
 * the bind methods for each header and each child. Binding a header stores its last child index in
 * a field that the following child binds read to choose padding, so a header must be bound before
 * its own children.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.supervisor_main.tmc.tmc_category_item_list.TMCCategoryItemList;

public class TMCAdapterSectionRecycler extends SectionRecyclerViewAdapter<TMCGoodsCategorySectionHeader, TMCCategoryItem, TMCSectionViewHolder, TMCChildViewHolder> {
    Context context;
    int lastChildNumber;

    public TMCAdapterSectionRecycler(Context context, List<TMCGoodsCategorySectionHeader> sectionHeaderItemList) {
        super(context, sectionHeaderItemList);
        this.context = context;
    }

    @Override
    public TMCSectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View sectionHeaderView = LayoutInflater.from(context).inflate(R.layout.item_tmc_section_header, sectionViewGroup, false);
        return new TMCSectionViewHolder(sectionHeaderView);
    }

    @Override
    public TMCChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_tmc_section_category, childViewGroup, false);
        return new TMCChildViewHolder(childView);
    }

    @Override
    public void onBindSectionViewHolder(TMCSectionViewHolder sectionViewHolder, int sectionPosition, TMCGoodsCategorySectionHeader sectionItem) {
        sectionViewHolder.nameSection.setText(sectionItem.getSectionName());
        // With three children this is 2, while an empty section gives -1, which matches no child
        // position.
        lastChildNumber = sectionItem.getChildItems().size() - 1;
    }

    @Override
    public void onBindChildViewHolder(TMCChildViewHolder childViewHolder, int sectionPosition, int childPosition, TMCCategoryItem childItem) {
        childViewHolder.nameChild.setText(childItem.getNameItem());
        childViewHolder.countChild.setText(String.valueOf(childItem.getCountItem()));

        childViewHolder.linearLayout.setOnClickListener(view -> {
            // если в категории имеются элементы для отобрадения
            if(childItem.getCountItem()>0){
                // Passes the section id, category id and name as extras, which the list screen
                // reads under these keys.
                Intent intent = new Intent(context, TMCCategoryItemList.class);
                intent.putExtra("sectionId",childItem.getSectionId());
                intent.putExtra("categoryItem",childItem.getIdItem());
                intent.putExtra("categoryName",childItem.getNameItem());
                context.startActivity(intent);
            }
            else {
                Toast.makeText(context, "В этой секции нет записей", Toast.LENGTH_SHORT).show();
            }
        });

        // Даем отступ задний если этот позиция последна секция
        if (lastChildNumber == childPosition)
            childViewHolder.linearLayout.setPadding(0, 0, 0, 60);
        else if (childPosition == 0) {
            // The last-child check runs first, so a single-child section gets only the bottom
            // padding of 60 px. Other rows are reset to zero because recycled holders keep the
            // padding from their previous bind.
            childViewHolder.linearLayout.setPadding(0, 20, 0, 0);
        }
        else
            childViewHolder.linearLayout.setPadding(0, 0, 0, 0);
    }
}
