package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.tta_categroy_item;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public interface TTACategoryItemView extends LoadingView {

  /**
   * Receives the loaded operation goods; the implementer filters and displays them.
   */
  void getOperationDocuments(List<GoodsOperationModel> goodsOperationModelList);
}
