/*
 * Screen contract for the dealer activity, adding view setup and message display to the loading
 * methods of LoadingView.
 */
package ru.solvanor.dist_android.screen.dealer;

import ru.solvanor.dist_android.entity.LoadingView;

interface MainActivityView extends LoadingView {
    void initView();
    void showInfo(String info, boolean is_error);
}
