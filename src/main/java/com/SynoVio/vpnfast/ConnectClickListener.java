/*
 * Dialog button listener whose click starts a VPN connection through the activity's
 * startConnection. The button index is ignored.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class ConnectClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.startConnection();
    }
}
