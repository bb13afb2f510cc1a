package com.zennetec.scanner;

import android.content.DialogInterface;

/**
 * Never: the dialog is not shown again, then the app leaves.
 */
class NeverClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    NeverClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.preferences.edit().putBoolean("IS_RATE_IGNORED", true).commit();
        activity.finish();
    }
}
