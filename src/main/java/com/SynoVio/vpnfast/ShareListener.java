/*
 * Dialog click handler that passes every click, whatever the button or dialog, to
 * MainActivity.shareApp.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class ShareListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.shareApp();
    }
}
