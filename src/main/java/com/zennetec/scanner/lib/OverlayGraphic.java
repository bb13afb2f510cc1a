/*
 * Base class for shapes drawn over a camera preview. Subclasses implement drawGraphic, and the
 * helpers map preview coordinates to view coordinates using the overlay's scale factors and
 * facing.
 */
package com.zennetec.scanner.lib;

import android.graphics.Canvas;
import android.hardware.Camera;

public abstract class OverlayGraphic
{
	private GraphicOverlay mOverlay;

	public OverlayGraphic(GraphicOverlay overlay) {
		mOverlay = overlay;
	}

	public abstract void drawGraphic(Canvas canvas);

	public float scaleX(float horizontal) { return horizontal * mOverlay.widthScaleFactor; }
	public float scaleY(float vertical) { return vertical * mOverlay.heightScaleFactor; }

	/**
	 * Example: with widthScaleFactor 2 in a view 1000 wide, x=100 maps to 200 on the back camera
	 * and to 800 on the front camera.
	 */
	public float translateX(float x)
	{
		// Mirror horizontally for the front camera
		if (mOverlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return mOverlay.getWidth() - scaleX(x);
		}

		return scaleX(x);
	}

	public float translateY(float y) { return scaleY(y); }

	public void invalidateOverlay() { mOverlay.postInvalidate(); }
}
