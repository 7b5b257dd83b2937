/*
 * Reports to a view whether an upload succeeded or failed, with a list of UploadErrorBody on
 * failure.
 */
package ru.solvanor.dist_android.api.synchronize_offline_date.supervisor;

import java.util.List;

import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

public interface UploadOfflineDatesSupervisorView {

    void successTransferDate();

    void unSuccessTransferDate(List<UploadErrorBody> error);
}
