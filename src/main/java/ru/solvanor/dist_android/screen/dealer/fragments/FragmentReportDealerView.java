/*
 * Report fragment contract with no methods, so implementing it adds no obligations.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

interface FragmentReportDealerView {
}
