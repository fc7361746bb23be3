/*
 * Dialog button listener whose click does nothing, so pressing it just closes the dialog. The
 * activity reference is stored but not used.
 */
package com.SynoVio.vpnfast;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
