/*
 * Callbacks the presenter uses to drive the profile screen; loading show and hide come from
 * LoadingView.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.User;

interface AboutMobileAgentView  extends LoadingView {
    void initView();
    void updateUi(User user);
    void startCamera();
    void showPhoto(String filePath, int whichPhoto);
    void editAboutMe();
    void showInfo(String message, boolean isToast);
}
