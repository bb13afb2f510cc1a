/*
 * Splash screen that starts loading an interstitial ad, then branches on connectivity. With a
 * network it posts SplashDelayRunnable to run after 5000 ms. Without one it opens MainActivity and
 * finishes right away.
 */
package com.zennetec.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SpalshActivity extends Activity
{
    InterstitialAd interstitialAd;
    
    private void scheduleMainStart()
    {
        // The Handler is created on the main thread in onCreate, so the runnable runs on that
        // thread after the 5000 ms delay.
        new Handler().postDelayed(new SplashDelayRunnable(this),5000);
    }
    
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself both available and
        // connected; no active network gives false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.add_init_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new SplashAdListener(this));
        // Only the network check decides the branch; the ad request has just been started and is
        // not waited on.
        if (this.isNetworkAvailable() == true)
            this.scheduleMainStart();
        else
        {
            this.startActivity(new Intent(this,MainActivity.class));
            this.finish();
        }
    }
}
