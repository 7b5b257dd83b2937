// Stand-in for rampo's UpdateChecker (not served): the answers a store check can give.
package com.rampo.updatechecker;

/**
 * Receives the outcome of UpdateChecker.start() on the main thread.
 */
public interface UpdateCheckerResult {

    void foundUpdateAndShowIt(String versionDownloadable);

    void foundUpdateAndDontShowIt(String versionDownloadable);

    void returnUpToDate(String versionDownloadable);

    void returnMultipleApksPublished();

    void returnNetworkError();

    void returnAppUnpublished();

    void returnStoreError();
}
