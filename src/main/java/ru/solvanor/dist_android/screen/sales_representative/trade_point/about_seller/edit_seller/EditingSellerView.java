/*
 * Callbacks that EditingSellerPresenter invokes with an edited seller, a newly created seller with
 * its key, or a formatted date.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;

public interface EditingSellerView extends LoadingView {
    void successEditSeller(SellerModel model);
    void setResponseCreateSeller(SellerModel model, String primaryKey);
    void responseDate(String date);
}
