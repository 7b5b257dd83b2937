/*
 * Runs the two network calls of the shipping screen and turns their results into ShippingView
 * callbacks. Each call shows loading when subscribed and hides it when the stream ends. A response
 * flagged unsuccessful passes its own error message on, while a thrown error becomes the generic
 * internet message.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects;

import android.content.Context;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.operation_model.OperationMoveModel;

public class ShippingPresenter {
    private Context context;
    private ShippingView shippingView;

    public ShippingPresenter(Context context, ShippingView shippingView) {
        this.context = context;
        this.shippingView = shippingView;
    }

    void getListGoods(long userId) {
        // The user id is narrowed to int for this call.
        App.getGoodApi().getOperatioGoods((int) userId,2).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> shippingView.showLoading())
                .doOnTerminate(() -> shippingView.hideLoading())
                .subscribe(goodsModelResponseModel -> responseGoods(goodsModelResponseModel),
                        throwable -> error(throwable));
    }
    private void responseGoods(ResponseModel<List<GoodsOperationModel>> goodsModelResponseModel) {
        if (goodsModelResponseModel.isSuccess()){
            // An empty list is ignored, so the view keeps whatever goods it already held.
            if (goodsModelResponseModel.getResponse().size()!=0){
                shippingView.getListGoods(goodsModelResponseModel.getResponse());
            }
        } else {
            shippingView.errorResponse(goodsModelResponseModel.getError().getMessage());
        }
    }
    private void error(Throwable throwable) {
        shippingView.errorResponse(context.getString(R.string.problems_with_internet));
    }

    void shippingMove(long ownerByDocument, long salePountFrom, long ownerBySource, List<DetailsModel> detailsModelList, boolean consignationSelect) {
        // The move is dated now and typed "Move", with the caller's owner ids, sale point id and
        // detail lines.
        OperationMoveModel operationMoveModel = new OperationMoveModel(new Date(),ownerByDocument,"Move",salePountFrom,ownerBySource,1,2,detailsModelList);
        // The consignation flag is set on the model before sending, so it goes in the same
        // request.
        operationMoveModel.setConsignate(consignationSelect);
        App.getOperationDocument().createMove(operationMoveModel).compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> shippingView.showLoading())
                .doOnTerminate(() -> shippingView.hideLoading())
                .subscribe(booleanResponseModel -> responseShippingMove(booleanResponseModel),
                        throwable -> errorShippingMove(throwable));
    }
    private void responseShippingMove(ResponseModel<Boolean> booleanResponseModel) {
        if (booleanResponseModel.isSuccess()){
            // A successful response carrying false is reported with the same message as a network
            // failure.
            if (booleanResponseModel.getResponse()){
                shippingView.shipped();
            } else {
                shippingView.errorResponse(context.getString(R.string.problems_with_internet));
            }
        } else {
            shippingView.errorResponse(booleanResponseModel.getError().getMessage());
        }
    }
    private void errorShippingMove(Throwable throwable) {
        shippingView.errorResponse(context.getString(R.string.problems_with_internet));
    }
}
