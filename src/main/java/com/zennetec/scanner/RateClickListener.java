package com.zennetec.scanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Rate 5★: the dialog is not shown again, and the app's store page opens.
 */
class RateClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    RateClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.preferences.edit().putBoolean("IS_RATE_IGNORED", true).commit();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
