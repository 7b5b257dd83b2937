/*
 * Keeps the view interface passed at construction and defines no operations on it.
 */
package ru.solvanor.dist_android.screen.dealer;

class MainActivityPresenter {
    private MainActivityView mainActivityView;

    public MainActivityPresenter(MainActivityView mainActivityView) {
        this.mainActivityView = mainActivityView;
    }
}
