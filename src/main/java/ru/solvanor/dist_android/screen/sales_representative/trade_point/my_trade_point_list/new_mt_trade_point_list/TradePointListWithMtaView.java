/*
 * Callbacks through which TradePointListWithMtaPresenter drives screen set-up, messages, the sync
 * warning and opening the new sale point form.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

interface TradePointListWithMtaView {
    void initView();

    void setUpTabHost();

    void showInfo(String info, boolean isToast);

    void needToDownloadDate();

    void createSalePointRequest();

    void responseDictionary();


}
