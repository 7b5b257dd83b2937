/*
 * Lets the presenter hand the loaded goods list to the screen, alongside LoadingView's loading and
 * error callbacks.
 */
package ru.solvanor.dist_android.supervisor_main.tmc;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

public interface TMCView extends LoadingView
{
    void getListGoods(List<GoodsOperationModel> getListGoodsModel);
}
