package ru.solvanor.dist_android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version of the app published in the store, off the main thread. When the store page
 * can't be read or names no version, the installed version is returned, so the caller sees no
 * update.
 */
public class GetLatestVersion extends AsyncTask<String, Void, String> {

    private static final String STORE_URL =
            "https://play.google.com/store/apps/details?id=ru.solvanor.dist_android&hl=en";
    private static final Pattern VERSION_PATTERN =
            Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)\\s*<");

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(STORE_URL).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    StringBuilder page = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            page.append(line).append('\n');
                        }
                    }
                    Matcher matcher = VERSION_PATTERN.matcher(page);
                    if (matcher.find()) {
                        return matcher.group(1);
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installedVersion();
    }

    private String installedVersion() {
        Context context = App.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
