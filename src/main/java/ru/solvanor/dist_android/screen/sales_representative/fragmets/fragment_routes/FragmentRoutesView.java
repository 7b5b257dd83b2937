/*
 * Callbacks by which the routes screen receives data, filter choices and errors; LoadingView also
 * adds `showLoading` and `hideLoading`.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_routes;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;

public interface FragmentRoutesView extends LoadingView {


     void getSalePointByUserId(List<RoutesModel> routesModels);
     void getCategoryList();
     void getTypeList();
     void locationResult(double lat, double lon);
     /**
      * In FragmentRoutes, status "-1" with zero type and category means no filter; the direction
      * id is ignored there.
      */
     void selectedItemFromFilter(String status, long statusTypeId, long statusCategoryId, long statusDirectionId);

}
