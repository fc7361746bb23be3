/*
 * Dialog button listener whose click does nothing beyond the dialog's own closing. The activity
 * reference is not used.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NeutralClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
