/*
 * Hosts the camera preview surface and starts the camera only once both a start request and a live
 * surface exist, whichever comes second. start records the source and overlay and sets the request
 * flag, while surfaceCreated sets the surface flag; both then call startIfReady, which starts the
 * source, tells the overlay the preview size and facing, and clears the request. Layout stretches
 * every child to fill this view.
 */
package com.zennetec.scanner.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * The camera preview of the scanner: a SurfaceView with the overlay from the layout drawn over it.
 * The camera starts once the surface exists.
 */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {

    private final SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * If the surface already exists the camera starts here and an IOException reaches the caller;
     * otherwise starting waits for surfaceCreated.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    /**
     * Keeps the source reference, but the request flag was cleared on start, so running again
     * needs another start call.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            // The preview size is null until the camera has started, so the overlay only gets
            // sizes after a successful start.
            if (overlay != null && cameraSource.getPreviewSize() != null) {
                overlay.setCameraInfo(cameraSource.getPreviewSize().getWidth(),
                        cameraSource.getPreviewSize().getHeight(), cameraSource.getCameraFacing());
                overlay.clear();
            }
            // Clearing the flag stops a recreated surface from restarting the camera without a new
            // start call.
            startRequested = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here; only the flag changes.
        surfaceAvailable = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is placed at this view's top-left with its full size, so bounds from 0,0
            // to 1080,1920 place each child at 0,0,1080,1920.
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured EXACTLY at this view's measured size, matching the bounds
            // onLayout gives them.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
