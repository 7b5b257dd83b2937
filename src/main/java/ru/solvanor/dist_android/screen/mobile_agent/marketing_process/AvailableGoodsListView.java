package ru.solvanor.dist_android.screen.mobile_agent.marketing_process;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.goods_model.GoodsModel;

/**
 * Callbacks the available-goods presenter uses to drive its screen, on top of the shared loading
 * and error callbacks.
 */
interface AvailableGoodsListView extends LoadingView{

    void initView();

    void updateRecyclerView(List<GoodsModel> modelList);

    void showInfo(String message, boolean isToast);

    void couldNotFindGoods();
}
