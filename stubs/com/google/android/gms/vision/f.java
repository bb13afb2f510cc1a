// Stand-in for the Mobile Vision Frame builder, under its shortened name.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class f {
    private Bitmap bitmap;
    private byte[] nv21;
    private int width;
    private int height;

    public f a(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        return this;
    }

    /** NV21 preview bytes of that size. */
    public f a(byte[] nv21, int width, int height) {
        this.nv21 = nv21;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Builds the frame. */
    public d a() {
        return new d(bitmap, nv21, width, height);
    }
}
