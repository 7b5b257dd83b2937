/*
 * Empty presenter class with no fields or behaviour of its own.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.search_tp;

public class SearchTPPresenter {
}
