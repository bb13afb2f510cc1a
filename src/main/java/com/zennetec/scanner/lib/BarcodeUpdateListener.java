/*
 * Called by BarcodeTracker once for each barcode that begins to be tracked.
 */
package com.zennetec.scanner.lib;

import com.google.android.gms.vision.barcode.Barcode;

public interface BarcodeUpdateListener {

    void onBarcodeDetected(Barcode barcode);

}
