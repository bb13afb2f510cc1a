// Stand-in for the Mobile Vision BarcodeDetector: it hands the decoding on to ZXing (every format,
// trying harder). A barcode keeps one id across frames while its value stays the same.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private final Map<String, Integer> ids = new HashMap<>();

    @Override
    public synchronized SparseArray<Barcode> detect(Frame frame) {
        LuminanceSource source;
        Bitmap bitmap = frame.getBitmap();
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        } else {
            source = new PlanarYUVLuminanceSource(frame.getGrayscaleImageData().array(), width, height,
                    0, 0, width, height, false);
        }
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
            for (Result result : results) {
                Integer id = ids.get(result.getText());
                if (id == null) {
                    id = ids.size() + 1;
                    ids.put(result.getText(), id);
                }
                found.put(id, new Barcode(result));
            }
        } catch (NotFoundException e) {
            // nothing in this frame
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** This stand-in always reads every format, as Barcode.ALL_FORMATS asks. */
        public Builder setBarcodeFormats(int formats) {
            // The formats argument is ignored and the same builder is returned, unlike the Mobile
            // Vision builder, which limits the detector it builds to the formats given.
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
