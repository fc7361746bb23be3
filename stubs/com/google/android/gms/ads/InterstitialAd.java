// Stand-in for the ad SDK (not rebuilt here): an interstitial that loads at once and closes as soon as it shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.loaded = true;
        this.listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        this.loaded = false;
        this.listener.onAdClosed();
    }
}
