/*
 * Declares nothing beyond what it inherits from LoadingView.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_tp;

import ru.solvanor.dist_android.entity.LoadingView;

public interface SearchTPVIew extends LoadingView {
}
