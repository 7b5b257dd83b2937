/*
 * Keeps the report fragment's view interface passed at construction and defines no methods that
 * act on it.
 */
package ru.solvanor.dist_android.screen.dealer.fragments;

class FragmentReportDealerPresenter {
    private FragmentReportDealerView fragmentReportDealerView;

    public FragmentReportDealerPresenter(FragmentReportDealerView fragmentReportDealerView) {
        this.fragmentReportDealerView = fragmentReportDealerView;
    }
}
