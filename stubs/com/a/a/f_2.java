// Stand-in for the image-loading library of the gallery grid, under its shortened name: it shows
// the placeholder, then the file's image decoded with BitmapFactory down to the cell's size.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.File;

public class f_2 {
    private File file;
    private boolean centerCrop;
    private boolean fade;
    private int placeholder;

    public static f_2 a(Context context) {
        return new f_2();
    }

    public f_2 a(File file) {
        this.file = file;
        return this;
    }

    /** Crops the image to the centre of the view. */
    public f_2 b() {
        centerCrop = true;
        return this;
    }

    /** Fades the image in. */
    public f_2 a() {
        fade = true;
        return this;
    }

    public f_2 a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void a(final ImageView view) {
        view.setImageResource(placeholder);
        view.setTag(file);
        final File requested = file;
        view.post(() -> {
            if (view.getTag() != requested) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(requested.getPath(), options);
            int cell = Math.max(view.getWidth(), 1);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= cell && options.outHeight / (options.inSampleSize * 2) >= cell) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(requested.getPath(), options);
            if (bitmap == null) {
                return;
            }
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageBitmap(bitmap);
            if (fade) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(300);
                view.startAnimation(fadeIn);
            }
        });
    }
}
