/*
 * Sends SIM activation to the server and builds the follow-up dialog. activeSim builds a GoodsEdit
 * from the GoodsModel, sets activated to true, and submits it under the card's id, showing loading
 * during the call. A successful response with a body goes to simCardActivetet, a failed response
 * reports the server's error message, and a thrown error reports a fixed connectivity message.
 * showDialogActiveSim shows the card number with two buttons: change tariff only reports that
 * tariff change is refused, and cancel tariff calls cancelTariff and closes the dialog.
 */
package ru.solvanor.dist_android.screen.monobrand.active_sim;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.goods_model.GoodsEdit;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public class ActiveSimMonobrandPresenter {
  private ActiveSimMonobrandView activeSimMonobrandView;
  private Context context;

    public ActiveSimMonobrandPresenter(Context context, ActiveSimMonobrandView activeSimMonobrandView) {
        this.context = context;
        this.activeSimMonobrandView = activeSimMonobrandView;
    }

    void activeSim(GoodsModel goodsModel){
      GoodsEdit goodsEdit = new GoodsEdit().convertGMtoGE(goodsModel);
      goodsEdit.setActivated(true);
      // The card's id goes in the request separately from the edit body built from the same card.
      App.getGoodApi().editGoods(goodsModel.getId(),goodsEdit)
              .compose((new AsyncTransforme<>()))
              .doOnSubscribe(disposable -> activeSimMonobrandView.showLoading())
              .doOnTerminate(() -> activeSimMonobrandView.hideLoading())
              .subscribe(responseGoods -> responseEditGood(responseGoods),
                      throwable -> error(throwable));
    }

    private void error(Throwable throwable) {
        // The throwable is ignored, so every failure, network or otherwise, gives the same fixed
        // message.
        activeSimMonobrandView.errorResponse("Пробелмы с интернетом");
    }

    private void responseEditGood(ResponseModel<GoodsModel> responseGoods) {
      // A success flag with no body falls to the else branch, which then reads getError().
      if (responseGoods.isSuccess() && responseGoods.getResponse() != null){
        activeSimMonobrandView.simCardActivetet(responseGoods.getResponse());
      } else {
          activeSimMonobrandView.errorResponse(responseGoods.getError().getMessage());
      }
    }

  void showDialogActiveSim(Activity activity,String number){
    LayoutInflater inflater = (LayoutInflater)activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The activity's dialog_active_sim view, when found, is passed as the parent for inflation.
    View dialogView = inflater.inflate(R.layout.dialog_acive_sim,activity
            .findViewById(R.id.dialog_active_sim));
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(dialogView);
    TextView number_TXT;
    TextView change_tariff_BTN;
    TextView cancel_tariff_BTN;
    builder.setCancelable(true);
    number_TXT = dialogView.findViewById(R.id.number_TXT);
    number_TXT.setText(number);
    change_tariff_BTN = dialogView.findViewById(R.id.change_tariff_BTN);
    cancel_tariff_BTN = dialogView.findViewById(R.id.cancel_tariff_BTN);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();


    // Listeners are attached after show(), which works because they run only on a later tap.
    change_tariff_BTN.setOnClickListener(v -> activeSimMonobrandView.errorResponse("Смена тарифа запрещена"));
    cancel_tariff_BTN.setOnClickListener(v -> {
        activeSimMonobrandView.cancelTariff();
      alertDialog.dismiss();
    });
  }
}
