/*
 * Builds and shows one banner ad on the main screen as a Runnable on the activity. It reads the ad
 * unit id from the activity's prefs, creates an AdView, puts it in the adView container and
 * requests an ad. Any exception is swallowed, so a failure leaves the screen without a banner.
 */
package com.SynoVio.vpnfast;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class AdBannerLoader implements Runnable {

    final MainActivity activity;
    AdBannerLoader(MainActivity activity){
        this.activity = activity;
    }

    public void run(){
        try{
            // Runs only when an ad unit id is stored and no banner exists yet, so running it again
            // does not add a second AdView.
            if(!this.activity.prefs.getString("adBanner", "").isEmpty() && this.activity.adView == null){
                this.activity.findViewById(R.id.adView).setVisibility(View.VISIBLE);
                LinearLayout adView = (LinearLayout)this.activity.findViewById(R.id.adView);

                this.activity.adView = new AdView(this.activity.getApplicationContext());

                this.activity.adView.setAdUnitId(this.activity.prefs.getString("adBanner", ""));
                this.activity.adView.setAdSize(AdSize.BANNER);
                // Index 0 places the banner before any other children of the container.
                adView.addView(this.activity.adView, 0);

                AdRequest adRequest = new AdRequest.Builder().build();
                this.activity.adView.loadAd(adRequest);
            }
        }
        catch(Exception e){
        }
    }
}
