/*
 * Callback contract driven by the shipping presenter: the loading and error methods come from
 * LoadingView, and getListGoods delivers a loaded goods list.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public interface FragmentShippingView extends LoadingView {
    void getListGoods(List<GoodsOperationModel> goods);
}
