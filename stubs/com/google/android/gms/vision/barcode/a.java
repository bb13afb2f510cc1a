// Stand-in for the Mobile Vision barcode detector, under its shortened name: the class that does
// the detecting, handing the decoding on to ZXing (every format, trying harder). A barcode keeps
// one id across frames while its value stays the same.
package com.google.android.gms.vision.barcode;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.d;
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

public class a extends Detector<Barcode> {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private final Map<String, Integer> ids = new HashMap<>();

    /** Sets the processor. */
    public void a(Detector.Processor<Barcode> processor) {
        setProcessor(processor);
    }

    /** Detects the barcodes in the frame. */
    public SparseArray<Barcode> a(d frame) {
        return detect(frame);
    }

    @Override
    public synchronized SparseArray<Barcode> detect(d frame) {
        LuminanceSource source;
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            bitmap.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            source = new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels);
        } else {
            source = new PlanarYUVLuminanceSource(frame.getNv21(), frame.getWidth(), frame.getHeight(),
                    0, 0, frame.getWidth(), frame.getHeight(), false);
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
}
