/*
 * Contract for the mobile agent home screen: the presenter reports saved shifts and errors through
 * it, and it opens linked screens and shows messages.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import ru.solvanor.dist_android.entity.LoadingView;

interface FragmentMobileAgentHomeView extends LoadingView {

    void initView();

    /**
     * Call when shift is saved
     * @param key shift key
     */
    void successShiftSave(String key);

    void openSellingActivity();

    void openAboutMeActivity();

    void openOfficialSite();

    void successFinishedUpdatingData();

    void showMessage(String textShowDialog, boolean isError);

    void showInfo(String message, boolean isError);
}
