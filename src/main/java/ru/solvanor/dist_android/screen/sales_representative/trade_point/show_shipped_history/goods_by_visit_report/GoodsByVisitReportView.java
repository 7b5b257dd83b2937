/*
 * Callback that receives one visit's goods list, alongside LoadingView's loading and error
 * methods.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.goods_by_visit_report;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

interface GoodsByVisitReportView extends LoadingView {
    void resultGoodsByVisitId(List<GoodsModel> goodsModels);
}
