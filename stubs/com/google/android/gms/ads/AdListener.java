// Stand-in for the ad service's listener (not rebuilt: there is no ad network here).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
