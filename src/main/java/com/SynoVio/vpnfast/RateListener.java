/*
 * Dialog click handler that hands every click, whatever the button or dialog, to
 * MainActivity.openPlayStore.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class RateListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.openPlayStore();
    }
}
