/*
 * Callbacks through which ScanPresenter and the list adapter report found goods, a completed load
 * and removed rows to the scan screen.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.scan;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public interface ScanView extends LoadingView {
    void resultGoods(List<GoodsModel> response);
    void  chargered();
    void removeItem(int position);
}
