package ru.solvanor.dist_android.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the stream passed to execute() into the "sts" folder on external storage, showing
 * progress on the given bar and holding a partial wake lock meanwhile. The result is the file
 * name.
 */
public class ParentAllowFileDownloadTask extends AsyncTask<InputStream, Integer, String> {
    private PowerManager.WakeLock mWakeLock;
    private static String TAG = "DownloadFileTask";
    private String fileName;
    private long fileLength ;
    private InputStream input;
    File tempFile;
    private Activity activity;
    private ProgressBar dowloadProgressBar;

    public ParentAllowFileDownloadTask(Activity activity, String title, String fileName, long fileLength, ProgressBar dowloadProgressBar){
        this.activity = activity;
        this.fileName = fileName;
        this.fileLength = fileLength;
        this.dowloadProgressBar = dowloadProgressBar;
    }
    @Override
    protected String doInBackground(InputStream... inputStreams) {
         int count;
        input = inputStreams[0];
        OutputStream output = null;

        try {
            tempFile = new File( projectDir() + "/" + fileName);
            Log.d(TAG, tempFile.getPath());
            output = new FileOutputStream(tempFile);
            long total = 0;
            long fileLength = this.fileLength;
            byte data[] = new byte[4096];

            //read the file
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    // A cancelled AsyncTask passes its result to onCancelled, not onPostExecute.
                    // The partly written file is deleted first.
                    input.close();
                    output.close();
                    tempFile.delete();
                    return null;
                }

                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A caught IO error returns null above, so the file name means the file was fully written.
        return fileName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // Keeps the CPU running while the screen is off until onPostExecute or onCancelled releases the lock.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        dowloadProgressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        //show the user how much is downloaded
        dowloadProgressBar.setIndeterminate(false);
        dowloadProgressBar.setProgress(values[0]);
        // Values are percentages in the range 0–100.
        dowloadProgressBar.setMax(100);
    }

    @Override
    protected void onCancelled(String path) {
        mWakeLock.release();
    }

    @Override
    protected void onPostExecute(String path) {
        mWakeLock.release();
        Log.d(TAG, String.valueOf(path));
        if (path != null){
            if (dowloadProgressBar != null){
                dowloadProgressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The result of mkdir is not checked. If it fails, the FileOutputStream in doInBackground
     * throws FileNotFoundException and the task returns null.
     */
    private String projectDir(){
        File project_dir = new File(Environment.getExternalStorageDirectory().toString(), "sts");
        if (!project_dir.exists()) {//Пытаемся создать директорию в корне
            project_dir.mkdir();
        }
        return  project_dir.getPath();
    }


}
