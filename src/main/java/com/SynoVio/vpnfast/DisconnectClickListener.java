/*
 * Dialog button listener that calls the activity's toggleConnection on click. The button index is
 * ignored.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class DisconnectClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DisconnectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.toggleConnection();
    }
}
