// Stand-in for Google Play services vision (com.google.android.gms.vision.barcode.Barcode, not on
// the class path).
package com.google.android.gms.vision.barcode;

/**
 * A barcode read by the detector.
 */
public class Barcode {

    /** Asks the detector for every barcode format. */
    public static final int ALL_FORMATS = 0;

    /** The barcode's value as text. */
    public String displayValue;

    Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
