// Stand-in for the ad SDK (not rebuilt here): what an ad tells its listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
