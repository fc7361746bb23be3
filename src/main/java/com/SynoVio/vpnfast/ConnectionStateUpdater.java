package com.SynoVio.vpnfast;

class ConnectionStateUpdater implements Runnable {
    final MainActivity activity;
    ConnectionStateUpdater(MainActivity activity){
        this.activity = activity;
    }

    public void run(){
        try {
            if (!this.activity.statusLocked) {
                if (this.activity.preferences.getBoolean("connected", false)) {
                    this.activity.connectButton.setText("Disconnect");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_green);

                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_green_color));
                    this.activity.statusText.setText("VPN connection established.");
                    this.activity.setStatusMessageNotification("Super VPN", "Tap to disconnect.");
                }else if (this.activity.preferences.getBoolean("connecting", false)) {
                    this.activity.connectButton.setText("Connecting");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_orange);
                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_orange_color));
                    this.activity.statusText.setText("Waiting for VPN connection.");
                } else {
                    this.activity.connectButton.setText("Connect");
                    this.activity.connectButton.setBackgroundResource(R.drawable.button_default);
                    this.activity.connectButton.setTextColor(this.activity.getResources().getColor(R.color.button_default_color));
                    this.activity.statusText.setText("Tap button above to connect");
                    this.activity.setStatusMessageNotification("Super VPN", "Tap to connect.");
                }
            }
        }catch(Exception e){
        }
    }
}
