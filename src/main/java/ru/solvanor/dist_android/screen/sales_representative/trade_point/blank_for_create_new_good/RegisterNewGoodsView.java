/*
 * Callback through which the presenter reports a create result code.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good;

public interface RegisterNewGoodsView {

    void successCreateGood(int responseCreate);
}
