// Stand-in for the Mobile Vision Frame, under its shortened name: a bitmap, or NV21 preview bytes
// with their width and height.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class d {
    private final Bitmap bitmap;
    private final byte[] nv21;
    private final int width;
    private final int height;

    d(Bitmap bitmap, byte[] nv21, int width, int height) {
        this.bitmap = bitmap;
        this.nv21 = nv21;
        this.width = width;
        this.height = height;
    }

    /** The bitmap, or null for preview bytes. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The NV21 bytes, or null for a bitmap. */
    public byte[] getNv21() {
        return nv21;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
