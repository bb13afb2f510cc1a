package com.zennetec.scanner.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zennetec.scanner.DisplayMessageActivity;

import java.io.File;
import java.io.IOException;

/**
 * Reads an image file, runs barcode detection on it, then opens the result screen or shows a
 * toast.
 */
public class DecodeBarcodeTask extends AsyncTask {

    final GalleryScanFragment gallery;

    public DecodeBarcodeTask(GalleryScanFragment gs) {
        this.gallery = gs;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((SparseArray<Barcode>) o);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return decodeBarcode((String[]) objects);
    }

    /**
     * A null or empty result, including one caused by a read failure, leads to the toast. Once the
     * page has been left, nothing is shown.
     */
    protected void showResult(SparseArray<Barcode> sparseArray) {
        if (gallery.getActivity() == null) {
            return;
        }

        if (sparseArray != null && sparseArray.size() > 0) {

            // only the first detected barcode is shown
            for (int i = 0; i < 1; i++) {
                Log.d("Log_tag",
                        "Value: " + sparseArray.valueAt(i).rawValue + "----" + sparseArray.valueAt(i).displayValue);
                // Passes the first barcode under the "result" extra, then finishes the host
                // activity.
                gallery.startActivity(
                        new Intent(gallery.getActivity(), DisplayMessageActivity.class)
                                .putExtra("result", sparseArray.valueAt(i)));
                gallery.getActivity().finish();
            }
        } else {
            gallery.showToast();

        }
        super.onPostExecute(sparseArray);

    }

    /**
     * Only the first path is read. An IOException while loading the bitmap is logged, and null is
     * returned, as it is once the page has been left.
     */
    protected SparseArray<Barcode> decodeBarcode(String... objects) {

        File barcodeImage = new File(objects[0]);
        SparseArray<Barcode> sparseArray = null;
        Activity activity = gallery.getActivity();
        if (activity == null) {
            return null;
        }

        Bitmap bMap;
        try {
            bMap =
                    MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                            Uri.fromFile(barcodeImage));

            Frame frame = new Frame.Builder()
                            .setBitmap(bMap)
                            .build();

            BarcodeDetector detector = new BarcodeDetector.Builder(activity)
                            .build();
            sparseArray = detector.detect(frame);
            detector.release();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return sparseArray;
    }

}
