// Stand-in for the Mobile Vision BarcodeDetector builder, under its shortened name.
package com.google.android.gms.vision.barcode;

import android.content.Context;

public class c extends BarcodeDetector.Builder {
    public c(Context context) {
        super(context);
    }

    /** Builds the detector. */
    public a a() {
        return build();
    }
}
