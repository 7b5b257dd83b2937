/*
 * Requests a user's goods operations from the app's goods API, passing the id and a fixed second
 * argument of 2, and routes the outcome to the view. A usable response reaches getListGoods; any
 * other outcome ends in errorResponse.
 */
package ru.solvanor.dist_android.supervisor_main.tmc;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class TMCPresenter {
    private TMCView tmcView;
    private Context context;

    public TMCPresenter(Context context, TMCView tmcView) {
        this.context = context;
        this.tmcView = tmcView;
    }

    public void getGoods(int id) {
        App.getGoodApi()
                .getOperatioGoods(id, 2)
                .compose(new AsyncTransforme<>())
                .subscribe(this::ResponseGoods, this::ErrorsGood);
    }

    /**
     * A success flag with a body goes to the view; otherwise the server's error message is shown,
     * so getError must be set whenever the response is not a usable success.
     */
    private void ResponseGoods(ResponseModel<List<GoodsOperationModel>> model) {
        if (model.isSuccess() && model.getResponse() != null)
            tmcView.getListGoods(model.getResponse());
        else
            tmcView.errorResponse(model.getError().getMessage());
    }

    /**
     * Every transport or parsing failure yields the same generic connection-problem string; the
     * throwable itself is not inspected.
     */
    private void ErrorsGood(Throwable throwable) {
        tmcView.errorResponse(context.getString(R.string.problems_with_internet));

    }

}
