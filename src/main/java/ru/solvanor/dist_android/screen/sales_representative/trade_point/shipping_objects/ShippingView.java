package ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;

/**
 * shipping view interface
 *
 * @see ru.solvanor.dist_android.screen.sales_representative.trade_point.shipping_objects.Shipping
 */
public interface ShippingView extends LoadingView {

    /**
     * remove list goods
     *
     * @param position position removing goods
     */
    void removeList(int position);

    /**
     * get list goods
     *
     * @param goodsModelList goods returned by the response
     */
    void getListGoods(List<GoodsOperationModel> goodsModelList);

    /**
     * Shipped return response
     */
    void shipped();

}
