/*
 * Ad listener that passes the interstitial's close event on to the activity's onAdDismissed. The
 * loaded event is ignored.
 */
package com.SynoVio.vpnfast;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final MainActivity activity;
    InterstitialAdListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdClosed(){
        this.activity.onAdDismissed();
    }
    @Override
    public void onAdLoaded() {
    }
}
