/*
 * Callback contract for the goods picker. Besides the loading and error methods inherited from
 * LoadingView, it receives the goods grouped under section headers.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list;

import java.util.List;

import ru.solvanor.dist_android.adapter.section_goods.SectionHeaderGoods;
import ru.solvanor.dist_android.entity.LoadingView;

public interface SelectGoodsListView extends LoadingView {

    void listGoodsResult(List<SectionHeaderGoods> goodsModels);
}
