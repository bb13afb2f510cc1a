package com.zennetec.scanner.lib;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands one preview frame to the detector on FrameProcessor's worker thread, then lets the next
 * frame through.
 */
class FrameDecodeRunnable implements Runnable {
    final Detector detector;
    final AtomicBoolean busy;
    final Frame frame;

    FrameDecodeRunnable(Detector detector, AtomicBoolean busy, Frame frame) {
        this.detector = detector;
        this.busy = busy;
        this.frame = frame;
    }

    @Override
    public void run() {
        try {
            detector.receiveFrame(frame);
        } finally {
            busy.set(false);
        }
    }
}
