/*
 * Runs on the UI thread and shows the interstitial if it has loaded, first recording when it was
 * shown. If the ad is still loading and retries remain, it posts another attempt. In every other
 * case it calls onAdDismissed, so the waiting action goes ahead as if the ad had closed.
 */
package com.SynoVio.vpnfast;

import android.text.format.Time;

class InterstitialShowTask implements Runnable {

    final InterstitialRetryTask parent;
    InterstitialShowTask( InterstitialRetryTask parent){
        this.parent = parent;
    }

    public void run(){
        if(this.parent.activity.interstitialAd != null && this.parent.activity.interstitialAd.isLoaded()){
            // Recorded on the clock that maybeShowInterstitial reads it with.
            Time time = new Time();
            time.setToNow();
            this.parent.activity.prefs.edit().putLong("interstitialLastShow", time.toMillis(true)).commit();
            this.parent.activity.interstitialAd.show();
        }else if(this.parent.delay != 0 && this.parent.activity.interstitialAd != null && this.parent.activity.interstitialAd.isLoading()){
            this.parent.activity.postInterstitialDelayed(this.parent.delay - 1);
        }else{
            this.parent.activity.onAdDismissed();
        }
    }
}
