/*
 * Callbacks the upload worker uses to drive its view: opening the block for a phase, reporting
 * each phase's status, and passing the collected errors on failure or completion.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import java.util.List;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

interface UploadDataWorkerImpl extends LoadingView {
    void initSynchronizeDialog();

    void uploadFinished(List<UploadErrorBody> uploadErrorBodyList, int notCreatedGoodsCount, int notCreatedTasksCount);

    /**
     * status is one of UploadDataWorker's NO_DATA, SUCCESS_UPDATE or UN_SUCCESS_UPDATE.
     */
    void uploadGoodsFinished(int status);

    void uploadTasksFinished(int status);

    void uploadUserFinished(int status);

    void openBlock(int id);

    void uploadError(List<UploadErrorBody> uploadErrorBodyList, int notCreatedGoodsCount, int notCreatedTasksCount, int task);
}
