/*
 * Collects a context, detector, camera facing and focus and flash modes straight into one
 * CameraSource, then build() attaches a FrameProcessor that hands preview frames to the detector.
 * The setters return the builder so calls can be chained.
 */
package com.zennetec.scanner.lib;

import android.content.Context;
import android.hardware.Camera;

import com.google.android.gms.vision.Detector;

public class CameraSourceBuilder {

	/**
	 * Built up in place: each setter writes into this one object's fields, so build() returns the
	 * same instance each time, and setters called after build() still change it.
	 */
	private CameraSource      cameraSource = new CameraSource();

	private final Detector detector;

	public CameraSourceBuilder(Context context, Detector detector) {
		if (context == null) {
			throw new IllegalArgumentException("No context supplied.");
		}
		if (detector == null) {
			throw new IllegalArgumentException("No detector supplied.");
		}

		this.detector = detector;
		cameraSource.context = context;
	}

	public CameraSource build() {
		// Calling build again attaches a new FrameProcessor to the same camera source.
		cameraSource.frameProcessor = new FrameProcessor(cameraSource, detector);

		return cameraSource;
	}


	public CameraSourceBuilder setCameraFacing(int facing) {
		// Only the back and front cameras are accepted; any other value throws.
		if ((facing != Camera.CameraInfo.CAMERA_FACING_BACK) && (facing != Camera.CameraInfo.CAMERA_FACING_FRONT)) {
			throw new IllegalArgumentException("Invalid camera: " + facing);
		}

		cameraSource.facing = facing;
		return this;
	}



	/**
	 * The mode string is stored without any check, unlike the facing.
	 */
	public CameraSourceBuilder setFocusMode(String mode) {
		cameraSource.focusMode = mode;
		return this;
	}

	public CameraSourceBuilder setFlashMode(String mode) {
		cameraSource.flashMode = mode;
		return this;
	}

}
