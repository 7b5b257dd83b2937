/*
 * Fetches the goods of one visit for GoodsByVisitReportView: one filtered request to the goods
 * API, a loading indicator around it, and either the items or a no-internet message sent back to
 * the view.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_shipped_history.goods_by_visit_report;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;

class GoodsByVisitReportPresenter {

    private GoodsByVisitReportView goodsByVisitReportView;
    private Context context;

    GoodsByVisitReportPresenter(GoodsByVisitReportView goodsByVisitReportView, Context context) {
        this.goodsByVisitReportView = goodsByVisitReportView;
        this.context = context;
    }

    /**
     * Filters on visitId equal to the id as text, so visitId 42 gives the single filter visitId =
     * "42", and asks for one page of at most 1000 items from offset 0.
     */
    void getGoodsByVisitId(long visitId) {
        GsonObjectFilter gsonObjectFilter = new GsonObjectFilter("visitId", "=", String.valueOf(visitId));
        List<GsonObjectFilter> list = new ArrayList<>();
        list.add(gsonObjectFilter);
        App.getGoodApi()
                .getList(0, 1000, new Gson().toJson(list))
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> goodsByVisitReportView.showLoading())
                .doOnTerminate(() -> goodsByVisitReportView.hideLoading())
                .subscribe(this::goodsResponse, this::error);
    }

    private void goodsResponse(ResponseModel<ResponseModelList<GoodsModel>> goodsModelResponseModel) {
        // Only a successful response with an item list reaches the view; any other response
        // produces no callback.
        if (goodsModelResponseModel.isSuccess() && goodsModelResponseModel.getResponse().getItems() != null) {
            goodsByVisitReportView.resultGoodsByVisitId(goodsModelResponseModel.getResponse().getItems());
        }
    }

    /**
     * Transport failures show the localized no-internet message.
     */
    private void error(Throwable throwable) {
        goodsByVisitReportView.errorResponse(context.getString(R.string.problems_with_internet));
    }
}
