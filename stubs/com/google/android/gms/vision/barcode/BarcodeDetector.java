// Stand-in for the Mobile Vision BarcodeDetector: the detector of the short-named class a.
package com.google.android.gms.vision.barcode;

import android.content.Context;

public class BarcodeDetector extends a {

    public static class Builder {
        public Builder(Context context) {
        }

        /** This stand-in always reads every format, as 0 asks. */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
