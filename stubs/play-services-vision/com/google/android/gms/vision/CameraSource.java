// Stand-in for Google Play services vision (com.google.android.gms.vision.CameraSource, not on the
// class path). There is no camera to decode pictures from here; what a started camera source
// "sees" is the code given to showCode, which it hands to its detector.
package com.google.android.gms.vision;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A camera feeding its frames to a detector between start() and stop(). The frames are handed to
 * the detector on the source's own worker thread, as the real camera's are.
 */
public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    private static final List<CameraSource> STARTED = new ArrayList<>();

    private final Context context;
    private final Detector<?> detector;
    private ExecutorService worker;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Starts feeding frames to the detector. It needs the CAMERA permission.
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Starting the camera needs the CAMERA permission");
        }
        synchronized (STARTED) {
            if (worker == null) {
                worker = Executors.newSingleThreadExecutor();
                STARTED.add(this);
            }
        }
        return this;
    }

    public void stop() {
        synchronized (STARTED) {
            if (worker != null) {
                worker.shutdown();
                worker = null;
                STARTED.remove(this);
            }
        }
    }

    /** Stops the camera; the stand-in holds nothing else. */
    public void release() {
        stop();
    }

    /**
     * Stands in for holding a code in front of the camera: every started camera source hands it,
     * as one frame, to its detector. Returns once all the detectors have had it.
     */
    public static void showCode(String code) {
        List<Future<?>> deliveries = new ArrayList<>();
        synchronized (STARTED) {
            for (CameraSource source : STARTED) {
                deliveries.add(source.worker.submit(() -> source.detector.receiveFrame(code)));
            }
        }
        for (Future<?> delivery : deliveries) {
            try {
                delivery.get();
            } catch (ExecutionException e) {
                throw new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Builds a camera source. The stand-in has no camera to tune, so the preview size, facing,
     * focus and frame rate asked for are accepted and not applied.
     */
    public static class Builder {

        private final Context context;
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.context = context;
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(context, detector);
        }
    }
}
