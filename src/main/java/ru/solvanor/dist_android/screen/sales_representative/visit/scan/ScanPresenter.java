/*
 * Turns the scan screen's requests into API calls and reports the outcome to the ScanView.
 * getGoodsFromDB sends a JSON filter to the goods API and passes a successful list to resultGoods.
 * chargerObject posts an income document and calls chargered only when the answer is true.
 * Unsuccessful answers show a toast from here, while network failures go to errorResponse.
 */
package ru.solvanor.dist_android.screen.sales_representative.visit.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.operation_model.DetailsModel;
import ru.solvanor.dist_android.entity.operation_model.OperationMoveModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;

public class ScanPresenter {

    private Context context;
    private ScanView scanView;

    public ScanPresenter(Context contex, ScanView scanView) {
        this.context = contex;
        this.scanView = scanView;
    }

    @SuppressLint("CheckResult")
    void getGoodsFromDB(List<GsonObjectFilter> mainListGSON) {

        // disableHtmlEscaping keeps characters such as the "=" operator literal in the JSON; Gson
        // would otherwise write them as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        final String jsonFilter = gson.toJson(mainListGSON);

        // The filter is sent with the fixed arguments 0 and 10; the answer arrives in
        // responseGoods or error.
        App.getGoodApi()
                .getList(0, 10, jsonFilter)
                .compose(new AsyncTransforme<>())
                .subscribe(this::responseGoods, this::error);
    }

    private void responseGoods(ResponseModel<ResponseModelList<GoodsModel>> response) {

        // A failed answer or one with no body only shows a toast; the view is not told, so its
        // list stays unchanged.
        if (response.isSuccess() && response.getResponse() != null) {
            scanView.resultGoods(response.getResponse().getItems());
        } else {
            Toast.makeText(context, "Ошибка", Toast.LENGTH_SHORT).show();

        }
    }

    // создание документа перемещения
    @SuppressLint("CheckResult")
    void chargerObject(long idDealer, long idUser, long idSalePoint, List<DetailsModel> detailsModels) {

        // The document is dated with the current time, typed as "Income" and tied to the given
        // sale point and detail lines.
        OperationMoveModel operationMoveModel = new OperationMoveModel(
                new Date(),
                idDealer,
                "Income",
                idUser,
                idSalePoint,
                2,
                1,
                detailsModels);

        // showLoading runs on subscribe and hideLoading on success or failure, so the view always
        // leaves its loading state.
        App.getOperationDocument()
                .createIncome(operationMoveModel)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> scanView.showLoading())
                .doOnTerminate(() -> scanView.hideLoading())
                .subscribe(this::responseGoodsMove, this::error);
    }

    private void responseGoodsMove(ResponseModel<Boolean> response) {

        // если с сервера пришло true, сообщаем view об успешной загрузке
        if (response.isSuccess() && Boolean.TRUE.equals(response.getResponse())) {
            scanView.chargered();
        } else {
            Toast.makeText(context, "Ошибка!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every transport error gets the same message; the Throwable itself is neither shown nor
     * logged.
     */
    private void error(Throwable throwable) {
        scanView.errorResponse("Проблемы с интернетом, попробуйте позже");
    }

}
