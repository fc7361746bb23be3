package com.SynoVio.vpnfast;

import android.view.View;

class ConnectButtonListener implements View.OnClickListener{
    final MainActivity activity;
    ConnectButtonListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        // Random number between 1 and 100
        if(this.activity.random.nextInt(100) + 1 < 5){
            if(!this.activity.prefs.getBoolean("connected", false)){
                this.activity.showConnectDialog();
            }else{
                this.activity.showDisconnectDialog();
            }

        }else if(!this.activity.pendingFlag){

            this.activity.pendingFlag = true;
            // While an interstitial shows, onAdDismissed runs the toggle once it closes.
            this.activity.interstitialPending = this.activity.maybeShowInterstitial(0);
            if (!this.activity.interstitialPending) {
                this.activity.toggleConnection();
            }
        }
        // Taps wait while an interstitial holds the toggle; onAdDismissed clears the flag.
        this.activity.pendingFlag = this.activity.interstitialPending;
    }
}
