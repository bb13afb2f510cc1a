package com.zennetec.scanner.lib;

import android.content.Context;

import com.google.android.gms.vision.Detector;

import java.util.Objects;

/**
 * Fluent builder that fills a single CameraSource and hands that same instance back from build().
 */
public class BarcodeScannerBuilder2 {

	private CameraSource      config = new CameraSource();

	private final Detector detector;

	/**
	 * Context and detector are both required; null for either throws IllegalArgumentException.
	 */
	public BarcodeScannerBuilder2(Context context, Detector detector) {
		if (context == null) {
			throw new IllegalArgumentException("No context supplied.");
		}
		if (detector == null) {
			throw new IllegalArgumentException("No detector supplied.");
		}

		this.detector = detector;
		config.context = context;
	}

	public CameraSource build() {
		// Calling build again attaches a new FrameProcessor to the same config object.
		config.frameProcessor = new FrameProcessor(Objects.requireNonNull(config), detector);

		return config;
	}


	public BarcodeScannerBuilder2 setCameraFacing(int facing) {
		// Only 0 and 1 are accepted; any other value throws.
		if ((facing != 0) && (facing != 1)) {
			throw new IllegalArgumentException("Invalid camera: " + facing);
		}

		config.facing = facing;
		return this;
	}



	public BarcodeScannerBuilder2 setFocusMode(String mode) {
		config.focusMode = mode;
		return this;
	}

	public BarcodeScannerBuilder2 setFlashMode(String mode) {
		config.flashMode = mode;
		return this;
	}

}
