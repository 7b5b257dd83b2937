/*
 * Callbacks the goods presenter drives: the loading and error calls from LoadingView, delivery of
 * the loaded list, and setup of the search field.
 */
package ru.solvanor.dist_android.screen.mobile_agent.viewing_mobile_agent.mobile_agent_goods;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

interface MobileAgentGoodsView extends LoadingView {
    void initView(List<GoodsModel> goodsModels);

    void initSearchView();
}
