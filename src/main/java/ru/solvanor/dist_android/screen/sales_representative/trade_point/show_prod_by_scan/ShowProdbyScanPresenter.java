/*
 * Looks up goods by barcode through the goods API and reports the result to a ShowProdbyView.
 * initApi builds a one-element filter list, serializes it with Gson and requests getList(0, 2,
 * json). The RxJava chain shows loading on subscribe and hides it on completion. It sends the
 * response to ResponseDownloadGoods and any error to error.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.show_prod_by_scan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;

public class ShowProdbyScanPresenter {

    private ShowProdbyView showProdbyView;
    private SalePointModel salePointModel;

    public ShowProdbyScanPresenter(ShowProdbyView showProdbyView) {
        this.showProdbyView = showProdbyView;
    }



    void initApi(String barcode)
    {
        // HTML escaping is disabled so characters such as = in the filter operator are written
        // literally in the JSON rather than as unicode escapes.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        List<GsonObjectFilter> listGson = new ArrayList<>();
        // The filter asks for an exact match of the goods "code" field against the scanned
        // barcode.
        listGson.add(new GsonObjectFilter("code", "=", String.valueOf(barcode)));
        App.getGoodApi().getList(0,2,gson.toJson(listGson))
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> showProdbyView.showLoading())
                .doOnComplete(() -> showProdbyView.hideLoading())
                .subscribe(this::ResponseDownloadGoods, this::error);
    }

    /**
     * Only a successful response with a non-null body reaches the view, which receives the first
     * item of the list; both other outcomes show the same not-found message.
     */
    private void ResponseDownloadGoods(ResponseModel<ResponseModelList<GoodsModel>> responseModelResponceModelList){

        if (responseModelResponceModelList.isSuccess())
        {
            if (responseModelResponceModelList.getResponse()!=null)
            {
                showProdbyView.initView(responseModelResponceModelList.getResponse().getItems().get(0));
            }
            else
            {
                showProdbyView.errorResponse("Не найдены продукты");
            }
        }
        else
        {
            showProdbyView.errorResponse("Не найдены продукты");
        }
    }

    /**
     * Any error emitted by the request chain ends here and is shown as a not-found message; it is
     * not rethrown.
     */
    private void error(Throwable throwable){
        showProdbyView.errorResponse("Не найден продукт");
    }

}
