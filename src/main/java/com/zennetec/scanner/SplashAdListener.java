package com.zennetec.scanner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Once the splash interstitial closes, MainActivity starts and the splash finishes.
 */
class SplashAdListener extends AdListener
{
    final SpalshActivity activity;

    SplashAdListener(SpalshActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
