package com.SynoVio.vpnfast;

import android.view.View;

class ConnectToggleListener implements View.OnClickListener {
    final MainActivity activity;
    ConnectToggleListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.connectionState == 0){
            this.activity.connect();
        }else{
            this.activity.disconnect();
        }
    }
}
