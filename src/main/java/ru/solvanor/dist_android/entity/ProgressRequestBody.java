/*
 * Streams a file into an OkHttp request body and reports upload progress as it goes. contentType
 * and contentLength describe the body, and writeTo copies the file in 2048-byte chunks. After each
 * chunk it works out a whole percentage and posts it through a Handler on the main looper. The
 * listener sees, in order, the percentage changes and then either onFinish or onError.
 */
package ru.solvanor.dist_android.entity;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body of an uploaded photo file. While OkHttp writes the file it reports the percentage
 * sent to the listener; the callbacks are posted to the main thread, so they may touch views.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Each read takes at most this many bytes, so the percentage is recomputed at most once per
     * 2048 bytes sent.
     */
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File file;
    private final UploadCallbacks listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, UploadCallbacks listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        // Starts at -1 so the first percentage computed, even 0, is always posted.
        int lastPercentage = -1;

        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The long uploaded keeps 100 * uploaded from overflowing int; the zero check only
                // avoids division by zero. Example: a 10000-byte file after one full chunk gives
                // 100 * 2048 / 10000 = 20.
                int percentage = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                // Posts only when the value changes, so the main thread gets at most one message
                // per percent.
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            }
        } catch (IOException e) {
            // A failure from either the file read or sink.write is reported first and then
            // rethrown, so OkHttp still fails the call and onFinish is not posted.
            handler.post(listener::onError);
            throw e;
        }
        // Reached only when the whole file was written without an exception.
        handler.post(listener::onFinish);
    }
}
