/*
 * Declares an empty public class with no fields or methods.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

public class FragmentReportPresenter {

}
