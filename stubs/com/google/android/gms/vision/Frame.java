// Stand-in for the Mobile Vision Frame: a bitmap, or NV21 preview bytes with their width and
// height.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    private final Bitmap bitmap;
    private final ByteBuffer imageData;
    private final int width;
    private final int height;

    private Frame(Bitmap bitmap, ByteBuffer imageData, int width, int height) {
        this.bitmap = bitmap;
        this.imageData = imageData;
        this.width = width;
        this.height = height;
    }

    /** The bitmap, or null for preview bytes. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The NV21 bytes, whose first width x height bytes are the grey levels; null for a bitmap. */
    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private Bitmap bitmap;
        private ByteBuffer imageData;
        private int width;
        private int height;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            return this;
        }

        /** Preview bytes of that size; this stand-in reads them as ImageFormat.NV21. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            this.imageData = data;
            this.width = width;
            this.height = height;
            return this;
        }

        public Frame build() {
            return new Frame(bitmap, imageData, width, height);
        }
    }
}
