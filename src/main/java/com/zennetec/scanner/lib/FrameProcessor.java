package com.zennetec.scanner.lib;

import android.hardware.Camera;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns each preview frame into a Frame and hands it to the detector on a worker thread. Frames
 * that arrive while one is being decoded are dropped.
 */
class FrameProcessor {

    private final CameraSource source;
    private final Detector detector;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicBoolean busy = new AtomicBoolean(false);

    FrameProcessor(CameraSource source, Detector detector) {
        this.source = source;
        this.detector = detector;
    }

    void setNextFrame(byte[] data, Camera camera) {
        if (data == null || source.getPreviewSize() == null || !busy.compareAndSet(false, true)) {
            return;
        }
        final byte[] frameData = data.clone();
        final int width = source.getPreviewSize().getWidth();
        final int height = source.getPreviewSize().getHeight();
        worker.execute(() -> {
            try {
                detector.receiveFrame(new f().a(frameData, width, height).a());
            } finally {
                busy.set(false);
            }
        });
    }

    void release() {
        worker.shutdown();
        detector.release();
    }
}
