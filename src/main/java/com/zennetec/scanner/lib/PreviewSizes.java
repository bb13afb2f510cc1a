/*
 * Pairs a camera preview size with an optional picture size, copying their widths and heights into
 * Size values.
 */
package com.zennetec.scanner.lib;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

class PreviewSizes
{
	private Size primarySize;
	private Size secondarySize;


	public PreviewSizes(Camera.Size preview, Camera.Size picture)
	{
		primarySize = new Size(preview.width, preview.height);
		// Without a picture size, secondarySize stays null, so callers of getSecondarySize must
		// handle null.
		if (picture != null) {
			secondarySize = new Size(picture.width, picture.height);
		}
	}

	public Size getPrimarySize() { return primarySize; }

	public Size getSecondarySize() { return secondarySize; }
}
