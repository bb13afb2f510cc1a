/*
 * View that draws every OverlayGraphic added to it on top of the camera preview. Trackers add and
 * remove graphics from other threads, so all shared state is guarded by one lock and redraws are
 * requested with postInvalidate. setCameraInfo gives the preview size, from which onDraw derives
 * the scale factors graphics use to map preview coordinates onto the canvas. The first graphic
 * added is remembered until it is removed or the overlay is cleared.
 */
package com.zennetec.scanner.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GraphicOverlay extends View {

    /**
     * Guards graphics, firstGraphic and the preview size between the drawing thread and callers on
     * other threads.
     */
    private final Object lock = new Object();
    /**
     * A HashSet, so drawing order is unspecified and adding the same graphic twice keeps one
     * entry.
     */
    private Set<OverlayGraphic> graphics = new HashSet<>();

    float widthScaleFactor = 1.0f;
    float heightScaleFactor = 1.0f;
    int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * The earliest graphic still present; a later add does not replace it once it has been
     * removed.
     */
    private OverlayGraphic firstGraphic;
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (this.lock) {
            this.graphics.clear();
            this.firstGraphic = null;
        }
        // postInvalidate, called outside the lock, may be used from any thread and leads to onDraw
        // on the UI thread.
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    public void add(OverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
            if(firstGraphic == null)
                firstGraphic = graphic;
        }
        postInvalidate();
    }

    public void remove(OverlayGraphic graphic) {
        synchronized (this.lock) {
            this.graphics.remove(graphic);
            if(firstGraphic != null && firstGraphic.equals(graphic))
                firstGraphic = null;
        }
        postInvalidate();
    }

    public OverlayGraphic getFirstGraphic() {
        synchronized (this.lock) {
            return this.firstGraphic;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            // Before setCameraInfo gives a non-zero size, the factors keep their last values, 1.0
            // at start.
            if ((this.previewWidth != 0) && (this.previewHeight != 0)) {
                // A 1080 pixel wide canvas over a 720 pixel wide preview gives a factor of 1.5.
                this.widthScaleFactor = (float) canvas.getWidth() / this.previewWidth;
                this.heightScaleFactor = (float) canvas.getHeight() / this.previewHeight;
            }

            // Graphics draw while the lock is held, so add and remove wait until the frame is
            // done.
            Iterator<OverlayGraphic> graphicIterator = this.graphics.iterator();
            while (graphicIterator.hasNext()) {
                OverlayGraphic graphic = graphicIterator.next();
                graphic.drawGraphic(canvas);
            }
        }
    }
}
