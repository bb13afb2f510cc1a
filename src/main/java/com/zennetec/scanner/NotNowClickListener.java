package com.zennetec.scanner;

import android.content.DialogInterface;

/**
 * Not now: leaves, as the back press would have.
 */
class NotNowClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    NotNowClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
