/*
 * Passes each camera preview frame's bytes and camera to the frame processor held by the owning
 * CameraSource.
 */
package com.zennetec.scanner.lib;

import android.hardware.Camera;

class CameraPreviewForwarder implements android.hardware.Camera.PreviewCallback
{
	final CameraSource owner;

	CameraPreviewForwarder(CameraSource cameraSource)
	{
		owner = cameraSource;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		owner.frameProcessor.setNextFrame(data, camera);
	}
}
