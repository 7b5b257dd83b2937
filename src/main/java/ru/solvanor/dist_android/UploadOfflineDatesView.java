/*
 * Callbacks through which an upload of offline data reports success, failure with a list of error
 * bodies and three cause flags, or a rejected token.
 */
package ru.solvanor.dist_android;

import java.util.List;

import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

public interface UploadOfflineDatesView {

    void successUploadDate();
    void unSuccessUploadDate(List<UploadErrorBody> uploadErrorBodies,
                             boolean isNetwotkError,
                             boolean isSessionError,
                             boolean isServerError);

    void invalidToken();
}
