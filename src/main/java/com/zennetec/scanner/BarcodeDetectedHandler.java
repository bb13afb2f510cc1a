/*
 * Reacts to the first barcode the tracker reports to MainActivity. It sets the activity's
 * barcodeFound flag, posts the barcode as a sticky EventBus event, shows the detected square and
 * may beep. It then waits 50 ms on the overlay before StartResultRunnable opens the result screen.
 */
package com.zennetec.scanner;

import android.util.Log;

import com.google.android.gms.vision.barcode.Barcode;
import com.zennetec.scanner.lib.BarcodeUpdateListener;

import org.greenrobot.eventbus.EventBus;

class BarcodeDetectedHandler implements BarcodeUpdateListener
{
    final MainActivity activity;

    BarcodeDetectedHandler(MainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onBarcodeDetected(final Barcode barcode)
    {
        // Later callbacks see the flag already set and return, so one detection opens only one
        // result screen.
        if (!activity.barcodeFound)
        {
            activity.barcodeFound = true;
            Log.d("BarcodeScanner", "Barcode detected! - " + barcode.displayValue);
            EventBus.getDefault().postSticky(barcode);
            activity.showDetectedSquare();
            if (activity.scanSession.isMultiple() == true)
                activity.soundPlayer.playBeep(R.raw.bleep);

// add 50ms delay to allow the square to show up for a period of time.
            activity.graphicOverlay.postDelayed(new StartResultRunnable(this, barcode), 50);
        }
    }
}
