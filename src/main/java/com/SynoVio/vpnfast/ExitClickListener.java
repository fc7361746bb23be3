/*
 * Dialog button listener that calls finish on the activity, closing the activity that owns the
 * dialog.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.finish();
    }
}
