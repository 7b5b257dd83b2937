/*
 * Fetches a sale point's sellers from the seller API and routes the result to ListABoutSellerView.
 * Failures of the request are reported with a connectivity string that ButterKnife loads from
 * resources at construction.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import android.app.Activity;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public class ListABoutSellerPresenter {

    @BindString(R.string.problems_with_internet)
    String problems_with_internet;
    private Context context;
    private ListABoutSellerView listABoutSellerView;

    public ListABoutSellerPresenter(Context context, ListABoutSellerView listABoutSellerView) {
        this.context = context;
        this.listABoutSellerView = listABoutSellerView;
        // Fills the bound string from resources; the context must be an Activity or this cast
        // throws.
        ButterKnife.bind(this, (Activity) context);
    }

    void getSeller(long salePointId) {
        App.getSellerApi().getSellerByPoint(salePointId)
                .compose(new AsyncTransforme<>())
                .subscribe(resposeModelResponseModelList ->
                        responseSeller(resposeModelResponseModelList), throwable ->
                        error(throwable));
    }

    private void error(Throwable throwable) {
        listABoutSellerView.errorResponse(problems_with_internet);
    }

    private void responseSeller(ResponseModel<ResponseModelList<SellerModel>> model) {
        // A successful, non-empty list is shown; success with an empty list reports a fixed
        // message that no sellers are registered; anything else reports the server's error.
        if (model.isSuccess() && !model.getResponse().getItems().isEmpty()) {
            listABoutSellerView.setSellerBySalePoint(model.getResponse().getItems());
        } else if (model.isSuccess() && model.getResponse().getItems().isEmpty()) {
            listABoutSellerView.errorResponse("В данной торговой точке продавцы не зарегистрированы");
        } else {
            // getError() is dereferenced, so every failed response must carry an error object.
            listABoutSellerView.errorResponse(model.getError().getMessage());
        }
    }
}
