/*
 * Runnable that holds the activity and a remaining retry count. When run, it hands an
 * InterstitialShowTask to the UI thread.
 */
package com.SynoVio.vpnfast;

class InterstitialRetryTask implements Runnable {
    final MainActivity activity;
    final int delay;
    InterstitialRetryTask(MainActivity activity, int delay){
        this.activity = activity;
        this.delay = delay;
    }

    public void run() {
        this.activity.runOnUiThread( new InterstitialShowTask(this));
    }
}
