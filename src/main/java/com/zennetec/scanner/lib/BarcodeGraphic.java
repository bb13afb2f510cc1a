/*
 * Draws one tracked barcode on a GraphicOverlay: four L-shaped corner marks around its bounding
 * box and its display value beneath. A tracker thread hands in each new Barcode through
 * setBarcode, which asks the overlay to redraw. The overlay later calls drawGraphic on the UI
 * thread. Box coordinates come from the camera preview and are mapped into view space with
 * translateX and translateY before drawing.
 */
package com.zennetec.scanner.lib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeGraphic extends OverlayGraphic {

    private static int sharedCount = 0;
    /**
     * Volatile because setBarcode writes it from the detector side while drawGraphic reads it
     * during drawing.
     */
    private volatile Barcode barcode;
    private Paint boxPaint;
    private Paint textPaint;
    private int strokeWidth = 24;
    private int cornerLength = 64;
    /**
     * Half the stroke width, 12 for the default 24, used to extend horizontal strokes over the
     * vertical ones.
     */
    private int cornerOffset = strokeWidth / 2;
    private int id;

    public void setId(int id){
        this.id = id;
    }

    public BarcodeGraphic(GraphicOverlay graphicOverlay, int graphicColor) {
        super(graphicOverlay);

        this.boxPaint = new Paint();
        this.boxPaint.setColor(graphicColor);
        this.boxPaint.setStyle(Paint.Style.STROKE);
        this.boxPaint.setStrokeWidth(strokeWidth);

        this.textPaint = new Paint();
        this.textPaint.setColor(graphicColor);
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setTextSize(46);
    }

    @Override
    public void drawGraphic(Canvas canvas) {
        // One local read, so a single draw uses one consistent barcode even if setBarcode runs
        // meanwhile; null means nothing has arrived yet.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }

        RectF rect = new RectF(barcode.getBoundingBox());

        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);

        // The horizontal stroke starts cornerOffset outside the edge to cover half of the thick
        // vertical stroke; with left at 100 it runs from 88 to 164, and the vertical stroke spans
        // 88 to 112, giving a square corner.
        canvas.drawLine(rect.left - cornerOffset, rect.top, rect.left + cornerLength, rect.top, this.boxPaint);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.top + cornerLength, this.boxPaint);

        canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - cornerLength, this.boxPaint);
        canvas.drawLine(rect.left - cornerOffset, rect.bottom, rect.left + cornerLength, rect.bottom, this.boxPaint);

        canvas.drawLine(rect.right + cornerOffset, rect.top, rect.right - cornerLength, rect.top, this.boxPaint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + cornerLength, this.boxPaint);

        canvas.drawLine(rect.right + cornerOffset, rect.bottom, rect.right - cornerLength, rect.bottom, this.boxPaint);
        canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - cornerLength, this.boxPaint);
        // Text sits 100 pixels below the translated bottom edge, left-aligned with the box.
        canvas.drawText(barcode.displayValue, rect.left, rect.bottom + 100, this.textPaint);
    }

    void setBarcode(Barcode barcode) {
        this.barcode = barcode;
        invalidateOverlay();
    }

}
