/*
 * Represents one header and its goods items for the sectioned adapter. The library reads the
 * children through getChildItems, and the adapter reads the title through getSectionText when it
 * binds the header.
 */
package ru.solvanor.dist_android.adapter.section_goods;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class SectionHeaderGoods implements Section<GoodsOperationModel> {

    private List<GoodsOperationModel> childList;
    private String sectionText;

    public SectionHeaderGoods(List<GoodsOperationModel> childList, String sectionText) {
        // The list is stored as passed, not copied, so later changes to it show up as this
        // section's rows.
        this.childList = childList;
        this.sectionText = sectionText;
    }


    @Override
    public List<GoodsOperationModel> getChildItems() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }

}
