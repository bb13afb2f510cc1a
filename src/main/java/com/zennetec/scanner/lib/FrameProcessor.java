package com.zennetec.scanner.lib;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;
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
        worker.execute(new FrameDecodeRunnable(detector, busy, new Frame.Builder().setImageData(ByteBuffer.wrap(data.clone()),
                source.getPreviewSize().getWidth(), source.getPreviewSize().getHeight(), ImageFormat.NV21).build()));
    }

    void release() {
        worker.shutdown();
        detector.release();
    }
}
