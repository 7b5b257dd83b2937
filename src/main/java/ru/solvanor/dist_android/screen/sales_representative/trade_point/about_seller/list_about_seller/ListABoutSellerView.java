/*
 * Receives the sellers of a sale point; loading and error callbacks come from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.list_about_seller;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public interface ListABoutSellerView extends LoadingView {

    void setSellerBySalePoint(List<SellerModel> sellerModel);

}
