/*
 * Holds the viewed user and moves photo ids between the view, a local Realm row and the remote
 * user API. initView chooses the source: a UserDB row, also kept for later writes, or a
 * single-filter API query; either path ends with view.initView. A new photo goes file, then upload
 * endpoint, then editUser with the returned id, then responseBindUser, which writes the confirmed
 * id into user and, when a local row exists, into Realm. Any error is passed to the view's
 * errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.photo_viewing_activity;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.ProgressRequestBody;
import ru.solvanor.dist_android.entity.ResponseModelList;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.realm.UserDB;
import ru.solvanor.dist_android.screen.mobile_agent.about_mobile_agent_activity.AboutMobileAgentActivity;

class PhotoViewingPresenter {

    private PhotoViewingView photoViewingView;
    /**
     * Obtained when the presenter is created, so all transactions here use that thread's Realm
     * instance.
     */
    private Realm realm = Realm.getDefaultInstance();
    /**
     * Only set in the local branch of initView; otherwise it stays null, and responseBindUser
     * checks for that before writing.
     */
    private UserDB userDB;
    private User user;

    PhotoViewingPresenter(PhotoViewingView photoViewingView) {
        this.photoViewingView = photoViewingView;

    }

    public void initView(long userID, boolean isMsa) {
        if (isMsa) {
            // Takes the first row whose id matches and converts it to the User model used for
            // display and editing.
            userDB = realm.where(UserDB.class).equalTo("id", userID).findFirst();
            user = new UserDB().convertToUserModel(userDB);
            photoViewingView.initView();
        } else {
            // Queries the API with a single filter, id equal to userID, serialized to JSON with
            // Gson. Loading is shown on subscribe and hidden on completion, and a failure ends the
            // screen through error.
            GsonObjectFilter filter = new GsonObjectFilter("id", "=", String.valueOf(userID));
            List<GsonObjectFilter> filters = new ArrayList<>();
            filters.add(filter);
            App.getUserApi().getUsers(0, 1, null,
                    false, new Gson().toJson(filters), false, null)
                    .compose(new AsyncTransforme<>()).doOnSubscribe(disposable -> photoViewingView.showLoading())
                    .doOnComplete(() -> photoViewingView.hideLoading())
                    .subscribe(
                            this::responseUser,
                            (e) -> error(e));
        }

    }

    private void responseUser(ResponseModel<ResponseModelList<User>> userResponseModelList) {
        if (userResponseModelList.isSuccess()) {
            // The first returned item becomes the user.
            user = userResponseModelList.getResponse().getItems().get(0);
            photoViewingView.initView();
        } else {
            photoViewingView.errorResponse("Ошибка данных");

        }
    }

    /**
     * Any non-empty path shows the avatar id, whatever the path is; a null or empty path shows the
     * placeholder.
     */
    public void setImage(String pathFile) {
        if (pathFile != null && !Objects.equals(pathFile, "")) {
            photoViewingView.setImage(user.getAvatarId());
        } else {
            photoViewingView.noFilePath();
        }

    }

    // whichPhoto: 1001 - avatar, 1002 - passport front, 1003 - passport back
    void deletePhoto(int thisPhoto) {
        // Each branch clears the stored path and id and sets the changed flag in a single Realm
        // transaction; photoSaved then runs whichever branch matched.
        if (thisPhoto == AboutMobileAgentActivity.AVATAR) {
            realm.executeTransaction(realm -> {
                userDB.setAvatarPath("");
                userDB.setAvatarId(0L);
                userDB.setHasChanged(true);
            });
        } else if (thisPhoto == AboutMobileAgentActivity.DOC_FRONT) {
            realm.executeTransaction(realm -> {
                userDB.setDocFrontPath("");
                userDB.setPassportFrontId(0);
                userDB.setHasChanged(true);
            });
        } else if (thisPhoto == AboutMobileAgentActivity.DOC_BACK) {
            realm.executeTransaction(realm -> {
                userDB.setDocBackPath("");
                userDB.setPassportBackId(0);
                userDB.setHasChanged(true);
            });
        }
        photoViewingView.photoSaved();
    }

    public void startCamera() {
        photoViewingView.startCamera();
    }

    /**
     * The camera check runs first so its flag is already set when requestPermissionWrite tests
     * both flags.
     */
    void requestPermissionCamera() {
        photoViewingView.requestPermission();
        photoViewingView.requestPermissionWrite();
    }

    void savePhotoToUser(String path, int whichPhoto) {
        ProgressRequestBody requestFile = new ProgressRequestBody(new File(path), new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });
        // Sends the file as multipart field "files" under its own file name.
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("files", new File(path).getName(), requestFile);
        // Loading is shown on subscribe and hidden on error; after a successful upload, hiding it
        // is left to responseUpload or to editUser's terminate hook.
        App.getFile().uploadeFile(imageFile).compose(new AsyncTransforme<>())
                .doOnSubscribe((disposable -> photoViewingView.showLoading()))
                .doOnError(e -> photoViewingView.hideLoading())
                .subscribe(
                        (i) -> responseUpload(i, whichPhoto),
                        this::error);
    }

    private void responseUpload(ResponseModel<List<FilesModel>> listResponseModel, int whichPhoto) {
        if (listResponseModel.isSuccess()) {
            // Only the first returned file's id is used. Passport ids are cast to int, so a value
            // of 2147483648 would wrap to -2147483648.
            if (listResponseModel.getResponse().size() != 0) {
                if (whichPhoto == AboutMobileAgentActivity.AVATAR) {
                    user.setAvatarId(listResponseModel.getResponse().get(0).getId());
                    App.getUserApi().editUser(user.getId(), user).compose(new AsyncTransforme<>())
                            .doOnTerminate(() -> photoViewingView.hideLoading())
                            .subscribe(
                                    (i) -> responseBindUser(i, whichPhoto),
                                    this::error);
                } else if (whichPhoto == AboutMobileAgentActivity.DOC_FRONT) {
                    user.setPassportFrontId((int) listResponseModel.getResponse().get(0).getId());
                    App.getUserApi().editUser(user.getId(), user).compose(new AsyncTransforme<>())
                            .doOnTerminate(() -> photoViewingView.hideLoading())
                            .subscribe(
                                    (i) -> responseBindUser(i, whichPhoto),
                                    this::error);
                } else if (whichPhoto == AboutMobileAgentActivity.DOC_BACK) {
                    user.setPassportBackId((int) listResponseModel.getResponse().get(0).getId());
                    App.getUserApi().editUser(user.getId(), user).compose(new AsyncTransforme<>())
                            .doOnTerminate(() -> photoViewingView.hideLoading())
                            .subscribe(
                                    (i) -> responseBindUser(i, whichPhoto),
                                    this::error);
                }
                // Runs as soon as editUser is subscribed, before the server answers, so the view
                // redraws using the id already set on user.
                photoViewingView.photoSaved();

            } else {
                photoViewingView.hideLoading();
            }
        } else {
            photoViewingView.hideLoading();
        }
    }

    private void responseBindUser(ResponseModel<User> userResponseModel, int whichPhoto) {

        // Copies the id confirmed by the server into the local row, when one exists, and into
        // user.
        if (whichPhoto == AboutMobileAgentActivity.AVATAR) {
            if (userDB != null) {
                realm.executeTransaction(realm -> {
                    userDB.setAvatarId(userResponseModel.getResponse().getAvatarId());
                    userDB.setHasChanged(true);
                });
            }
            user.setAvatarId(userResponseModel.getResponse().getAvatarId());
        } else if (whichPhoto == AboutMobileAgentActivity.DOC_FRONT) {
            if (userDB != null) {
                realm.executeTransaction(realm -> {
                    userDB.setPassportFrontId(userResponseModel.getResponse().getPassportFrontId());
                    userDB.setHasChanged(true);
                });
            }
            user.setPassportFrontId(userResponseModel.getResponse().getPassportFrontId());
        } else if (whichPhoto == AboutMobileAgentActivity.DOC_BACK) {
            if (userDB != null) {
                realm.executeTransaction(realm -> {
                    userDB.setPassportBackId(userResponseModel.getResponse().getPassportBackId());
                    userDB.setHasChanged(true);
                });
            }
            user.setPassportBackId(userResponseModel.getResponse().getPassportBackId());
        }
    }

    private void error(Throwable e) {
        photoViewingView.errorResponse(e.getMessage());
    }

    void requestPermissionGallery() {
        photoViewingView.requestPermissionGallery();
    }

    void openGallery() {
        photoViewingView.openGallery();
    }

    /**
     * An id of 0 means there is no photo, so the placeholder is shown; a whichPhoto matching none
     * of the constants leaves the image unchanged.
     */
    void setImage(int whichPhoto) {
        if (whichPhoto == AboutMobileAgentActivity.AVATAR) {
            if (user.getAvatarId() != 0) {
                photoViewingView.setImage(user.getAvatarId());
            }else {
                photoViewingView.noFilePath();
            }
        } else if (whichPhoto == AboutMobileAgentActivity.DOC_FRONT) {
            if (user.getPassportFrontId() != 0) {
                photoViewingView.setImage(user.getPassportFrontId());
            }else {
                photoViewingView.noFilePath();
            }
        } else if (whichPhoto == AboutMobileAgentActivity.DOC_BACK) {
            if (user.getPassportBackId() != 0) {
                photoViewingView.setImage(user.getPassportBackId());
            }else {
                photoViewingView.noFilePath();
            }
        }
    }
}
