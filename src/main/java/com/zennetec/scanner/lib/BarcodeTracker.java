/*
 * Follows one barcode for the vision detector and mirrors its lifetime on the overlay. A new item
 * assigns the tracking id to the graphic and notifies the listener once. Each update adds the
 * graphic to the overlay and passes it the latest barcode. When the barcode goes missing or
 * tracking ends, the graphic is removed; a later update adds it back.
 */
package com.zennetec.scanner.lib;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeTracker extends Tracker {

    private GraphicOverlay overlay;
    private BarcodeGraphic graphic;
    private BarcodeUpdateListener listener;

    BarcodeTracker(GraphicOverlay overlay, BarcodeGraphic graphic) {
        this.overlay = overlay;
        this.graphic = graphic;
    }

    @Override
    public void onDone() {
        this.overlay.remove(this.graphic);
    }

    /**
     * The listener is called only here, once per newly tracked barcode, not on later updates.
     */
    public void handleNewItem(int id, Barcode item) {
        graphic.setId(id);
        if (this.listener != null) {
            this.listener.onBarcodeDetected(item);
        }
    }

    @Override
    public void onNewItem(int id, Object item) {
        handleNewItem(id, ((Barcode) item));
    }

    @Override
    public void onMissing(Detector.Detections detectionResults) {
        // Removal is not permanent; the next onUpdate adds the graphic again.
        this.overlay.remove(this.graphic);
    }

    public void updateBarcode(Detector.Detections detectionResults, Barcode item)
    {
        // Added on each update; the overlay keeps graphics in a set, so repeats do not duplicate
        // it.
        this.overlay.add(this.graphic);
        this.graphic.setBarcode(item);
    }

    @Override
    public void onUpdate(Detector.Detections detectionResults, Object item) {
        updateBarcode(detectionResults, ((Barcode) item));
    }

    public void setListener(BarcodeUpdateListener listener)
    {
        this.listener = listener;
    }
}
