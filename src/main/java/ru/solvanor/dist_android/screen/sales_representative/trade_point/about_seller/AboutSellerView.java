/*
 * Seller screen callbacks: loading hooks plus the shared task-creation callbacks, adding nothing.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller;

import ru.solvanor.dist_android.GeneralCreateTaskView;
import ru.solvanor.dist_android.entity.LoadingView;

public interface AboutSellerView extends LoadingView, GeneralCreateTaskView {

}
