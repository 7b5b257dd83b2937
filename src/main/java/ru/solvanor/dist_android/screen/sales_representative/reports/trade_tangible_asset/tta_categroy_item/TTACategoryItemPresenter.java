/*
 * Loads operation goods for a user from the goods API and reports back through the view interface.
 * It shows loading on subscribe and hides it on completion. A successful response passes the
 * payload on, while error responses and stream failures are sent as message text.
 */
package ru.solvanor.dist_android.screen.sales_representative.reports.trade_tangible_asset.tta_categroy_item;

import android.content.Context;

import java.util.List;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public class TTACategoryItemPresenter {

  private Context context;

  private TTACategoryItemView ttaCategoryItemView;

  public TTACategoryItemPresenter(Context context, TTACategoryItemView ttaCategoryItemView) {
    this.context = context;
    this.ttaCategoryItemView = ttaCategoryItemView;
  }

  /**
   * The dialog is shown when the request is subscribed, and hidden either at completion or by the
   * view's errorResponse on failure.
   */
  void getOperationDocuments(int user_id, int type_relation) {
    App.getGoodApi()
        .getOperatioGoods(user_id, type_relation)
        .compose(new AsyncTransforme<>())
        .doOnSubscribe(disposable -> ttaCategoryItemView.showLoading())
        .doOnComplete(() -> ttaCategoryItemView.hideLoading())
        .subscribe(this::responseOperationDocuments, this::error);
  }

  private void responseOperationDocuments(ResponseModel<List<GoodsOperationModel>> response) {
    // A success flag with a null payload counts as an error, and its message is read from
    // response.getError().
    if (response.isSuccess() && response.getResponse() != null) {
      ttaCategoryItemView.getOperationDocuments(response.getResponse());
    } else {
      ttaCategoryItemView.errorResponse(response.getError().getMessage());
    }
  }

  private void error(Throwable throwable) {
    ttaCategoryItemView.errorResponse(throwable.getMessage());
  }
}
