/*
 * Loads the goods available for an operation from the goods API on behalf of a
 * SelectGoodsListView, showing the loading dialog while the request runs. Server-side failures
 * reach the view as the server's message, and transport failures as a generic connection-problem
 * string.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.select_objects_from_list;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class SelectGoodsListPresenter {
    private Context context;
    private SelectGoodsListView selectGoodsListView;

    public SelectGoodsListPresenter(Context context, SelectGoodsListView selectGoodsListView){
        this.context = context;
        this.selectGoodsListView = selectGoodsListView;
    }

    void getListGoods(long provider){
        // The provider id is narrowed to int, so only its low 32 bits reach the API, and 2 is
        // passed as given. doOnTerminate hides the dialog after both success and error.
        App.getGoodApi().getOperatioGoods((int)provider, 2)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> selectGoodsListView.showLoading())
                .doOnTerminate(() -> selectGoodsListView.hideLoading())
                .subscribe(this::responseGoods, this::error);

    }

    private void responseGoods(ResponseModel<List<GoodsOperationModel>> listResponseModel) {
        if (listResponseModel.isSuccess()) {
            listResponseModel.getResponse().size();
        } else {
            // When isSuccess is false, the view gets the server's own error message.
            selectGoodsListView.errorResponse(listResponseModel.getError().getMessage());
        }

    }

    private void error(Throwable throwable) {
        // The throwable's details are dropped, and every transport error shows the same string
        // resource.
        selectGoodsListView.errorResponse(context.getString(R.string.problems_with_internet));
    }
}
