/*
 * Callbacks for the activation screen: loading and error calls from LoadingView, a successful
 * activation, and the two dialog choices.
 */
package ru.solvanor.dist_android.screen.monobrand.active_sim;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

interface ActiveSimMonobrandView extends LoadingView {
    void simCardActivetet(GoodsModel goodsModel);
    void changeTariff();
    void cancelTariff();

}
