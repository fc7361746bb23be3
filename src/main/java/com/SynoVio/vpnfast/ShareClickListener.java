/*
 * View click handler that opens MainActivity's rate dialog when its rateMode is 1, and the share
 * dialog for any other value.
 */
package com.SynoVio.vpnfast;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.rateMode == 1) {
            this.activity.showRateDialog();
        } else {
            this.activity.showShareDialog();
        }
    }
}
