package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import java.util.List;

import ru.solvanor.dist_android.entity.upload_error_model.UploadErrorBody;

/**
 *  Callbacks of DownloadDataWorker
 */

interface DownloadDataWorkerImpl {
    /**
     * Call when stale local geo hours and shifts are removed
     */
    void prepareDownloadData();

    /**
     * Call when finished download users data
     */
    void userDownloadFinished(int code);

    /**
     * Call when finished downloading task
     */
    void taskDownloadFinished();

    /**
     * A completion callback that, unlike userDownloadFinished and goodsDownLoadDates, carries no
     * result code.
     */
    void downloadFinished();

    /**
     * goods download dates
     * @param result code result
     */
    void goodsDownLoadDates(int result);

    /**
     * A request failed: task is 0 for goods, 1 for tasks, 2 for the user.
     */
    void uploadError(List<UploadErrorBody> uploadErrorBodyList, int notCreatedGoodsCount, int notCreatedTasksCount, int task);
}
