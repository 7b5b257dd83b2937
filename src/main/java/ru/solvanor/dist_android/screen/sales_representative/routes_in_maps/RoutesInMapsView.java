/*
 * Callbacks the presenter uses to report location results; RoutesInMaps implements them along with
 * the LoadingView methods.
 */
package ru.solvanor.dist_android.screen.sales_representative.routes_in_maps;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.ReportModel;

public interface RoutesInMapsView extends LoadingView {
    void locationResult(double latitude, double longitude);
    void printReport(ReportModel reportModel);
    void showInfo(String message, boolean isChecked);
}
