/*
 * Builds one BarcodeTracker per barcode the MultiProcessor starts following. Each tracker gets its
 * own BarcodeGraphic in the shared overlay colour, and all trackers share one overlay and one
 * update listener.
 */
package com.zennetec.scanner.lib;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeTrackerFactory implements MultiProcessor.Factory {

    private GraphicOverlay overlay;
    private BarcodeUpdateListener listener;
    private int graphicColor;

    public BarcodeTrackerFactory(GraphicOverlay barcodeGraphicOverlay, BarcodeUpdateListener listener, int graphicColor) {
        this.overlay = barcodeGraphicOverlay;
        this.listener = listener;
        this.graphicColor = graphicColor;
    }

    public Tracker createTracker(Barcode barcode) {
        // A fresh graphic per tracker, so several barcodes can be outlined at once.
        BarcodeGraphic graphic = new BarcodeGraphic(this.overlay, this.graphicColor);

        BarcodeTracker barcodeTracker = new BarcodeTracker(this.overlay, graphic);

        // Without a listener, trackers still draw but report nothing.
        if (this.listener != null) {
            barcodeTracker.setListener(this.listener);
        }

        return barcodeTracker;
    }

    @Override
    public Tracker create(Object barcode) {
        return this.createTracker(((Barcode) barcode));
    }

}
