package com.zennetec.scanner;

import android.widget.ImageView;

/**
 * Turns the scan square green once a barcode is detected.
 */
class DetectedSquareRunnable implements Runnable
{
    final MainActivity activity;

    final ImageView square;

    DetectedSquareRunnable(MainActivity activity, ImageView square)
    {
        this.activity = activity;
        this.square = square;
    }

    @Override
    public void run()
    {
        square.setImageResource(activity.scanSession.getGreenIconRes());
    }
}
