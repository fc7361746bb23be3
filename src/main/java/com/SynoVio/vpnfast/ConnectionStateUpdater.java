/*
 * Redraws the connect button, the status label and the notification from the connected and
 * connecting flags in the activity's prefs, as a Runnable. Connected takes precedence over
 * connecting, and when neither flag is set the idle Connect state is shown. Nothing is redrawn
 * while tunErrorShown is set. Any exception is swallowed.
 */
package com.SynoVio.vpnfast;

class ConnectionStateUpdater implements Runnable {
    final MainActivity activity;
    ConnectionStateUpdater(MainActivity activity){
        this.activity = activity;
    }

    public void run(){
        try {
            // Skips every update while the TUN error is flagged, so the error text in the status
            // label is not overwritten.
            if (!this.activity.tunErrorShown) {
                if (this.activity.prefs.getBoolean("connected", false)) {
                    this.activity.connectButton.setText("Disconnect");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_green);

                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_green_color));
                    this.activity.statusLabel.setText("VPN connection established.");
                    // Only the connected and idle states post a notification. The connecting state
                    // changes just the button and the label.
                    this.activity.showNotification("Super VPN", "Tap to disconnect.");
                }else if (this.activity.prefs.getBoolean("connecting", false)) {
                    this.activity.connectButton.setText("Connecting");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_orange);
                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_orange_color));
                    this.activity.statusLabel.setText("Waiting for VPN connection.");
                } else {
                    this.activity.connectButton.setText("Connect");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_default);
                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_default_color));
                    this.activity.statusLabel.setText("Tap button above to connect");
                    this.activity.showNotification("Super VPN", "Tap to connect.");
                }
            }
        }catch(Exception e){
        }
    }
}
