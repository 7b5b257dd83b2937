/*
 * Callbacks from the startup presenter to its screen. There is one per dictionary, carrying its
 * items, plus navigation to login or to the main screen and a signal for an empty dictionary.
 * Showing and hiding the loading state comes from LoadingView.
 */
package ru.solvanor.dist_android.screen.preloade;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public interface PreloadeView extends LoadingView {
    void getCategoryResult(List<SimpleModel> result);

    void getTypeResult(List<SimpleModel> result);

    void getDirection(List<SimpleModel> result);

    void getRoutes(List<RoutesModel> result);

    void getRegion(List<RegionModel> result);

    void getSalePoint(List<SalePointModel> resultBody);

    void registrationActivity();

    void mainActivity();

    /**
     * Called instead of a dictionary callback when that dictionary's table has no rows.
     */
    void emptyDictionary();

}
