/*
 * Callbacks that a competitor merchandising screen implements so that its presenter can fill in
 * the sale point data, the tabs, the competitor details, the help and the messages.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

interface ViewingCompMerchView extends LoadingView {

    void initView(SalePointModel data);

    void setUpTabHost();

    void createCompetitorDetail(SimpleModel model);

    void showReadMe();

    void showInfo(String s, boolean b);
}
