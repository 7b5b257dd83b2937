/*
 * Loads one sale point's not-yet-activated goods of a given type, and sells a chosen item. Results
 * go back through GoodsMonobrandView. Both requests pass through AsyncTransforme, show loading on
 * subscribe and hide it on termination, and map any failure to one fixed message. showDialogSell
 * opens a confirmation dialog whose sell button starts the sale request; on success the view
 * receives the goods model the server returns.
 */
package ru.solvanor.dist_android.screen.monobrand.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;

public class GoodsMonobrandPresenter {

    private GoodsMonobrandView goodsMonobrandView;

    public GoodsMonobrandPresenter(GoodsMonobrandView goodsMonobrandView) {
        this.goodsMonobrandView = goodsMonobrandView;
    }


    public void getGoods(int id, String type) {
        List<GsonObjectFilter> gsonObjectFilterList = new ArrayList<>();
        // The three filters pick goods at this sale point, of the given type and not yet
        // activated. They are sent together as one JSON array string.
        gsonObjectFilterList.add(new GsonObjectFilter("salePoint.id", "=", String.valueOf(id)));
        gsonObjectFilterList.add(new GsonObjectFilter("type", "=", type));
        gsonObjectFilterList.add(new GsonObjectFilter("isActivated", "=", "false"));
        Gson gs = new GsonBuilder().disableHtmlEscaping().create();
        App.getGoodApi().getList(0, 10000, gs.toJson(gsonObjectFilterList))
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> goodsMonobrandView.showLoading())
                .doOnTerminate(() -> goodsMonobrandView.hideLoading())
                .subscribe(goodsModelResponseModel -> responseGoods(goodsModelResponseModel),
                        error -> error(error));
    }

    /**
     * Every failure, whatever its cause, shows the same fixed message, and the Throwable is
     * discarded.
     */
    private void error(Throwable error) {
        goodsMonobrandView.errorResponse("Проблемы с интернетом, попробуйте попозже");
    }


    /**
     * A successful response with items goes to getGoodsList, and an empty items list shows an
     * empty-list message. Otherwise the server's message is shown, which expects getError to be
     * set whenever success is false or the response is null.
     */
    private void responseGoods(ResponseModel<ResponseModelList<GoodsModel>> goodsModelResponseModel) {
        if (goodsModelResponseModel.isSuccess() && goodsModelResponseModel.getResponse() != null) {
            if (!goodsModelResponseModel.getResponse().getItems().isEmpty())
                goodsMonobrandView.getGoodsList(goodsModelResponseModel.getResponse().getItems());
            else {
                goodsMonobrandView.errorResponse("Ваш список товара пуст :(");
            }
        } else {
            goodsMonobrandView.errorResponse(goodsModelResponseModel.getError().getMessage());
        }
    }

    public void showDialogSell(Activity activity, GoodsModel goodsModel) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_acive_sim, (ViewGroup) activity.findViewById(R.id.dialog_active_sim));
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        TextView disctriptXX = dialogView.findViewById(R.id.disc_dialog_TXT);
        TextView titleText = dialogView.findViewById(R.id.is_sell_TXT);
        TextView nameTXT = dialogView.findViewById(R.id.number_TXT);
        // Type "1" is offered as a SIM card and identified by its code. Other types are offered as
        // a device and identified by their name, the same split the adapter uses.
        if (goodsModel.getType().equals("1")) {
            titleText.setText("Продать сим-карту");
            disctriptXX.setText("Вы уверены что хотите продать сим-карту?");
            nameTXT.setText(goodsModel.getCode());
        } else {
            titleText.setText("Продать девайс");
            disctriptXX.setText("Вы уверены что хотите продать девайс?");
            nameTXT.setText(goodsModel.getName());
        }
        TextView changeBTN = dialogView.findViewById(R.id.change_tariff_BTN);
        TextView cancelButton = dialogView.findViewById(R.id.cancel_tariff_BTN);
        changeBTN.setText("Продать");
        AlertDialog alert = dialog.create();
        alert.show();
        // Pressing the sell button starts the request and closes the dialog at once, without
        // waiting for the response.
        changeBTN.setOnClickListener(view -> {
            isSellGoods(goodsModel);
            alert.dismiss();
        });
        cancelButton.setOnClickListener(view -> alert.dismiss());
    }


    private void isSellGoods(GoodsModel goodsModel) {
        // The long id is cast to int, so an id beyond int range would be truncated.
        App.getGoodApi().sellGoods((int) goodsModel.getId())
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> goodsMonobrandView.showLoading())
                .doOnTerminate(() -> goodsMonobrandView.hideLoading())
                .subscribe(goodsModelResponseModel -> sellGoods(goodsModelResponseModel), error -> error(error));
    }

    /**
     * On success the view gets the goods model the server sent back; otherwise it gets the error
     * message, as in responseGoods.
     */
    private void sellGoods(ResponseModel<GoodsModel> goodsModelResponseModel) {
        if (goodsModelResponseModel.isSuccess() && goodsModelResponseModel.getResponse() != null) {
            goodsMonobrandView.isSellGoods(goodsModelResponseModel.getResponse());
        } else {
            goodsMonobrandView.errorResponse(goodsModelResponseModel.getError().getMessage());
        }
    }

}
