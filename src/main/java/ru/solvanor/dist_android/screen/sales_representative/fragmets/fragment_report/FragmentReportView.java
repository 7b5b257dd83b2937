/*
 * Declares an empty package-private interface that FragmentReport implements.
 */
package ru.solvanor.dist_android.screen.sales_representative.fragmets.fragment_report;

interface FragmentReportView {

}
