/*
 * Presenter callbacks for a loaded goods list and a sold item; loading and error calls come from
 * LoadingView.
 */
package ru.solvanor.dist_android.screen.monobrand.fragment;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

public interface GoodsMonobrandView extends LoadingView {
    void getGoodsList(List<GoodsModel> list);

    void isSellGoods(GoodsModel goodsModel);
}
