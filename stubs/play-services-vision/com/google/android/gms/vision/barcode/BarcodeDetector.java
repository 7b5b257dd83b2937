// Stand-in for Google Play services vision
// (com.google.android.gms.vision.barcode.BarcodeDetector, not on the class path).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

/**
 * Finds the barcode in a frame. The stand-in camera sees a code as its text, so a frame holding
 * text holds one barcode with that value, and an empty frame none.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    private BarcodeDetector() {
    }

    @Override
    protected SparseArray<Barcode> detect(String frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        if (frame != null && !frame.isEmpty()) {
            barcodes.append(0, new Barcode(frame));
        }
        return barcodes;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * The formats to look for. A code seen as text has no format to tell apart, so every
         * format is read.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
