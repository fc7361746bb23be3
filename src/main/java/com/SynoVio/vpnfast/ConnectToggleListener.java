/*
 * Click listener that calls startConnection when the stored connected flag is false or absent, and
 * toggleConnection when it is true.
 */
package com.SynoVio.vpnfast;

import android.view.View;

class ConnectToggleListener implements View.OnClickListener {
    final MainActivity activity;
    ConnectToggleListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        if(!this.activity.prefs.getBoolean("connected", false)){
            this.activity.startConnection();
        }else{
            this.activity.toggleConnection();
        }
    }
}
