/*
 * Groups category items under a section name and hands them to the sectioned adapter through
 * getChildItems. That method returns the same list that was passed to the constructor, and the
 * adapter also reads its size to find each section's last child.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.ArrayList;
import java.util.List;

// Секция ТМЦ категории (все, отгурежно и т д)
public class TMCGoodsCategorySectionHeader implements Section<TMCCategoryItem> {
    /**
     * The empty default is replaced by the constructor's argument.
     */
    private List<TMCCategoryItem> goodsCategoryTmcs = new ArrayList<>();
    private String sectionName;

    public TMCGoodsCategorySectionHeader(List<TMCCategoryItem> goodsCategoryTmcs, String sectionName) {
        this.goodsCategoryTmcs = goodsCategoryTmcs;
        this.sectionName = sectionName;
    }

    @Override
    public List<TMCCategoryItem> getChildItems() {
        return goodsCategoryTmcs;
    }

    public String getSectionName() {
        return sectionName;
    }
}
