package com.zennetec.scanner;

import android.content.Intent;

/**
 * Runs when the splash delay ends: shows the interstitial when it is loaded, whose listener goes
 * on to MainActivity; otherwise goes on at once.
 */
class SplashDelayRunnable implements Runnable
{
    final SpalshActivity activity;

    SplashDelayRunnable(SpalshActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.interstitialAd.isLoaded())
            activity.interstitialAd.show();
        else
        {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
