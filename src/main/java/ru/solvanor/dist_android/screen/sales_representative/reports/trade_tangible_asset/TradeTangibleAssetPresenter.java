/*
 * Loads the goods operation documents for a user from the goods API and hands the outcome to a
 * TradeTangibleAssetView. getOperationDocuments shows loading on subscribe and hides it on
 * completion; a successful response with a list goes to the view's getOperationDocuments, and
 * anything else goes to errorResponse with a message.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class TradeTangibleAssetPresenter {

    private Context context;
    private TradeTangibleAssetView tradeTangibleAssetView;

    public TradeTangibleAssetPresenter(Context context, TradeTangibleAssetView tradeTangibleAssetView) {
        this.context = context;
        this.tradeTangibleAssetView = tradeTangibleAssetView;
    }

    //запрос на получение списка документов операции
    void getOperationDocuments(int userId, int operationType) {
        App.getGoodApi().getOperatioGoods(userId, operationType)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> tradeTangibleAssetView.showLoading())
                .doOnComplete(() -> tradeTangibleAssetView.hideLoading())
                .subscribe(response -> responseOperationDocuments(response),
                        err -> error(err));

    }

    /**
     * A success flag with a null list is handled as an error, so the view never receives null; the
     * message then comes from response.getError().
     */
    private void responseOperationDocuments(ResponseModel<List<GoodsOperationModel>> response) {
        if (response.isSuccess() && response.getResponse() != null) tradeTangibleAssetView.getOperationDocuments(response.getResponse());
        else tradeTangibleAssetView.errorResponse(response.getError().getMessage());
    }

    /**
     * Stream errors end here; the view's errorResponse also hides the loading dialog, since
     * doOnComplete is skipped on error.
     */
    private void error(Throwable err) {
        tradeTangibleAssetView.errorResponse(err.getMessage());
    }
}
