/*
 * Posted by BarcodeDetectedHandler to run 50 ms after a detection. It opens DisplayMessageActivity
 * with the barcode under the result extra and finishes MainActivity, so back does not return to
 * the scanner.
 */
package com.zennetec.scanner;

import android.content.Intent;

import com.google.android.gms.vision.barcode.Barcode;

class StartResultRunnable implements Runnable
{
    final BarcodeDetectedHandler listener;

    final Barcode barcode;

    StartResultRunnable(BarcodeDetectedHandler listener, Barcode code)
    {
        this.listener = listener;
        barcode = code;
    }

    @Override
    public void run()
    {
        listener.activity.startActivity(new Intent(listener.activity, DisplayMessageActivity.class).putExtra("result", barcode));
        listener.activity.finish();
    }
}
