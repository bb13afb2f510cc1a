/*
 * Finishes the save that DisplayAdCallback deferred: once the interstitial closes it requests the
 * next ad and saves the image.
 */
package com.zennetec.scanner.generatecode;

import com.google.android.gms.ads.AdListener;

class DisplayAdListener extends AdListener {
    final DisplayAdCallback owner;

    DisplayAdListener(DisplayAdCallback displayAdCallback) {
        this.owner = displayAdCallback;
    }

    @Override
    public void onAdClosed() {
        this.owner.activity.interstitialAd.loadAd(this.owner.activity.adRequest);
        this.owner.activity.saveImage();
    }
}
