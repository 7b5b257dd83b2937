/*
 * Holds one goods category row: its display name, the section it belongs to, its id within that
 * section and how many records it has. The adapter shows the name and count, uses the count to
 * decide whether a tap opens the list, and passes the section id, item id and name on to that
 * screen.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_goods_category;

import java.util.ArrayList;
import java.util.List;

// выбор категорийдля ТМЦ
public class TMCCategoryItem {
    private String nameItem;
    private int sectionId;
    private int idItem;
    private int countItem;

    public TMCCategoryItem() {
    }

    public TMCCategoryItem(String nameItem, int sectionId, int idItem, int countItem) {
        this.nameItem = nameItem;
        this.sectionId = sectionId;
        this.idItem = idItem;
        this.countItem = countItem;
    }

    public String getNameItem() {
        return nameItem;
    }

    public void setNameItem(String nameItem) {
        this.nameItem = nameItem;
    }

    public int getIdItem() {
        return idItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }

    public int getCountItem() {
        return countItem;
    }

    public void setCountItem(int countItem) {
        this.countItem = countItem;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Builds a fixed list and ignores this instance's fields. Section 1 gets five entries with ids
     * 0 to 4 and section 2 gets three with ids 1 to 3, all with count 0, so each entry shows a
     * toast on tap until its count is set.
     */
    public List<TMCCategoryItem> getAllSectionCategory(){
        List<TMCCategoryItem> tmcCategoryItems = new ArrayList<>();
        tmcCategoryItems.add(new TMCCategoryItem("Все",1,0,0));
        tmcCategoryItems.add(new TMCCategoryItem("Отгружено",1,1,0));
        tmcCategoryItems.add(new TMCCategoryItem("Активировано",1,2,0));
        tmcCategoryItems.add(new TMCCategoryItem("Осталось в ТТ",1,3,0));
        tmcCategoryItems.add(new TMCCategoryItem("В наличии у ТП",1,4,0));

        tmcCategoryItems.add(new TMCCategoryItem("Все",2,1,0));
        tmcCategoryItems.add(new TMCCategoryItem("Отгружено",2,2,0));
        tmcCategoryItems.add(new TMCCategoryItem("В наличии у ТП",2,3,0));
        return tmcCategoryItems;
    }
}
