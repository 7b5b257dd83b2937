/*
 * Callbacks the presenter uses to drive the edit screen, beyond the loading show and hide
 * inherited from LoadingView.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.edit_mobile_agent_activity;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.user_model.User;

interface EditMobileAgentView extends LoadingView {

    void showInfo(String info, boolean toast);

    void initView(User user);

    void editedResultSaved();

    void choosePickerWay();

    void startCamera();

    void avatarChanged(String imageUri);

    void initSexOptionDialog();
}
