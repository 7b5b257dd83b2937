/*
 * Loads goods for the shipping tab from the goods API and reports back to FragmentShippingView.
 * getListGoods sends the request through AsyncTransforme. A successful non-empty response goes to
 * the view's getListGoods, and a response marked unsuccessful passes on its error message. A
 * thrown error shows the problems string bound from resources.
 */
package ru.solvanor.dist_android.screen.sales_representative.tab_fragments.fragment_shipping;

import android.app.Activity;
import android.content.Context;

import butterknife.BindString;
import butterknife.ButterKnife;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class FragmentShippingPresenter {
    @BindString(R.string.problems)
    String problems;
    private Context context;
    private FragmentShippingView fragmentShippingView;

    public FragmentShippingPresenter(Context context, FragmentShippingView fragmentShippingView) {
        this.context = context;
        this.fragmentShippingView = fragmentShippingView;
        // Binds the problems string. The context must be an Activity, or this cast throws
        // ClassCastException.
        ButterKnife.bind(this, (Activity) context);
    }

    void getListGoods(long operationId) {
        // The id is narrowed from long to int before the call.
        App.getGoodApi().getOperatioGoods((int) operationId, 2)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseGoods, this::error);
    }

    private void responseGoods(ResponseModel<List<GoodsOperationModel>> responseModel) {
        if (responseModel.isSuccess()) {
            // A successful but empty response is dropped, so the view keeps the goods it already
            // had.
            if (responseModel.getResponse().size() != 0){
                fragmentShippingView.getListGoods(responseModel.getResponse());
            }
        } else {
            fragmentShippingView.errorResponse(responseModel.getError().getMessage());
        }
    }

    private void error(Throwable e) {
        fragmentShippingView.errorResponse(problems);
    }


}
