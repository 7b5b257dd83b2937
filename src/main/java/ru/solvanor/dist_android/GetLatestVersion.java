package ru.solvanor.dist_android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

/**
 * Reads the version of the app published in the store, off the main thread. No store can be
 * reached here (it stands in for the store's page), so it answers with the installed version and
 * the caller sees no update; it never makes one up.
 */
public class GetLatestVersion extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
