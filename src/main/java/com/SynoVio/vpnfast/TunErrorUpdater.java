/*
 * UI Runnable that returns the connect button to its idle Connect look and shows a red, multi-line
 * error about opening the TUN interface in the status label.
 */
package com.SynoVio.vpnfast;

import android.graphics.Color;

class TunErrorUpdater implements Runnable {

    final MainActivity activity;
    TunErrorUpdater(MainActivity activity){
        this.activity = activity;
    }

    public void run(){
        this.activity.connectButton.setText("Connect");
        this.activity.connectButton.setBackgroundResource(R.drawable.button_default);
        this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_default_color));
        this.activity.statusLabel.setTextColor(Color.RED);
        this.activity.statusLabel.setText("Error: Cannot Open TUN. Possible solutions:\n"
                + "1. You device maybe not supported tun interface.\n"
                + "2. Android bug, re-start device and try again. Re-install the application if its not working continuously.");
    }
}
