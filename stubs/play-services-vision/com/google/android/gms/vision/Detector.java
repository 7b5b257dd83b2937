// Stand-in for Google Play services vision (com.google.android.gms.vision.Detector, not on the
// class path): finds items in what the camera sees and hands them to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * A detector of items of type T. The camera here is a stand-in that sees codes as text (see
 * CameraSource.showCode), so a frame is the text it sees.
 */
public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /**
     * Lets go of the processor, which is released in turn; frames after this are not handed on.
     */
    public void release() {
        Processor<T> current = processor;
        processor = null;
        if (current != null) {
            current.release();
        }
    }

    /**
     * Returns the items found in a frame, keyed by an id.
     */
    protected abstract SparseArray<T> detect(String frame);

    /**
     * Detects the items of one frame and hands them to the processor, if one is set.
     */
    final void receiveFrame(String frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> current = processor;
        if (current != null) {
            current.receiveDetections(new Detections<>(items));
        }
    }

    /**
     * Receives the items detected in each frame, on the detector's worker thread.
     */
    public interface Processor<T> {

        void release();

        void receiveDetections(Detections<T> detections);
    }

    /**
     * The items detected in one frame.
     */
    public static class Detections<T> {

        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
