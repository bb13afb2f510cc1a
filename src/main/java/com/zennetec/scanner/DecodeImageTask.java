/*
 * Decodes barcodes from an image file on a background thread for DirectScanActivity.
 * doInBackground loads the first path as a bitmap and runs a Play Services BarcodeDetector on it.
 * onPostExecute then opens DisplayMessageActivity with the first barcode found and finishes the
 * activity. When nothing is found, it shows a toast and calls returnToMain.
 */
package com.zennetec.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.File;
import java.io.IOException;

public class DecodeImageTask extends AsyncTask
{
    final DirectScanActivity activity;

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
    
    public DecodeImageTask(DirectScanActivity activity)
    {
        this.activity = activity;
    }
    protected SparseArray decodeBarcodeFromFile(String... imagePath)
    {
        // Only the first path is read; an empty argument array throws here.
        File file = new File(imagePath[0]);
        // Stays null when loading the bitmap throws IOException, and showDecodedResult treats null
        // the same as an empty result.
        SparseArray barcodes = null;
        try
        {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(file));
            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
// set the detector and detect the barcode from the frame.
            barcodes = new BarcodeDetector.Builder(activity).build().detect(frame);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return barcodes;
    }
    protected void showDecodedResult(SparseArray barcodes)
    {
        if (barcodes != null && barcodes.size() > 0)
        {
            // The loop breaks after its first pass, so only the barcode at index 0 is shown, even
            // when the image held several.
            for (int i = 0; i < barcodes.size(); i++)
            {
                Log.d("Log_tag", "Value: " + ((Barcode) barcodes.valueAt(i)).rawValue + "----" + ((Barcode) barcodes.valueAt(i)).displayValue);
                // The barcode travels as a Parcelable extra under the key result, the same key
                // StartResultRunnable uses.
                activity.startActivity(new Intent(activity, DisplayMessageActivity.class).putExtra("result", (Parcelable) barcodes.valueAt(i)));
// TODO: Handle the scenario where there are more than
// one qr code in the scanned image
                activity.finish();
                break;
            }
        }
        else
        {
            activity.showToast("  No Barcode Found  ");
            activity.returnToMain();
        }
        super.onPostExecute(barcodes);
    }
    
    /**
     * Runs on the background thread; whatever it returns, including null, becomes the argument of
     * onPostExecute on the UI thread.
     */
    protected Object doInBackground(Object[] params)
    {
        return decodeBarcodeFromFile((String[])params);
    }
    
    protected void onPostExecute(Object value)
    {
        showDecodedResult((SparseArray)value);
    }
}
