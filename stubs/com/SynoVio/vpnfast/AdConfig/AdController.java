// Stand-in for the ad rotation (not rebuilt here): serves the activity's own interstitial and takes no back press.
package com.SynoVio.vpnfast.AdConfig;

import com.SynoVio.vpnfast.MainActivity;

public class AdController {
    final MainActivity activity;

    public AdController(MainActivity activity) {
        this.activity = activity;
    }

    public boolean isAdReady() {
        return this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded();
    }

    /** Loads the next interstitial. */
    public void onAdClosed() {
        this.activity.loadInterstitial();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
