/*
 * Callbacks the presenter drives: loading and error handling from LoadingView, plus delivery of
 * the loaded operation documents.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

interface TradeTangibleAssetView extends LoadingView {

    void getOperationDocuments(List<GoodsOperationModel> operationDocumentsById);

}
