/*
 * Callbacks through which the trade-point editing screen receives results: the edited or created
 * SalePointModel, single SimpleModel lookup results, lists for directions and routes, a latitude
 * and longitude pair, and a data-less route success signal. Because the interface extends
 * LoadingView, implementers also take on whatever that interface declares.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface EditingTradePointView extends LoadingView {
    void editResult(SalePointModel salePointModel);

    void categoryResult(SimpleModel simpleModel);

    void typeResult(SimpleModel simpleModel);

    void statusResult(SimpleModel simpleModel);

    void directionResult(List<SimpleModel> simpleModel);

    void resultRoute(SimpleModel simpleModel);

    void resultDecoration(SimpleModel simpleModel);

    void resultBrands(SimpleModel simpleModel);

    void resultSpec(SimpleModel simpleModel);

    void resultDirect(SimpleModel simpleModel);

    void regionResult(SimpleModel simpleModel);

    void locationResult(double lat, double lng);

    void routesResult(List<SimpleModel> strings);

    void successRoute();

    void setResponseCreateSalePoint(SalePointModel response);
}
