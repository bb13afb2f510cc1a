/*
 * Runs after permissions are granted and saves the displayed code image, showing an interstitial
 * first when one is ready. A denial does nothing.
 */
package com.zennetec.scanner.generatecode;

import com.zennetec.scanner.utility.PermissionCallback;

class DisplayAdCallback implements PermissionCallback {
    final DisplayCodeActivity activity;

    DisplayAdCallback(DisplayCodeActivity displayCodeActivity) {
        this.activity = displayCodeActivity;
    }

    @Override
    public void onPermissionsGranted(int i) {
        this.activity.interstitialAd.setAdListener(new DisplayAdListener(this));
        // When the ad is shown, the method returns without saving, and DisplayAdListener saves
        // once the ad closes.
        if (this.activity.isNetworkAvailable() && this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
            return;
        }
        // No ad this time, so a new load is requested for later and the image is saved at once.
        this.activity.interstitialAd.loadAd(this.activity.adRequest);
        this.activity.saveImage();
    }

    @Override
    public void onPermissionsDenied(int i) {
    }
}
