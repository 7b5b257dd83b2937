/*
 * Callbacks from the join-team steps: the birth-date choice, then the uploaded file ids from
 * either the adult or the underage form.
 */
package ru.solvanor.dist_android.screen.login;

public interface JoinCommandInterface {

    void onClickNext(boolean dateBirth, String date);
    void onClickSendAdultUniform( long viewMirrorFileId, long viewBackFileId, String phoneNubmer, String adultFullName);
    void onClickSendUnderageUniform( long parentAllowFileId );

}
