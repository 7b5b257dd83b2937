/*
 * View contract for ShowProdbyScanPresenter. The loading and error callbacks default to no-ops, so
 * ShowProdbyScan supplies only initView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_prod_by_scan;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public interface ShowProdbyView extends LoadingView {

    void initView(GoodsModel goodsModel);
@Override
default   void showLoading() {
  
  }

@Override
default   void hideLoading() {
  
  }

@Override
default   void errorResponse(String error) {
  
  }
}
