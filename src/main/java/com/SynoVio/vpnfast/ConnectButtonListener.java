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
            if(this.activity.connectionState == 0){
                this.activity.showConnectDialog();
            }else{
                this.activity.showDisconnectDialog();
            }

        }else if(!this.activity.clickPending){

            this.activity.clickPending = true;
            this.activity.showInterstitial(0);
            this.activity.handleConnectButton();
        }
        this.activity.clickPending = false;
    }
}
