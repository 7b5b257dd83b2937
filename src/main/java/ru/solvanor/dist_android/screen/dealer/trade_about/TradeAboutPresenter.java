/*
 * Loads the sale point for a user and forwards the outcome to its view. initApi shows loading on
 * subscribe and hides it on completion, then hands the first returned model to initView or reports
 * a fixed error message. makeTextFromList formats direction names for display.
 */
package ru.solvanor.dist_android.screen.dealer.trade_about;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class TradeAboutPresenter {

    private Context context;
    private TradeAboutView tradeAboutView;
    private GoodsModel goodsModel;

    public TradeAboutPresenter(TradeAboutView tradeAboutView) {
        this.tradeAboutView = tradeAboutView;
    }



    void initApi(long userID){
        App.getSalePointApi().getSalePointByUserPP(userID)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> tradeAboutView.showLoading())
                .doOnComplete(() -> tradeAboutView.hideLoading())
                .subscribe(this::responseDownloadSalePoint,this::error);
    }

    private void responseDownloadSalePoint(ResponseModel<List<SalePointModel>> model){
        // A successful response with an empty list is treated the same as a failure.
        if(model.isSuccess() && model.getResponse().size() != 0){
            tradeAboutView.initView(model.getResponse().get(0));
        }else{
            tradeAboutView.errorResponse("Не найдена Торговая точка");
        }
    }

    private void error(Throwable throwable){
        tradeAboutView.errorResponse("Не найдена Торговая точка");
    }

    String makeTextFromList(List<SimpleModel> directions){
        String result = "";

        // A single name is returned untouched; with more, spaces are stripped from each name and
        // the names are joined by comma and space, so "North East" and "South" become "NorthEast,
        // South".
        if (directions.size() == 1) return directions.get(0).getName();

        for (SimpleModel direction: directions) {
            result = String.format("%s%s", result, direction.getName().replaceAll(" ","") + ", ");
        }
        // Drops the trailing separator; the method expects at least one element, which initView
        // checks before calling.
        return result.substring(0, result.length() - 2);
    }
}
