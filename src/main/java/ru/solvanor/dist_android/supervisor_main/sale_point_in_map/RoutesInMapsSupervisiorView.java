/*
 * View contract for the supervisor map screen: loading states plus a coordinate callback.
 */
package ru.solvanor.dist_android.supervisor_main.sale_point_in_map;

import ru.solvanor.dist_android.entity.LoadingView;

public interface RoutesInMapsSupervisiorView extends LoadingView {

    void location(double latitude, double longitude);
}
