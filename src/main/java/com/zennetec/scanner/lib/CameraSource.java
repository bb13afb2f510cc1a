/*
 * Drives the legacy camera for the scanner. start(holder) opens the camera facing the configured
 * side, sets the largest supported preview and picture sizes, attaches the surface and a
 * CameraPreviewForwarder callback, applies focus and flash, and starts the preview. stop closes
 * the camera, and release also releases the frame processor. The package-private fields are filled
 * before start, and the synchronized methods keep start, mode changes and stop from overlapping.
 */
package com.zennetec.scanner.lib;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;
import java.util.List;

/**
 * Runs the device camera for the scanner: opens the camera facing {@link #facing}, applies the
 * focus and flash modes where the camera supports them and feeds each preview frame to the frame
 * processor. CameraSourceBuilder fills the fields.
 */
public class CameraSource {

    Context context;
    FrameProcessor frameProcessor;
    int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    String focusMode;
    String flashMode;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private PreviewSizes sizes;

    /**
     * Opens the camera and starts the preview on the holder; does nothing while it runs.
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        // A second start while the camera is open keeps the running camera, and the new holder is
        // ignored.
        if (camera != null) {
            return this;
        }
        // cameraId gives -1 when no camera faces the requested side.
        camera = Camera.open(cameraId());
        if (camera == null) {
            throw new IOException("No camera facing " + facing);
        }
        Camera.Parameters parameters = camera.getParameters();
        // Each size list is reduced to its largest entry by pixel area; the preview size goes
        // first and the picture size second, and a null picture size is not applied.
        sizes = new PreviewSizes(largest(parameters.getSupportedPreviewSizes()),
                largest(parameters.getSupportedPictureSizes()));
        parameters.setPreviewSize(sizes.getPrimarySize().getWidth(), sizes.getPrimarySize().getHeight());
        if (sizes.getSecondarySize() != null) {
            parameters.setPictureSize(sizes.getSecondarySize().getWidth(), sizes.getSecondarySize().getHeight());
        }
        camera.setParameters(parameters);
        surfaceHolder = holder;
        // The holder is kept so the no-argument start can reopen the camera on it after stop.
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new CameraPreviewForwarder(this));
        // applyModes reads parameters back from the camera, so it must follow setParameters above
        // or the size settings would be overwritten.
        applyModes();
        camera.startPreview();
        return this;
    }

    /**
     * Restarts the preview with the current settings.
     */
    public synchronized CameraSource start() throws IOException {
        // After stop the camera is null, so this reopens it on the last holder; before any start
        // that holder is still null.
        if (camera == null) {
            return start(surfaceHolder);
        }
        // Stopping and restarting the preview around applyModes picks up a changed focus or flash
        // mode.
        camera.stopPreview();
        applyModes();
        camera.startPreview();
        return this;
    }

    public synchronized void setFlashMode(String mode) {
        // The mode is stored even while the camera is closed; applyModes then returns early, and
        // the next start applies it.
        flashMode = mode;
        applyModes();
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so no frame reaches the forwarder for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        // The processor is absent unless the builder's build() attached one.
        if (frameProcessor != null) {
            frameProcessor.release();
        }
    }

    /** The preview size, or null before the camera has started. */
    public Size getPreviewSize() {
        return sizes == null ? null : sizes.getPrimarySize();
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * Returns the first matching id; with a back camera at id 0 and a front one at id 1,
     * CAMERA_FACING_BACK gives 0, and -1 comes back when none match.
     */
    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    private void applyModes() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A mode the camera does not list is skipped, so an unsupported flash mode leaves the
        // previous one in force.
        if (focusMode != null && supports(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && supports(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    /**
     * Compares width times height: 1920x1080 (2,073,600) beats 1280x720 (921,600); on a tie the
     * earlier entry stays, and a null or empty list gives null.
     */
    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }
}
