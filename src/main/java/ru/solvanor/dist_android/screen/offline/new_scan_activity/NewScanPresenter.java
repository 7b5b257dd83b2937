/*
 * Keeps a context and a NewScanView for the scan screen, storing both through its constructor.
 */
package ru.solvanor.dist_android.screen.offline.new_scan_activity;

import android.content.Context;

class NewScanPresenter {

    private Context context;
    private NewScanView newScanView;

    public NewScanPresenter(Context context, NewScanView newScanView) {
        this.context = context;
        this.newScanView = newScanView;
    }

}
