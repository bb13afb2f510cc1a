/*
 * Opens DisplayCodeActivity once the form's interstitial closes. The entered text is captured at
 * construction, while codeType and qrCodeType are read from the fragment at close time.
 */
package com.zennetec.scanner.generatecode;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class DisplayAfterAdListener extends AdListener {
    final CodeFormFragment owner;
    final String text;

    DisplayAfterAdListener(CodeFormFragment codeFormFragment, String str) {
        this.owner = codeFormFragment;
        this.text = str;
    }

    @Override
    public void onAdClosed() {
        // The next ad is requested before navigating, so a later Generate can show one.
        this.owner.interstitialAd.loadAd(this.owner.adRequest);
        Intent intent = new Intent(this.owner.getActivity(), DisplayCodeActivity.class);
        intent.putExtra("type", this.owner.codeType);
        intent.putExtra("QrCodeType", this.owner.qrCodeType);
        intent.putExtra("text", this.text);
        this.owner.startActivity(intent);
    }
}
