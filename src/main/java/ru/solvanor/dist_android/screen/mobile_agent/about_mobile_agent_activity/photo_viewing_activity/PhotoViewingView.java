/*
 * Callbacks the presenter makes on its screen, added to the loading methods from LoadingView;
 * PhotoViewingActivity implements them.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.photo_viewing_activity;

import ru.solvanor.dist_android.entity.LoadingView;

interface PhotoViewingView extends LoadingView {

    void initView();
    void setImage(long fileId);
    void saveAvatarId(long fileId);
    void noFilePath();
    void initImagePickerDialog();
    void startCamera();
    void requestPermission();
    void requestPermissionWrite();
    void requestPermissionGallery();
    void openGallery();
    void photoSaved();
}
